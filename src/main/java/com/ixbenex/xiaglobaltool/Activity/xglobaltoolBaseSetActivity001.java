/*
 * Screen reached from MainActivity's debug-build long press that lists the drawables
 * xglobaltool_icon101 through xglobaltool_icon200, one row each, labeled with its 1-based
 * position. onCreate looks up the views and wires the clicks. onResume rebuilds mImgList and
 * attaches a fresh inner adapter, which reads that list directly for its count and rows, so the
 * list must be filled before setAdapter. The header buttons either close the screen or open
 * xglobaltoolBaseSetActivity002.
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

public class xglobaltoolBaseSetActivity001 extends Activity implements View.OnClickListener {
    /**
     * Header buttons are looked up in initView, and both route to onClick.
     */
    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Drawable resource ids in display order, so row i shows entry i. A new list replaces it on
     * each onResume.
     */
    private List<Integer> mImgList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain id_back, id_setting and id_listview, since initView casts and
        // uses each without a null check.
        setContentView(R.layout.activity_xglobaltool_yy_user_001);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after going back from
        // xglobaltoolBaseSetActivity002, so the list and adapter are rebuilt each time.
        showListView();
    }

    private void showListView() {
        // Holds 100 entries, icon101 to icon200 in ascending order, so the icon number is the list
        // index plus 101: index 0 is icon101 and index 99 is icon200.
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
        mImgList.add(R.drawable.xglobaltool_icon126);
        mImgList.add(R.drawable.xglobaltool_icon127);
        mImgList.add(R.drawable.xglobaltool_icon128);
        mImgList.add(R.drawable.xglobaltool_icon129);
        mImgList.add(R.drawable.xglobaltool_icon130);
        mImgList.add(R.drawable.xglobaltool_icon131);
        mImgList.add(R.drawable.xglobaltool_icon132);
        mImgList.add(R.drawable.xglobaltool_icon133);
        mImgList.add(R.drawable.xglobaltool_icon134);
        mImgList.add(R.drawable.xglobaltool_icon135);
        mImgList.add(R.drawable.xglobaltool_icon136);
        mImgList.add(R.drawable.xglobaltool_icon137);
        mImgList.add(R.drawable.xglobaltool_icon138);
        mImgList.add(R.drawable.xglobaltool_icon139);
        mImgList.add(R.drawable.xglobaltool_icon140);
        mImgList.add(R.drawable.xglobaltool_icon141);
        mImgList.add(R.drawable.xglobaltool_icon142);
        mImgList.add(R.drawable.xglobaltool_icon143);
        mImgList.add(R.drawable.xglobaltool_icon144);
        mImgList.add(R.drawable.xglobaltool_icon145);
        mImgList.add(R.drawable.xglobaltool_icon146);
        mImgList.add(R.drawable.xglobaltool_icon147);
        mImgList.add(R.drawable.xglobaltool_icon148);
        mImgList.add(R.drawable.xglobaltool_icon149);
        mImgList.add(R.drawable.xglobaltool_icon150);
        mImgList.add(R.drawable.xglobaltool_icon151);
        mImgList.add(R.drawable.xglobaltool_icon152);
        mImgList.add(R.drawable.xglobaltool_icon153);
        mImgList.add(R.drawable.xglobaltool_icon154);
        mImgList.add(R.drawable.xglobaltool_icon155);
        mImgList.add(R.drawable.xglobaltool_icon156);
        mImgList.add(R.drawable.xglobaltool_icon157);
        mImgList.add(R.drawable.xglobaltool_icon158);
        mImgList.add(R.drawable.xglobaltool_icon159);
        mImgList.add(R.drawable.xglobaltool_icon160);
        mImgList.add(R.drawable.xglobaltool_icon161);
        mImgList.add(R.drawable.xglobaltool_icon162);
        mImgList.add(R.drawable.xglobaltool_icon163);
        mImgList.add(R.drawable.xglobaltool_icon164);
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
        mImgList.add(R.drawable.xglobaltool_icon183);
        mImgList.add(R.drawable.xglobaltool_icon184);
        mImgList.add(R.drawable.xglobaltool_icon185);
        mImgList.add(R.drawable.xglobaltool_icon186);
        mImgList.add(R.drawable.xglobaltool_icon187);
        mImgList.add(R.drawable.xglobaltool_icon188);
        mImgList.add(R.drawable.xglobaltool_icon189);
        mImgList.add(R.drawable.xglobaltool_icon190);
        mImgList.add(R.drawable.xglobaltool_icon191);
        mImgList.add(R.drawable.xglobaltool_icon192);
        mImgList.add(R.drawable.xglobaltool_icon193);
        mImgList.add(R.drawable.xglobaltool_icon194);
        mImgList.add(R.drawable.xglobaltool_icon195);
        mImgList.add(R.drawable.xglobaltool_icon196);
        mImgList.add(R.drawable.xglobaltool_icon197);
        mImgList.add(R.drawable.xglobaltool_icon198);
        mImgList.add(R.drawable.xglobaltool_icon199);
        mImgList.add(R.drawable.xglobaltool_icon200);
        // Set only after the list is complete, because the adapter's getCount returns
        // mImgList.size().
        mIdListview.setAdapter(new xglobaltoolAdater001());
    }

    private void initView() {
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdSetting = (ImageView) findViewById(R.id.id_setting);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        // Both clicks go to this activity's onClick, which picks the action by view id.
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                // Finishing returns to whichever screen started this one.
                finish();
                break;
            case R.id.id_setting:
                // Opens the second icon list on top; this screen stays underneath and rebuilds its
                // list when it resumes.
                startActivity(new Intent(this, xglobaltoolBaseSetActivity002.class));
                break;
        }
    }

    /**
     * Declared as an inner class so it can read the outer mImgList; only getCount and getView
     * depend on the data.
     */
    private class xglobaltoolAdater001 extends BaseAdapter {
        @Override
        public int getCount() {
            return mImgList.size();
        }
        @Override
        public Object getItem(int position) {
            // Fixed null and 0 are returned for every position; nothing in this file calls getItem
            // or getItemId.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call from the item layout, which must contain
            // tv_name and id_img.
            View view = View.inflate(xglobaltoolBaseSetActivity001.this, R.layout.item_xglobaltool_user_001, null);
            TextView mTvName = view.findViewById(R.id.tv_name);
            ImageView mIdImg = view.findViewById(R.id.id_img);
            // The position indexes straight into mImgList; getCount keeps it within 0 to size
            // minus 1.
            mIdImg.setImageResource(mImgList.get(position));
            // The label is the 1-based position: position 0 shows "第1个" and position 99 shows
            // "第100个".
            mTvName.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
