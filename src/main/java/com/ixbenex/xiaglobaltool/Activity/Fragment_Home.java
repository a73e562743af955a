/*
 * Shows the stored actions as a list and lets the user add actions, open float settings and switch
 * the floating ball on or off. onResume and each ChangeActionBean event both call showListView,
 * which reloads every bean from ActionBeanSqlUtil, sorts it by sort number and attaches a fresh
 * ActionAdapter, or shows the empty layout when nothing is stored. The ball flag is saved through
 * DataUtil, read back in onResume, and applied by updateBall through YYFloatViewSDK. The fragment
 * subscribes to EventBus in onCreateView and unsubscribes in onDestroyView, so list-change events
 * arrive only while the view exists.
 */
package com.ixbenex.xiaglobaltool.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.ixbenex.xiaglobaltool.Action.ActionAdapter;
import com.ixbenex.xiaglobaltool.Action.AddActionActivity;
import com.ixbenex.xiaglobaltool.Action.FloatSettingActivity;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.ChangeActionBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.ActivityUtil;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.ixbenex.xiaglobaltool.Util.DpUtil;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Home extends Fragment implements View.OnClickListener {
    private static final String TAG = "Fragment_Home";
    private Activity mActivity;
    private Intent mIntent;
    private Context mContext;
    TitleBarView mIdTitleBar;

    TextView mIdAdd;

    LinearLayout mIdEmpty;
    SwipeMenuRecyclerView mRecyclerView;
    private ActionAdapter mActionAdapter;
    private Set<String> mChoseSet;
    private List<ActionBean> mActionBeanList;
    private LinearLayout mIdTipLayout;
    private SwitchCompat mIdFrontSwitch;
    private LinearLayout mIdFloatLayout;
    private TextView mIdTipMsg;

    /**
     * The no-argument form is the one the system uses when it re-creates the fragment; onAttach
     * then sets mContext, which the click handlers and list loading read.
     */
    public Fragment_Home(Context context) {
        mContext = context;
    }

    public Fragment_Home() {
    }

    /**
     * Replaces whatever context the constructor got with the attaching activity, so both
     * constructors end up with an activity context once attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        mContext = activity;

    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_home_design, null);
        mIdTitleBar =  view.findViewById(R.id.id_title_bar);
        mIdAdd =  view.findViewById(R.id.id_add);
        mIdEmpty =  view.findViewById(R.id.id_empty);
        mIdFrontSwitch =  view.findViewById(R.id.id_front_switch);
        mIdFloatLayout =  view.findViewById(R.id.id_float_layout);
        mRecyclerView =  view.findViewById(R.id.recycler_view);
        mIdTipLayout =  view.findViewById(R.id.id_tip_layout);
        mIdTipLayout.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);
        mIdFrontSwitch.setOnClickListener(this);
        mIdFloatLayout.setOnClickListener(this);
        // onCreateView can run again for the same fragment instance, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // In this screen the title bar's back button opens the add-action screen rather
                // than leaving.
                addMethod();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, FloatSettingActivity.class);
            }
        });
        // Transparent 10 dp gaps between list items, converted to pixels for the current screen
        // density.
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), DpUtil.dip2px(MyApp.getContext(), 10), DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setNestedScrollingEnabled(false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The tip row that leads to the background-popup permission is shown only while that
        // permission is missing, and this is rechecked on every resume.
        if (YYPerUtils.hasBgOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }

        // Reapplies the stored flag so the switch matches it even if the flag changed while this
        // fragment was not resumed.
        mIdFrontSwitch.setChecked(DataUtil.getShowBall(mContext));
        showListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets the handler touch views; while the fragment is hidden the event is
     * skipped, and the next onResume reloads the list anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeActionBean bean) {
        if (isVisible()) {
            showListView();
        }
    }

    /**
     * Rebuilds the list from the database each time. A new adapter replaces the old one rather
     * than updating it. If searchAll throws or returns null, the exception is only printed and the
     * views keep their previous state.
     */
    private void showListView() {
        try {
            mActionBeanList = ActionBeanSqlUtil.getInstance().searchAll();
            sortList(mActionBeanList);
            if (mActionBeanList.size() == 0) {
                if (null != mIdEmpty) {
                    mIdEmpty.setVisibility(View.VISIBLE);
                }
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mActionAdapter = new ActionAdapter(mContext, mRecyclerView, mActionBeanList);
                mRecyclerView.setAdapter(mActionAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_add:
                addMethod();
                break;
            case R.id.id_float_layout:
                // Without the overlay permission the row only warns, opens the permission screen
                // and forces the switch off; the stored flag is left untouched and the ball is not
                // updated.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮权限！'");
                    YYPerUtils.openOp();
                    mIdFrontSwitch.setChecked(false);
                    return;
                }
                // The row works as a toggle: it flips the switch by hand, stores the new state and
                // shows or hides the ball.
                if (mIdFrontSwitch.isChecked()) {
                    mIdFrontSwitch.setChecked(false);
                    DataUtil.setShowBall(mContext, false);
                } else {
                    mIdFrontSwitch.setChecked(true);
                    DataUtil.setShowBall(mContext, true);
                }
                updateBall();
                break;
            case R.id.id_front_switch:
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮权限！'");
                    YYPerUtils.openOp();
                    mIdFrontSwitch.setChecked(false);
                    return;
                }
                // Clicking the switch itself has already toggled it, so isChecked() already holds
                // the new value to store and apply to the ball.
                DataUtil.setShowBall(mContext, mIdFrontSwitch.isChecked());
                updateBall();
                break;
            // Confirming the dialog opens this app's page in system settings so the user can grant
            // the background-popup permission.
            case R.id.id_tip_layout:
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "应用权限——允许后台弹出窗口——开启", true, false, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isClick) {
                        if (isClick) {
                            YYPerUtils.gotoSettingByPackName(mContext, mContext.getPackageName());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows the ball the way MainActivity does while the stored switch is on, else hides it.
     */
    private void updateBall() {
        if (DataUtil.getShowBall(mContext)) {
            MyApp.getInstance().showFloatView();
            // The same "locationMove" tag is passed to hide, so both calls address the same float
            // view.
            YYFloatViewSDK.getInstance().show("locationMove");
        } else {
            YYFloatViewSDK.getInstance().hide("locationMove");
        }
    }

    private void addMethod() {
        ActivityUtil.skipActivity(mContext, AddActionActivity.class);
    }


    /**
     * Sorts in place, ascending by getSortNum; for example sort numbers 3, 1, 2 become 1, 2, 3.
     * Collections.sort is stable, so beans with equal numbers keep the order searchAll returned.
     */
    private static void sortList(List<ActionBean> list) {
        Collections.sort(list, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean bean1, ActionBean bean2) {
                if (bean1.getSortNum() > bean2.getSortNum()) return 1;
                else if (bean1.getSortNum() == bean2.getSortNum()) return 0;
                else return -1;
            }
        });
    }
}
