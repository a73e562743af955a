/*
 * Shows every stored action in a vertical list ordered by its sort number. The user can drag rows
 * to reorder them and tap a row to flip its top flag. Each resume reloads all actions from the
 * store, sorts them and builds a fresh adapter over that list. The list field is therefore shared
 * by the adapter, the drag code and the save step. Dragging starts only from a row's sort icon;
 * each move swaps two entries and renumbers all of them, and the whole list is written back once
 * the drag goes idle.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiaglobaltool.Activity.BaseActivity;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortActionListActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    /**
     * Replaced on every resume by showListView and reordered in place by sortData; this same list
     * is what gets saved when a drag ends.
     */
    private List<ActionBean> mActionBeanList;

    /**
     * Rebuilt on each resume. sortData calls notifyItemMoved on it, and the sort icons that start
     * a drag only exist once this adapter has bound rows.
     */
    private CommonAdapter mCommonAdapter;

    private SwipeMenuRecyclerView mIdSwipRecycleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_action_list);
        // initView must run first because initRecycle configures the recycler view it looks up;
        // the list data itself is loaded later, in onResume.
        initView();
        initRecycle();
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSwipRecycleview = (SwipeMenuRecyclerView) findViewById(R.id.id_swip_recycleview);
        // Both the back and the menu button close the screen; title taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    public void initRecycle() {
        // The divider colour passed here is transparent, so any divider the decoration draws is
        // invisible.
        mIdSwipRecycleview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, 20, 99));

        mIdSwipRecycleview.setFocusable(false);
        mIdSwipRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Swipe and long-press drag are both off, so the only way to start a drag is the touch
        // handler on each row's sort icon in showListView.
        mIdSwipRecycleview.setItemViewSwipeEnabled(false);
        mIdSwipRecycleview.setLongPressDragEnabled(false);//长按拖动
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {//拖动代码
            // Called for each step of a drag as the row passes another; returning true reports the
            // move as applied, which sortData does by swapping the two list entries.
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 得到当拖拽的viewHolder的Position
                int fromPosition = srcHolder.getAdapterPosition();
                // 得到拖拽到的view的Position
                int toPosition = targetHolder.getAdapterPosition();
                //交换位置
                sortData(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                srcHolder.getAdapterPosition();
            }
        };
        mIdSwipRecycleview.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。
        // On DRAG the row goes half transparent with a red background. On IDLE it is restored, and
        // the whole list, already renumbered by sortData, is written to the store in one addList
        // call, so the store is written once per drag rather than once per move.
        mIdSwipRecycleview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {//停止移动
                    holder.itemView.setAlpha(1f);
                    View mainLayout = holder.itemView.findViewById(R.id.id_main_layout);
                    mainLayout.setBackgroundResource(R.drawable.whitebg5dp);
                    ActionBeanSqlUtil.getInstance().addList(mActionBeanList);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {//开始移动
                    holder.itemView.setAlpha(0.5f);
                    View mainLayout = holder.itemView.findViewById(R.id.id_main_layout);
                    mainLayout.setBackgroundResource(R.drawable.color_bg_red);
                }
            }
        });
    }

    /**
     * Swaps the two entries, tells the adapter about the move, then rewrites every sortNum to its
     * new index. Example: A(0), B(1), C(2) dragged from 1 to 2 becomes A, C, B with sortNums 0, 1,
     * 2, so C now has 1 and B has 2. Nothing is saved here; that waits for the drag to go idle.
     * Any exception is printed and swallowed.
     */
    public void sortData(int fromPosition, int toPosition) {
        try {
            Collections.swap(mActionBeanList, fromPosition, toPosition);
            mCommonAdapter.notifyItemMoved(fromPosition, toPosition);
            for (int i = 0; i < mActionBeanList.size(); i++) {
                ActionBean bean = mActionBeanList.get(i);
                bean.setSortNum(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means changes made on other screens show up when this one returns to the
        // front; each reload replaces both the list and the adapter.
        showListView();
    }

    private void showListView() {
        mActionBeanList = ActionBeanSqlUtil.getInstance().searchAll();
        // The order from searchAll is not relied on; sortList puts the rows in ascending sortNum
        // order before the adapter is built.
        sortList(mActionBeanList);
        mCommonAdapter = new CommonAdapter<ActionBean>(this, R.layout.item_action_sort, mActionBeanList) {
            @Override
            protected void convert(final ViewHolder hd, final ActionBean actionBean, int position) {
                RoundedImageView mImg = (RoundedImageView) hd.getView(R.id.id_img);
                TextView mName = (TextView) hd.getView(R.id.id_name);
                final ImageView mCheck = (ImageView) hd.getView(R.id.id_check);
                final ImageView mUncheck = (ImageView) hd.getView(R.id.id_uncheck);
                ImageView mSort = (ImageView) hd.getView(R.id.id_sort);

                // Pressing down on the sort icon starts a drag of this row directly, since
                // long-press drag is off; returning false lets the touch event carry on to other
                // handlers.
                mSort.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                            mIdSwipRecycleview.startDrag(hd);
                        }
                        return false;
                    }
                });

                // actionType holds the name of an ActionEnum constant. For APP_OPEN, actionID is
                // used as a package name and the row shows that app's icon with square corners;
                // every other type shows its enum image with rounded corners.
                ActionEnum actionEnum = ActionEnum.valueOf(actionBean.getActionType());
                if (actionEnum != null) {
                    switch (actionEnum) {
                        case APP_OPEN:
                            Drawable drawable = getAppInfo(mContext, actionBean.getActionID());
                            mImg.setCornerRadius(0);
                            Glide.with(mContext).load(drawable).into(mImg);
                            break;
                        default:
                            mImg.setCornerRadius(10);
                            Glide.with(mContext).load(actionEnum.getActionImg()).into(mImg);
                            break;
                    }
                    mName.setText(actionBean.getActionName());

                    // The check and uncheck icons are kept mutually exclusive to mirror isTop.
                    if (actionBean.getIsTop()) {
                        mCheck.setVisibility(View.VISIBLE);
                        mUncheck.setVisibility(View.GONE);
                    } else {
                        mCheck.setVisibility(View.GONE);
                        mUncheck.setVisibility(View.VISIBLE);
                    }

                    // A tap flips isTop, saves only this bean, and swaps the two icons directly
                    // instead of rebinding the row; sortNum is left untouched.
                    hd.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionBean.getIsTop()) {
                                actionBean.setIsTop(false);
                                ActionBeanSqlUtil.getInstance().add(actionBean);

                                mCheck.setVisibility(View.GONE);
                                mUncheck.setVisibility(View.VISIBLE);
                            } else {
                                actionBean.setIsTop(true);
                                ActionBeanSqlUtil.getInstance().add(actionBean);

                                mCheck.setVisibility(View.VISIBLE);
                                mUncheck.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            }
        };
        mIdSwipRecycleview.setAdapter(mCommonAdapter);
    }

    /**
     * Returns the installed app's icon for the given package name, or null when PackageManager
     * reports that the package is not found.
     */
    public Drawable getAppInfo(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(pkgName, 0);
            icon = pm.getApplicationIcon(appinfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return icon;
    }

    /**
     * Sorts in place by ascending sortNum; Collections.sort is stable, so rows with equal numbers
     * keep their loaded order. Example: sortNums 2, 0, 1 come out as 0, 1, 2.
     */
    private static void sortList(List<ActionBean> list) {
        Collections.sort(list, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean bean1, ActionBean bean2) {
                if (bean1.getSortNum() > bean2.getSortNum()) {
                    return 1;
                } else if (bean1.getSortNum() == bean2.getSortNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }
}
