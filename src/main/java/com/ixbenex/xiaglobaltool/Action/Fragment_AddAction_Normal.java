/*
 * Lists the actions that belong to one group and lets the user add them. It keeps the ActionEnum
 * values whose group equals the fragment's GroupEnum, which is read back from the arguments each
 * time the view is created. Actions with detail show an enter arrow and hand off to AddActionSDK,
 * which reports back a DetailBean; on success a new action is stored, and the host activity closes
 * either way. The other actions toggle a stored row whose ID is the enum name, like a checkbox.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.TimeUtils;
import com.ixbenex.xiaglobaltool.inteface.OnDetailBeanListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加动作选择类
 */

public class Fragment_AddAction_Normal extends Fragment {
    private static final String TAG = "Fragment_AddAction";
    private ChoseActionAdapter mChoseActionAdapter;
    private Context mContext;
    private List<ActionEnum> mActionEnumList;
    private Intent mIntent;
    private GroupEnum mGroupEnum;
    ListView mIdListview;
    /**
     * The context must be an AddActionActivity, since the detail result closes it through a cast.
     * The group also goes into the arguments, which the system keeps when it re-creates the
     * fragment through the no-argument constructor. A null group matches no action and leaves the
     * list empty.
     */
    public Fragment_AddAction_Normal(Context context, GroupEnum groupEnum) {
        mContext = context;
        mGroupEnum = groupEnum;
        Bundle args = new Bundle();
        args.putSerializable("groupEnum", groupEnum);
        setArguments(args);
    }

    public Fragment_AddAction_Normal() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Read from the arguments instead of kept from the constructor, so it survives the system
        // re-creating the fragment.
        mGroupEnum = (GroupEnum) getArguments().getSerializable("groupEnum");
        View inflate = inflater.inflate(R.layout.fragment_add_action_normal, null);
        mIdListview = (ListView) inflate.findViewById(R.id.id_listview);
        showListView(mGroupEnum);


        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showListView(GroupEnum groupEnum) {
        // Filters in ActionEnum declaration order, so the list keeps that order.
        ActionEnum[] actionEnums = ActionEnum.values();
        mActionEnumList = new ArrayList<>();

        for (ActionEnum AE : actionEnums) {
            // Each action has a single group type, so it appears under at most one group's list.
            if (AE.getGroupType().equals(groupEnum)) {
                mActionEnumList.add(AE);
            }
        }
        mChoseActionAdapter = new ChoseActionAdapter();

        mIdListview.setAdapter(mChoseActionAdapter);
    }

    private class ChoseActionAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mActionEnumList.size();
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
            View inflate = View.inflate(MyApp.getContext(), R.layout.item_add_action_normal, null);
            TextView mIdName = (TextView) inflate.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) inflate.findViewById(R.id.id_detail);
            ImageView mIdImg = (ImageView) inflate.findViewById(R.id.id_img);
            ImageView mIdCheck = (ImageView) inflate.findViewById(R.id.id_check);
            ImageView mIdUncheck = (ImageView) inflate.findViewById(R.id.id_uncheck);
            ImageView mIdEnter = (ImageView) inflate.findViewById(R.id.id_enter);
            final ActionEnum actionEnum = mActionEnumList.get(position);
            Glide.with(MyApp.getContext()).load(actionEnum.getActionImg()).into(mIdImg);
            mIdName.setText(actionEnum.getActionName());
            mIdDetail.setText(actionEnum.getActionRemark());
            // Actions with detail show no check state: their stored rows get an ID from
            // TimeUtils.createID instead of the enum name, so they are not looked up by name here.
            if (actionEnum.isHasDetail()) {
                mIdEnter.setVisibility(View.VISIBLE);
                mIdCheck.setVisibility(View.GONE);
                mIdUncheck.setVisibility(View.GONE);

                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes null as the third argument; the listener is called back with isOk
                        // and a DetailBean.
                        AddActionSDK.getInstance().choseActionType(mContext, actionEnum, null, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detailBean) {
                                if (isOk) {
                                    ActionBean actionBean = new ActionBean(null,TimeUtils.createID(), actionEnum.toString(), actionEnum.getActionName(), "", "", TimeUtils.getCurrentTime(), true, ActionBeanSqlUtil.getInstance().searchAll().size(), detailBean);
                                    ActionBeanSqlUtil.getInstance().add(actionBean);
                                }
                                ((AddActionActivity) mContext).finish();

                            }
                        });
                    }
                });
            } else {
                mIdEnter.setVisibility(View.GONE);
                // The enum name doubles as the row ID, so whether a row with that ID exists
                // decides which icon shows.
                if (ActionBeanSqlUtil.getInstance().searchByID(actionEnum.toString()) != null) {
                    mIdCheck.setVisibility(View.VISIBLE);
                    mIdUncheck.setVisibility(View.GONE);
                } else {
                    mIdCheck.setVisibility(View.GONE);
                    mIdUncheck.setVisibility(View.VISIBLE);
                }
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ActionBeanSqlUtil.getInstance().searchByID(actionEnum.toString()) != null) {
                            ActionBeanSqlUtil.getInstance().delByID(actionEnum.toString());
                            mIdCheck.setVisibility(View.GONE);
                            mIdUncheck.setVisibility(View.VISIBLE);
                        } else {
                            DetailBean detailBean = new DetailBean();
                            // An empty DetailBean is stored because these actions need no detail;
                            // both the ID and the type are the enum name.
                            ActionBean actionBean = new ActionBean(null, actionEnum.toString(), actionEnum.toString(), actionEnum.getActionName(), "", "", TimeUtils.getCurrentTime(), true, ActionBeanSqlUtil.getInstance().searchAll().size(), detailBean);
                            ActionBeanSqlUtil.getInstance().add(actionBean);
                            mIdCheck.setVisibility(View.VISIBLE);
                            mIdUncheck.setVisibility(View.GONE);
                        }
                    }
                });
            }

            return inflate;
        }
    }
}
