/*
 * Adapter for a list of automations in which each row shows an icon and a name, and tapping a row
 * toggles that automation's ID in a selection set. Every tap triggers a full refresh. Each bind
 * then draws the check or uncheck icon from set membership, so the set is the only selection
 * state. Callers read the chosen IDs through getSet.
 */
package com.ixbenex.xiaglobaltool.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixbenex.xiaglobaltool.Bean.SQL.AutoBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.ImgUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseChoseAutoAdapter extends BaseAdapter {

    private Context mContext;
    private List<AutoBean> mList;
    private Set<String> mSet = new HashSet<>();
    private int mPickNum; //最大选择数量

    public BaseChoseAutoAdapter(Context context, List<AutoBean> list, int num) {
        this.mContext = context;
        this.mList = list;
        this.mSet.clear();
        this.mPickNum = num;
    }

    /**
     * Returns the live set, not a copy, so the caller sees the effect of later taps.
     */
    public Set<String> getSet() {
        return mSet;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view argument is ignored.
        View inflate = View.inflate(mContext, R.layout.item_chose_group_auto, null);

        TextView name = (TextView) inflate.findViewById(R.id.id_name);
        ImageView check = (ImageView) inflate.findViewById(R.id.id_checked);
        ImageView unCheck = (ImageView) inflate.findViewById(R.id.id_unchecked);
        RoundedImageView img = (RoundedImageView) inflate.findViewById(R.id.auto_icon);
        final AutoBean autoBean = mList.get(i);
        ImgUtil.setAutoIcon(img, autoBean.getAutoIcon()); //图标
        name.setText(autoBean.getAutoName()); //自动化名称
        final String autoID = autoBean.getAutoID();
        if (this.mSet.contains(autoID)) {//选中
            check.setVisibility(View.VISIBLE);
            unCheck.setVisibility(View.GONE);
        } else {//未选中
            check.setVisibility(View.GONE);
            unCheck.setVisibility(View.VISIBLE);
        }
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSet.contains(autoID)) {
                    mSet.remove(autoID);
                } else {
                    // Picking past the limit replaces the whole selection. With mPickNum 2 and IDs
                    // a and b chosen, tapping c leaves only c. With a limit of 1 this behaves as a
                    // single choice.
                    if (mSet.size() >= mPickNum) {
                        mSet.clear(); //清空
                    }
                    mSet.add(autoID);
                }
                notifyDataSetChanged();
            }
        });


        return inflate;
    }
}
