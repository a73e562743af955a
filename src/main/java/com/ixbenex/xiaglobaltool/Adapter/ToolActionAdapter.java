/*
 * Backs a RecyclerView that edits the ordered list of actions of one automation, changing the
 * caller's list in place. The constructor sets the given SwipeMenuRecyclerView up for vertical
 * layout and drag reordering. Each bound row then wires its sort handle, delete button, delay
 * editor and a bottom menu. After every reorder, delete, insert or paste, the whole list is
 * renumbered so that each action's sortNum equals its index. The menu's insert entry stores a
 * position in mInsertNum, which the next addBean call uses to place the new action after that row.
 */
package com.ixbenex.xiaglobaltool.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.ActionEnum;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.ChoseActionUtils;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.DetailBean;
import com.ixbenex.xiaglobaltool.AutoUtils.BaseAutoUtils;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.ApplicationInfoUtil;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.Util.TimeUtils;
import com.ixbenex.xiaglobaltool.inteface.OnDetailBeanListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolActionAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ToolActionAdapter";
    /**
     * The list handed in by the caller is edited directly, so the caller's list reflects every
     * delete, move, insert and paste.
     */
    private List<ActionBean> mList;
    /**
     * Set up once in init and used again in bingView to start a drag from a row's sort handle.
     */
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * -1 means the next addBean appends. Any other value is the row after which the next addBean
     * inserts. It is set by the menu's insert entry and reset to -1 after a successful insert.
     */
    private int mInsertNum = -1;     // 插入动作的索引
    private int mNowLevel = 1;              //当前级数
    /**
     * Holds the delay dialog. editDelayTime dismisses one that is still showing before it creates
     * another, so only one is open at a time.
     */
    private Dialog mDialog;

    public ToolActionAdapter(int nowLevel, SwipeMenuRecyclerView swipeMenuRecyclerView, List<ActionBean> list) {

        this.mNowLevel = nowLevel;
        this.mSwipeMenuRecyclerView = swipeMenuRecyclerView;
        init();
        this.mList = list;
        mInsertNum = -1;
    }


    /**
     * Configures the recycler view: a vertical linear layout, no swipe-to-dismiss, and drag
     * reordering with visual feedback while a row is held.
     */
    public void init() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mSwipeMenuRecyclerView.setLayoutManager(linearLayoutManager);
        mSwipeMenuRecyclerView.setItemViewSwipeEnabled(false);

        //拖拽功能
        /***
         * 拖拽排序接口。
         */
        mSwipeMenuRecyclerView.setLongPressDragEnabled(false);
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override// 当Item移动的时候。
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                //adapter 交换两个item
                int fromPosition = srcHolder.getAdapterPosition();// 得到拖动ViewHolder的position
                int toPosition = targetHolder.getAdapterPosition();// 得到目标ViewHolder的position

                // A drag reports one step at a time between neighbouring rows, so a long drag
                // becomes a chain of swaps. Returning true tells the touch helper that the move
                // was applied.
                sortData(fromPosition, toPosition);

                return true;
            }

            @Override// 当Item滑动删除的时候。
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Swipe is disabled above, so this handler only reads the position and changes
                // nothing.
                srcHolder.getAdapterPosition();
            }
        };
        // Overrides the false set a few lines earlier, so long-press drag ends up enabled, next to
        // the handle-triggered drag wired in bingView.
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        // 让RecyclerView具有拖拽功能。
        mSwipeMenuRecyclerView.setOnItemMoveListener(mItemMoveListener);

        /**
         * 拖拽状态改变监听
         */
        mSwipeMenuRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The held row is drawn at half opacity with a red background. On release (idle)
                // it returns to full opacity and the normal background.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1.0f);
                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.color_bg);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setAlpha(0.5f);
                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.color_bg_red);
                }
            }
        });

    }

    /**
     * 创建
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and getItemViewType returns 0 for each position.
        return new ActionViewHolder(View.inflate(MyApp.getContext(), R.layout.item_action, null));
    }

    /**
     * 绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bingView(holder, position);
    }

    /**
     * Binds one row. All listeners are attached again on every bind, and the closures capture this
     * bind's bean and enum.
     */
    private void bingView(final RecyclerView.ViewHolder holder, final int position) {

        final ActionViewHolder actionViewHolder = (ActionViewHolder) holder;

        // Touching the sort handle starts a drag at once, without a long press. Returning false
        // lets the touch continue to other handlers.
        actionViewHolder.sort.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mSwipeMenuRecyclerView.startDrag(actionViewHolder);
                }
                return false;
            }
        });


        final ActionBean actionBean = mList.get(position);

        String actionType = actionBean.getActionType(); //动作类型
        String jsonDetail = actionBean.getJsonDetail(); //动作信息
        // The detail JSON is parsed on each bind. Here it supplies only the app name and package
        // for APP-group actions.
        final DetailBean detailBean = new Gson().fromJson(jsonDetail, DetailBean.class);

        // valueOf throws for a type name that is not an ActionEnum constant rather than returning
        // null, so an unknown stored type fails the bind.
        final ActionEnum actionEnum = com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.ActionEnum.valueOf(actionType);

        if (actionEnum != null) {
            switch (actionEnum.getGroupType()) {
                case APP: //APP专属
                    // The label is prefixed with the row index, for example "3:" followed by the
                    // action name, "_" and the app name.
                    actionViewHolder.name.setText(position + ":" + actionEnum.getActionName() + "_" + detailBean.getAppName());
                    // Uses the installed app's icon when it can be found, and otherwise falls back
                    // to the icon of the action type.
                    Drawable appDrawable = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detailBean.getPackName());
                    if (appDrawable != null) {
                        actionViewHolder.img.setVisibility(View.GONE);
                        actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                        Glide.with(MyApp.getContext()).load(appDrawable).into(actionViewHolder.imgShort);
                    } else {
                        actionViewHolder.img.setVisibility(View.VISIBLE);
                        actionViewHolder.imgShort.setVisibility(View.GONE);
                        Glide.with(MyApp.getContext()).load(getIconByActionType(actionBean.getActionType())).into(actionViewHolder.img);
                    }
                    break;
                default:
                    actionViewHolder.name.setText(position + ":" + actionEnum.getActionName());
                    actionViewHolder.img.setVisibility(View.VISIBLE);
                    actionViewHolder.imgShort.setVisibility(View.GONE);
                    Glide.with(MyApp.getContext()).load(getIconByActionType(actionBean.getActionType())).into(actionViewHolder.img);
                    break;
            }
        }


        //判断是否开启
        if (actionBean.isEnable()) { //true -开启
            // Disabled actions stay in the list but are drawn at 30% opacity.
            actionViewHolder.itemView.setAlpha(1);
        } else { //变成透明色
            actionViewHolder.itemView.setAlpha(0.3f);
        }


        //毫秒
        if (actionBean.isMsUnit()) {
            // Shows the stored number with a unit suffix taken from resources, such as 500 with
            // the millisecond string or 2 with the second string.
            actionViewHolder.time.setText(actionBean.getDelayTime() + MyApp.getContext().getString(R.string.ms_));
        } else { //秒
            actionViewHolder.time.setText(actionBean.getDelayTime() + MyApp.getContext().getString(R.string.s_));
        }
        actionViewHolder.actionDetail.setText(BaseAutoUtils.getRemark(actionBean));

        //删除
        actionViewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's current position, not the one captured at bind time: a drag moves
                // rows without rebinding them. The renumbering and full refresh rebind every row.
                mList.remove(holder.getAdapterPosition());
                // Renumbers after removal. Deleting index 1 from rows numbered 0,1,2 leaves two
                // rows numbered 0,1.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSortNum(i);
                }
                ToastUtil.success("删除成功！");
                notifyDataSetChanged();
            }
        });

        //延时
        actionViewHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the delay dialog prefilled with the current value and unit. The callback
                // writes both back into the bean, which lives in mList, and redraws.
                editDelayTime(MyApp.getContext(), actionBean.isMsUnit(), actionBean.getDelayTime() + "",
                        new LayoutDialogUtil.EditDelayMethod() {
                            @Override
                            public void edit(int delay, boolean isMs) {
                                actionBean.setDelayTime(delay);
                                actionBean.setMsUnit(isMs);
                                notifyDataSetChanged();
                            }
                        });


            }
        });
        //长按事件
        actionViewHolder.more.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener on the same view
                // does not also fire.
                actionEnum.isHasDetail();
                return true;
            }
        });

        //更多
        actionViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the row's current position rather than the bound one, because a drag moves
                // rows without rebinding them.
                showMoreDialog(holder.getAdapterPosition(), actionBean, actionEnum);
            }
        });

        //短按事件
        actionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the row opens the same menu as the more button.
                showMoreDialog(holder.getAdapterPosition(), actionBean, actionEnum);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 数据切换
     */
    public void sortData(int fromPosition, int toPosition) {

        try {
            // Positions come from getAdapterPosition and can be out of range, for example
            // NO_POSITION (-1). The swap then throws and the exception is only logged.
            // notifyItemMoved moves the row without rebinding it, so row handlers read
            // getAdapterPosition instead of their bound position.
            Collections.swap(mList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);

            // 刷新list
            for (int i = 0; i < mList.size(); i++) {
                // Renumbers the whole list after each swap. Swapping 0 and 1 in A,B,C gives B=0,
                // A=1, C=2.
                mList.get(i).setSortNum(i);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取数据
     */
    public List<ActionBean> getData() {
        // Creates an empty list on demand so the result is never null. The new list then becomes
        // the adapter's list.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }


    /**
     * 设置数据
     */
    public void setData(List<ActionBean> list) {
        // Replaces the list reference, so later edits go to the new list. A null list shows no
        // rows.
        this.mList = list;
        notifyDataSetChanged();
    }


    /**
     * 添加实体
     */
    public void addBean(ActionBean actionBean) {
        // A field-by-field copy of the given bean. The append branch below stores this copy.
        ActionBean beanNew = new ActionBean(actionBean.getActionID(),
                actionBean.getActionType(),
                actionBean.getActionName(),
                actionBean.getActionRemark(),
                actionBean.getAutoID(),
                actionBean.getDelayTime(),
                actionBean.isMsUnit(),
                actionBean.getSortNum(),
                actionBean.getCreateTime(),
                actionBean.isEnable(),
                actionBean.isAs(),
                actionBean.getJsonDetail(),
                actionBean.getCaseValue()
        );  //防止bean位置错乱

        // Insert mode puts the action right after the recorded row. With mInsertNum 2 in a list of
        // 5, it lands at index 3 and all six rows are renumbered 0 to 5.
        if (mInsertNum != -1) { //指定为位置
            // When the recorded index is not below the current size, nothing is added and
            // mInsertNum stays set.
            if (mInsertNum < mList.size()) {
                mList.add(mInsertNum + 1, actionBean); //插入下一个
                //重置位置
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSortNum(i);
                }
                mInsertNum = -1; //重置
            }
        } else {
            // An appended action gets sortNum equal to the old size, which is its new index, so no
            // full renumbering is needed.
            beanNew.setSortNum(mList.size());
            mList.add(beanNew);
        }

        notifyDataSetChanged(); //刷新
    }

    /**
     * 更多按钮点击事件
     */
    private void showMoreDialog(final int position, final ActionBean actionBean, final ActionEnum actionEnum) {

        // The switch below handles types 0 to 6 in the same order as these seven entries, so
        // reordering the entries means reordering the cases.
        List<LayoutDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "编辑属性", null));
        menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.remark, "标记动作", null));
        menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.insert, "插入动作", null));
        menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.copy, "复制动作", null));
        menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.past, "粘贴动作", null));
        // The label follows the current state: it offers to block an enabled action or to unblock
        // a disabled one.
        menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.no_use, actionBean.isEnable() ? "屏蔽动作" : "取消屏蔽", null));
        menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.past, "复制到最后", null));

        LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), menuBeanList, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int type) {
                switch (type) {
                    case 0:
                        // Only action types that have details can be edited. The stored JSON is
                        // parsed, edited through the chooser, and serialized back into the bean
                        // when the chooser reports success.
                        if (actionEnum.isHasDetail()) {
                            DetailBean detailBeanEdit = new Gson().fromJson(actionBean.getJsonDetail(), DetailBean.class);
                            ChoseActionUtils.getInstance().choseActionType(actionEnum, detailBeanEdit, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSuccess, DetailBean detailBean) {
                                    if (isSuccess) {
                                        actionBean.setJsonDetail(new Gson().toJson(detailBean));
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            ToastUtil.warning("此动作无属性可编辑！");
                        }
                        break;
                    case 1: //标记动作
                        LayoutDialogUtil.getInstance().edit(MyApp.getContext(),
                                1,
                                MyApp.getContext().getString(R.string.note),
                                MyApp.getContext().getString(R.string.i_order),
                                actionBean.getActionRemark(),
                                new LayoutDialogUtil.EditMethod() {

                                    @Override
                                    public void edit(String editText) {
                                        actionBean.setActionRemark(editText);
                                        notifyDataSetChanged();
                                    }
                                });

                        break;
                    case 2: //插入动作
                        // Only records the position. Nothing is inserted until the next addBean
                        // call.
                        mInsertNum = position;
                        Log.d(TAG, "DataUtil.mInsertNum:" + mInsertNum);
                        break;
                    case 3: //复制动作
                        // Stores a reference, not a snapshot. Edits made to this row before
                        // pasting therefore appear in the pasted copy, because paste serializes it
                        // only at that moment.
                        DataUtil.mCopyAction = actionBean;
                        ToastUtil.success("动作复制成功");
                        break;
                    case 4: //粘贴动作
                        if (DataUtil.mCopyAction != null) {
                            // Paste clones through JSON: the copied bean is serialized, its action
                            // ID is swapped for a new one, and the text is parsed back into a
                            // separate bean.
                            String old = new Gson().toJson(DataUtil.mCopyAction);
                            String now = TimeUtils.createID();
                            // Every occurrence of the old ID string in the JSON text is replaced,
                            // including any inside the nested detail JSON.
                            String last = old.replaceAll(DataUtil.mCopyAction.getActionID(), now);
                            // The copy goes right after the clicked row. Pasting on row 2 places
                            // it at 3, and the loop then renumbers every row.
                            mList.add(position + 1, new Gson().fromJson(last, ActionBean.class));
                            for (int i = 0; i < mList.size(); i++) {
                                mList.get(i).setSortNum(i);
                            }
                            notifyDataSetChanged(); //刷新
                            ToastUtil.success("动作粘贴成功！");

                        } else {
                            ToastUtil.warning("请先复制一个动作到剪切板");
                        }
                        break;
                    case 5: //屏蔽动作
                        // Flips the enable flag. Disabled rows are drawn faded on the next bind.
                        actionBean.setEnable(!actionBean.isEnable());  //反向
                        notifyDataSetChanged();
                        break;
                    case 6: //复制到最后
                        // Same JSON clone with a new ID as paste, but taken from this row and
                        // appended at the end.
                        String old = new Gson().toJson(actionBean);
                        String now = TimeUtils.createID();
                        String last = old.replaceAll(actionBean.getActionID(), now);
                        mList.add(new Gson().fromJson(last, ActionBean.class));
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSortNum(i);
                        }
                        notifyDataSetChanged(); //刷新
                        ToastUtil.success("复制成功！");
                        break;
                }
            }
        }, false);

    }


    /**
     * 返回对应图标
     */
    private int getIconByActionType(String actionType) {
        // Looks up the icon resource of the type's ActionEnum constant. An unknown type name
        // throws.
        return Enum.valueOf(ActionEnum.class, actionType).getActionImg();
    }


    /**
     * 线程延时事件
     */
    public void editDelayTime(final Context context, boolean isMsUnit, String delayTime, final LayoutDialogUtil.EditDelayMethod listener) {

        try {
            // Closes a delay dialog that is still showing before building a new one.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();  //销毁
            }
            // An AppCompatActivity context gets an ordinary dialog. Any other context gets a
            // system dialog, whose window type is set further down.
            if (context instanceof AppCompatActivity) {
                mDialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_delaytime);
            } else {
                mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_delaytime);
            }

            final EditText editText = (EditText) mDialog.findViewById(R.id.editText);
            final TextView tvUnit = (TextView) mDialog.findViewById(R.id.tv_unit);
            final CheckBox tvCheck = (CheckBox) mDialog.findViewById(R.id.tv_check);
            // The checkbox means milliseconds when checked, and the unit label next to the field
            // follows it as it is toggled.
            tvCheck.setChecked(isMsUnit);

            tvUnit.setText(isMsUnit ? "毫秒" : "秒");
            tvCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        tvUnit.setText("毫秒");
                    } else {
                        tvUnit.setText("秒");
                    }
                }
            });

            TextView tvSure = (TextView) mDialog.findViewById(R.id.tv_sure);
            TextView tvCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);

            if (!TextUtils.isEmpty(delayTime)) { //不为空
                editText.setText(delayTime);
                editText.setSelection(delayTime.length());    //将光标移至文字末尾
            }
            // Asks for the soft keyboard to be shown whenever the dialog's window has focus.
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            if (!(context instanceof AppCompatActivity)) {
                // A window outside an activity needs an overlay type: TYPE_APPLICATION_OVERLAY
                // from Android 8.0 (API 26), TYPE_SYSTEM_ALERT before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0+才执行
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The keyboard is hidden and the dialog dismissed before the text is read, so
                    // an empty entry still closes the dialog.
                    InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    mDialog.dismiss();

                    String string = editText.getText().toString();

                    // An empty entry only shows a warning, and the listener is not called.
                    if (TextUtils.isEmpty(string)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    }

                    if (listener != null) {
                        try {
                            // Text that does not parse as an int, such as a value too large for
                            // int, reaches the listener as 0 with the chosen unit.
                            int time = Integer.parseInt(string);
                            listener.edit(time, tvCheck.isChecked());

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.edit(0, tvCheck.isChecked());
                        }
                    }

                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 整个的绑定 ViewHolder
     */
    private class ActionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row views are looked up once per holder, so each bind only sets their content and
         * listeners.
         */
        ImageView onBg, offBg, img, imgShort, more, del, sort;
        TextView time, actionDetail, name;
        LinearLayout detailLayout;
        LinearLayout timeLayout;

        public ActionViewHolder(View view) {
            super(view);

            onBg = (ImageView) view.findViewById(R.id.cb_bg);
            offBg = (ImageView) view.findViewById(R.id.cb_bg_gray);
            img = (ImageView) view.findViewById(R.id.id_img);
            imgShort = (ImageView) view.findViewById(R.id.id_img_short);
            more = (ImageView) view.findViewById(R.id.id_more);
            del = (ImageView) view.findViewById(R.id.id_del);
            sort = (ImageView) view.findViewById(R.id.id_sort);
            name = (TextView) view.findViewById(R.id.id_name);
            actionDetail = (TextView) view.findViewById(R.id.id_detail_text);
            detailLayout = (LinearLayout) view.findViewById(R.id.id_detail_layout);
            timeLayout = (LinearLayout) view.findViewById(R.id.id_time_layout);
            time = (TextView) view.findViewById(R.id.id_time);
        }
    }

}
