/*
 * Shows saved automation scripts as rows in a single-column swipe-menu list and wires each row to
 * run, edit, send-to-desktop, share, copy and delete actions. The constructor configures the list
 * view, and each bind reads one AutoBean from the shared list, highlights the current search term
 * and attaches click handlers. Run requests go out as an EventBus event, while copy, delete and
 * reorder write through AutoBeanSqlUtil. Copy and delete then reload the list from the database
 * and redraw it. The list and search term can be replaced from outside through setData and
 * setSearchName.
 */
package com.ixbenex.xiaglobaltool.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.ActionEnum;
import com.ixbenex.xiaglobaltool.AutoUtils.ActionNormalSDK;
import com.ixbenex.xiaglobaltool.AutoUtils.BaseAutoUtils;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.DoAutoBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.AutoBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.AutoBeanSqlUtil;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.FileUtils;
import com.ixbenex.xiaglobaltool.Util.ImgUtil;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.Util.ShortCutUtils;
import com.ixbenex.xiaglobaltool.Util.TimeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToolAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by every bind and by getItemCount. setData, copyAuto, delete and sortData
     * replace or reorder it, and a null list shows as zero rows.
     */
    private List<AutoBean> mList;
    private Context mContext;
    private static final String TAG = "ToolAdapter";
    private Intent mIntent;
    /**
     * The list view this adapter configures. It must be set before initGridView runs, which is why
     * the constructor assigns it first.
     */
    SwipeMenuRecyclerView mIdGridview;
    /**
     * Text to highlight in script names. Empty or null means names are shown as plain text.
     */
    private String mSearchName;

    public ToolAdapter(Context context, SwipeMenuRecyclerView gridView, List<AutoBean> list) {
        mContext = context;
        this.mIdGridview = gridView;
        this.mList = list;
        // Runs after the fields are assigned, because the layout and listeners are installed on
        // mIdGridview.
        initGridView();
    }

    private void initGridView() {
        // One span per row gives a single column. Returning false from canScrollVertically stops
        // the list from scrolling vertically by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mIdGridview.setLayoutManager(gridLayoutManager); // 布局管理器。
        // Swipe-to-dismiss and long-press drag are both off, so the move listener below fires only
        // if something else starts a drag.
        mIdGridview.setItemViewSwipeEnabled(false);
        mIdGridview.setLongPressDragEnabled(false);
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {  // 监听拖拽，更新UI和数据源。

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 此方法在Item拖拽交换位置时被调用。
                // 第一个参数是要交换为之的Item的ViewHolder，第二个参数是目标位置的Item的ViewHolder。
                // 交换数据，并更新adapter。
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Reorders the backing list and saves the new order, so the database follows what
                // the user sees.
                sortData(fromPosition, toPosition);
                // 返回true，表示数据交换成功，ItemView可以交换位置。
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // 此方法在Item在侧滑删除时被调用。
                int position = srcHolder.getAdapterPosition();
            }
        };
        mIdGridview.setLongPressDragEnabled(false); // 关闭长按拖拽。
        mIdGridview.setOnItemMoveListener(mItemMoveListener); // 监听拖拽和侧滑删除。
        mIdGridview.setOnItemStateChangedListener(new OnItemStateChangedListener() { // 监听拖拽和侧滑状态。

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_auto_gridview, null);
        return new AutoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All binding is done in bingView, which rebuilds every click handler for the row's
        // current bean.
        bingView(holder, position);
    }

    private void bingView(RecyclerView.ViewHolder holder, int position) {
        AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
        // Handlers below capture this bean, so a recycled holder gets fresh listeners on every
        // bind.
        AutoBean autoBean = mList.get(position);
        ImgUtil.setAutoIcon(autoViewHolder.autoIcon, autoBean.getAutoIcon());
        String name = autoBean.getAutoName();
        if (TextUtils.isEmpty(mSearchName)) {
            autoViewHolder.name.setText(name);
        } else {
            // 高亮搜索关键字
            String autoName = name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
            autoViewHolder.name.setText(Html.fromHtml(autoName));
        }
        autoViewHolder.btPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the menu dialog before posting the run request, so the script does not
                // start under an open dialog.
                MyApp.getInstance().hideMenuDialog();
                // The run itself is left to whichever EventBus subscriber handles DoAutoBean. Code
                // 101 goes with the bean to that subscriber.
                EventBus.getDefault().post(new DoAutoBean(101, autoBean));
            }
        });

        autoViewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the action editor for this script by ID and name. Unlike the menu's edit
                // entry, this button does not check canEdit first.
                BaseAutoUtils.gotAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());

            }
        });
        autoViewHolder.btSshortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n", true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean resultCode) {
                        // A true result adds the shortcut. Any other result calls gotoSelfSetting
                        // so the user can grant the desktop-shortcut permission named in the
                        // dialog text.
                        if (resultCode) {
                            String auto_icon = autoBean.getAutoIcon();
                            if (!TextUtils.isEmpty(auto_icon)) {
                                // The icon is stored as a string and decoded here. If it is empty
                                // or decodes to null, the overload without a bitmap is used
                                // instead.
                                Bitmap bitmap = ImgUtil.stringToBitMap(auto_icon);
                                if (bitmap != null) {
                                    // The cast requires mContext to be an Activity; any other
                                    // context throws ClassCastException here.
                                    ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID(), bitmap);
                                } else {
                                    ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID());
                                }
                            } else {
                                ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID());
                            }
                            ToastUtil.success("发送成功！");
                        } else {

                            ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                        }
                    }
                });

            }
        });
        // Shows the action count from getActionList().size(), so the bean's action list must not
        // be null.
        autoViewHolder.actionNUm.setText("包含：" + autoBean.getActionList().size() + "个动作");
        autoViewHolder.time.setText(autoBean.getCreateTime());

        autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog(autoBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can bind before any data arrives.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Caches the row's child views once per inflated layout. The del view is looked up but given
     * no listener in bind.
     */
    private class AutoViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView autoIcon;
        TextView name;
        TextView actionNUm;
        TextView time;
        ImageView edit;
        ImageView del;
        ImageView btSshortcut;
        TextView btPlay;

        public AutoViewHolder(View view) {
            super(view);
            autoIcon = view.findViewById(R.id.auto_icon);
            name = view.findViewById(R.id.id_name);
            actionNUm = view.findViewById(R.id.id_action_num);
            time = view.findViewById(R.id.id_time);
            edit = view.findViewById(R.id.id_edit);
            del = view.findViewById(R.id.id_del);
            btSshortcut = view.findViewById(R.id.bt_shortcut);
            btPlay = view.findViewById(R.id.bt_play);

        }
    }


    public void sortData(int fromPosition, int toPosition) {
        try {
            // Collections.swap exchanges only the two positions. A drag across several rows
            // arrives as a series of adjacent moves, each handled by its own call.
            Collections.swap(mList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // 更新数据库中的数据。
            for (int i = 0; i < mList.size(); i++) {
                AutoBean autoBean = mList.get(i);
                autoBean.setSortNum(i);
                AutoBeanSqlUtil.getInstance().addList(mList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(List<AutoBean> autoBeanList, String s) {
        // Replaces the list reference rather than copying it, so later edits by the caller show up
        // here too.
        this.mList = autoBeanList;
        this.mSearchName = s;
        notifyDataSetChanged();
    }

    /**
     * Only the highlight changes. A full redraw applies it to every visible row.
     */
    public void setSearchName(String s) {
        this.mSearchName = s;
        notifyDataSetChanged();
    }

    private void showMoreDialog(AutoBean autoBean) {
        // The order of these entries fixes the positions 0 to 4 handled in the click switch below.
        List<LayoutDialogUtil.MenuBean> baseList = new ArrayList<>();
        baseList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "编辑", null));
        baseList.add(new LayoutDialogUtil.MenuBean(R.drawable.copy, "复制", null));
        baseList.add(new LayoutDialogUtil.MenuBean(R.drawable.share_file, "分享文件", null));
        baseList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_shortcut, "发送到桌面", null));
        baseList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除快捷方式", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, baseList, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // Edit, copy and share all stop at canEdit with a warning about encrypted
                        // scripts. The return leaves click without running the action.
                        if (!BaseAutoUtils.canEdit(autoBean)) {
                            ToastUtil.warning("加密脚本不能被编辑哦！");
                            return;
                        }
                        BaseAutoUtils.gotAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());
                        break;
                    case 1:
                        if (!BaseAutoUtils.canEdit(autoBean)) {
                            ToastUtil.warning("加密脚本不能被复制哦！");
                            return;
                        }
                        copyAuto(autoBean);
                        break;
                    case 2:
                        if (!BaseAutoUtils.canEdit(autoBean)) {
                            ToastUtil.warning("加密脚本不能被分享哦！");
                            return;
                        }
                        List<AutoBean> list = new ArrayList<>();
                        list.add(autoBean);
                        Intent shareIntent = new Intent();
                        // Wraps the single script in a list before serializing, so the saved .tsm
                        // file holds a JSON array, the same shape as a multi-script export. The
                        // file is named after the script.
                        String filePath = FileUtils.saveAPPFile(autoBean.getAutoName() + ".tsm", new com.google.gson.Gson().toJson(list));
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  ///7.0以上
                            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(filePath));
                        } else {
                            uri = Uri.fromFile(new File(filePath));
                        }
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("*/*");
                        // Starting an activity from the application context rather than an
                        // Activity requires FLAG_ACTIVITY_NEW_TASK.
                        if (mContext instanceof MyApp) {
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(Intent.createChooser(shareIntent, "分享快捷方式文件"));
                        break;
                    case 3:
                        // send;
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n", true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean resultCode) {
                                if (resultCode) {
                                    String auto_icon = autoBean.getAutoIcon();
                                    if (!TextUtils.isEmpty(auto_icon)) {
                                        Bitmap bitmap = ImgUtil.stringToBitMap(auto_icon);
                                        if (bitmap != null) {
                                            ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID(), bitmap);
                                        } else {
                                            ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID());
                                        }
                                    } else {
                                        ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID());
                                    }
                                    ToastUtil.success("发送成功！");
                                } else {

                                    ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                                }
                            }
                        });

                        break;
                    case 4:
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean resultCode) {
                                if (resultCode) {
                                    // Deletes by script ID, then reloads every stored script from
                                    // searchAll and redraws.
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                    ToastUtil.success("删除成功！");
                                    // The reloaded list replaces whatever list was bound before,
                                    // including a search-filtered one.
                                    mList = AutoBeanSqlUtil.getInstance().searchAll();
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                }

            }
        }, false);
    }

    /**
     * 检测脚本是否含有无障碍或修改权限
     *
     * @param autoBean
     * @return
     */
    private boolean checkAsAction(AutoBean autoBean) {
        try {
            for (ActionBean actionBean : autoBean.getActionList()) {
                // valueOf throws IllegalArgumentException for a type name the enum does not
                // define. The catch below turns that into false for the whole script, even if a
                // later action would have matched.
                ActionEnum actionEnum = ActionEnum.valueOf(actionBean.getActionType());
                // Returns as soon as the first action whose enum reports isAs is found, so the
                // result is true if any action qualifies.
                if (actionEnum != null && actionEnum.isAs()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private void copyAuto(AutoBean autoBean) {
        Gson gson = new Gson();
        // The copy is made through a JSON round trip, giving a separate object graph from the
        // source bean.
        String s = gson.toJson(autoBean);
        String createId = TimeUtils.createAutoID();
        // replaceAll swaps every occurrence of the old ID text in the JSON for a newly created ID,
        // including occurrences inside nested action data. The old ID is used as a
        // regular-expression pattern.
        String replace = s.replaceAll(autoBean.getAutoID(), createId);
        AutoBean autoBean1 = gson.fromJson(replace, AutoBean.class);
        // Clears the id carried over from the source before the copy is added as a separate
        // record.
        autoBean1.setId(null);
        // Appends "_副本" to the name, so copying "A" gives "A_副本" and copying that gives "A_副本_副本".
        autoBean1.setAutoName(autoBean.getAutoName() + "_副本");
        AutoBeanSqlUtil.getInstance().add(autoBean1);
        ToastUtil.success("复制成功！");
        // Like delete, the copy reloads the full stored list so the new script appears in the
        // view.
        mList = AutoBeanSqlUtil.getInstance().searchAll();

        notifyDataSetChanged();
    }
}
