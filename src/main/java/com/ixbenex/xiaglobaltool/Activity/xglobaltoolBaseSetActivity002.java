/*
 * Second icon list screen, built like xglobaltoolBaseSetActivity001 but with its own layouts and a
 * 49-entry subset of the icons: 101–125, 145–146, 165–182 and 197–200, in that order. onResume
 * rebuilds mImgList and attaches a new inner adapter that reads the list for its count and rows.
 * The back button finishes the screen.
 */
package com.ixbenex.xiaglobaltool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbenex.xiaglobaltool.R;

import java.util.ArrayList;
import java.util.List;

public class xglobaltoolBaseSetActivity002 extends Activity implements View.OnClickListener {
    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Shared with the inner adapter, and replaced with a new list on each onResume before the
     * adapter is created.
     */
    private List<Integer> mImgList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xglobaltool_yy_user_002);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so returning to this screen always shows the list through a
        // fresh adapter.
        showListView();
    }

    private void showListView() {
        // The ranges are not contiguous, so list index and icon number differ: indices 0–24 are
        // icon101–125, index 25 is icon145, index 27 is icon165 and index 48 is icon200.
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.xglobaltool_icon101);
        mImgList.add(R.drawable.xglobaltool_icon102);
        mImgList.add(R.drawable.xglobaltool_icon103);
        mImgList.add(R.drawable.xglobaltool_icon104);
        mImgList.add(R.drawable.xglobaltool_icon105);
        mImgList.add(R.drawable.xglobaltool_icon106);
        mImgList.add(R.drawable.xglobaltool_icon107);
        mImgList.add(R.drawable.xglobaltool_icon108);
        mImgList.add(R.drawable.xglobaltool_icon109);
        mImgList.add(R.drawable.xglobaltool_icon110);
        mImgList.add(R.drawable.xglobaltool_icon111);
        mImgList.add(R.drawable.xglobaltool_icon112);
        mImgList.add(R.drawable.xglobaltool_icon113);
        mImgList.add(R.drawable.xglobaltool_icon114);
        mImgList.add(R.drawable.xglobaltool_icon115);
        mImgList.add(R.drawable.xglobaltool_icon116);
        mImgList.add(R.drawable.xglobaltool_icon117);
        mImgList.add(R.drawable.xglobaltool_icon118);
        mImgList.add(R.drawable.xglobaltool_icon119);
        mImgList.add(R.drawable.xglobaltool_icon120);
        mImgList.add(R.drawable.xglobaltool_icon121);
        mImgList.add(R.drawable.xglobaltool_icon122);
        mImgList.add(R.drawable.xglobaltool_icon123);
        mImgList.add(R.drawable.xglobaltool_icon124);
        mImgList.add(R.drawable.xglobaltool_icon125);
        mImgList.add(R.drawable.xglobaltool_icon145);
        mImgList.add(R.drawable.xglobaltool_icon146);
        mImgList.add(R.drawable.xglobaltool_icon165);
        mImgList.add(R.drawable.xglobaltool_icon166);
        mImgList.add(R.drawable.xglobaltool_icon167);
        mImgList.add(R.drawable.xglobaltool_icon168);
        mImgList.add(R.drawable.xglobaltool_icon169);
        mImgList.add(R.drawable.xglobaltool_icon170);
        mImgList.add(R.drawable.xglobaltool_icon171);
        mImgList.add(R.drawable.xglobaltool_icon172);
        mImgList.add(R.drawable.xglobaltool_icon173);
        mImgList.add(R.drawable.xglobaltool_icon174);
        mImgList.add(R.drawable.xglobaltool_icon175);
        mImgList.add(R.drawable.xglobaltool_icon176);
        mImgList.add(R.drawable.xglobaltool_icon177);
        mImgList.add(R.drawable.xglobaltool_icon178);
        mImgList.add(R.drawable.xglobaltool_icon179);
        mImgList.add(R.drawable.xglobaltool_icon180);
        mImgList.add(R.drawable.xglobaltool_icon181);
        mImgList.add(R.drawable.xglobaltool_icon182);
        mImgList.add(R.drawable.xglobaltool_icon197);
        mImgList.add(R.drawable.xglobaltool_icon198);
        mImgList.add(R.drawable.xglobaltool_icon199);
        mImgList.add(R.drawable.xglobaltool_icon200);
        // Set only after the list holds all 49 entries, since getCount returns mImgList.size().
        mIdListview.setAdapter(new xglobaltoolAdater002());
    }

    private void initView() {
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdSetting = (ImageView) findViewById(R.id.id_setting);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_setting:
                startActivity(new Intent(this, xglobaltoolBaseSetActivity002.class));
                break;
        }
    }

    /**
     * Reads the outer mImgList directly; getItem and getItemId return fixed values that nothing in
     * this file uses.
     */
    private class xglobaltoolAdater002 extends BaseAdapter {
        @Override
        public int getCount() {
            return mImgList.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates the 002 item layout, which must contain tv_name and id_img.
            View view = View.inflate(xglobaltoolBaseSetActivity002.this, R.layout.item_xglobaltool_user_002, null);
            TextView mTvName = view.findViewById(R.id.tv_name);
            ImageView mIdImg = view.findViewById(R.id.id_img);
            mIdImg.setImageResource(mImgList.get(position));
            // The label is the 1-based list position, not the icon number: index 25 shows icon145
            // labeled "第26个".
            mTvName.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
