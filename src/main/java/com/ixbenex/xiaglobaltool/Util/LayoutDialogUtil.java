/*
 * Builds and shows the app's dialogs: bottom sheets for one- and two-field text entry, grid and
 * list menus, a help sheet, a confirm sheet, a short top toast, and a side panel of saved actions
 * opened from a floating ball. Each dialog comes from one of the static create or tip factory
 * methods, which pick gravity, size and style and show the dialog. Depending on the factory, the
 * window becomes a system overlay always, never, when the context is the MyApp application object,
 * or when a flag asks, so it can appear over other apps. The menu and panel adapters dismiss the
 * shared fields mDialogButtom and dialogBall before passing the tapped row to a callback. So a
 * menu must be shown through buttomMenuDialog or buttomMenuListDialog, and the panel through
 * showDefineFloat, before its rows are clicked. Results reach callers through the small listener
 * interfaces declared near the end of the class.
 */
package com.ixbenex.xiaglobaltool.Util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Action.AddActionActivity;
import com.ixbenex.xiaglobaltool.Action.DoActionADK;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.R;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Eagerly created single instance. Its instance fields, such as mDialogButtom and mDialogHelp, are
 * therefore shared by every caller of getInstance, so showing a new menu or help sheet closes the
 * previous one.
 */
public class LayoutDialogUtil {

    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    /**
     * Private, so ourInstance is the only instance.
     */
    private LayoutDialogUtil() {
    }

    /**
     * Holds the grid or list menu currently shown. buttomMenuDialog and buttomMenuListDialog
     * replace it, and the adapters' row clicks dismiss whatever it points to.
     */
    private Dialog mDialogButtom;   //底部提示窗口

    /**
     * Shared by every showSureDialog call, so this method tracks at most one confirm sheet at a
     * time. Its button listeners read this field rather than a local.
     */
    private static Dialog dialog;

    private static Dialog mDialog;

    /**
     * 显示编辑窗口
     *
     * @param con        上下文
     * @param inputtype  输入类型
     * @param title      标题
     * @param hint       提示
     * @param contentStr 初始内容
     */
    public void edit(Context con, int inputtype, String title, String hint, String contentStr, EditMethod editMethod) {
        try {
            // Called with the application object, the sheet becomes an overlay window; with an
            // Activity it stays an ordinary window of that activity.
            final Dialog dialog = createBottomDailog(con, R.layout.dialog_buttom_edit, con instanceof MyApp);
            final EditText editText = dialog.findViewById(R.id.editText);
            final MyButtomView mMyButtomView = dialog.findViewById(R.id.id_my_buttomview);
            final ImageView imgClear = dialog.findViewById(R.id.id_clear);
            // The caller passes an android.text.InputType value here, such as TYPE_CLASS_NUMBER
            // for digits only.
            editText.setInputType(inputtype);   //设置输入类型
            // Concatenating with an empty string turns a null title or hint into the text "null"
            // instead of leaving the view blank.
            mMyButtomView.setTitle("" + title);
            editText.setHint("" + hint);
            // Prefilled text puts the cursor at its end, so "abc" gives selection 3, and it
            // reveals the clear button. With no text the button starts hidden.
            if (!TextUtils.isEmpty(contentStr)) {
                editText.setText(contentStr);
                editText.setSelection(contentStr.length());
                imgClear.setVisibility(View.VISIBLE);
            } else {
                imgClear.setVisibility(View.GONE);
            }
            editText.setFocusable(true);   //设置可以获取焦点
            editText.requestFocus();
            imgClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                }
            });
            // Keeps the clear button in step with the field: visible while any character is
            // present, and gone once the field is emptied, including after the clear button itself
            // sets "".
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (!TextUtils.isEmpty(charSequence.toString()))
                        imgClear.setVisibility(View.VISIBLE);
                    else
                        imgClear.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            mMyButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                @Override
                public void onCancelClick(View view) {
                    dialog.dismiss();
                }

                @Override
                public void onSureClick(View view) {
                    // The sheet closes before the text is checked. On empty input the user sees a
                    // warning toast, the callback is skipped, and the sheet is already gone.
                    dialog.dismiss();
                    String callBackStr = editText.getText().toString();
                    if (TextUtils.isEmpty(callBackStr)) {
                        ToastUtil.warning(con.getString(R.string.nepty));
                        return;
                    }
                    // A null callback is allowed; the text is then read and dropped.
                    if (editMethod != null) {
                        editMethod.edit(callBackStr);
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示编辑窗口
     *
     * @param con             上下文
     * @param title           标题
     * @param hintName        用户名提示
     * @param hintPassword    密码提示
     * @param contentName     用户名初始内容
     * @param contentPassword 密码初始内容
     */
    public void editTwo(final Context con, String title, String hintName, String hintPassword, String contentName, String contentPassword, int inputTypeName, int inputTypePassword, EditUserNameMethod editMethod) {
        try {
            // Two-field variant with the same overlay rule as edit, except that both fields must
            // be non-empty before the callback fires.
            final Dialog dialog = createBottomDailog(con, R.layout.dialog_edit_username_layout, con instanceof MyApp);
            final EditText editUserName = dialog.findViewById(R.id.editText_name);
            final EditText editPassword = dialog.findViewById(R.id.editText_password);
            final MyButtomView mMyButtomView = dialog.findViewById(R.id.id_my_buttomview);
            mMyButtomView.setTitle(title);
            editUserName.setHint(hintName);
            editPassword.setHint(hintPassword);
            editUserName.setInputType(inputTypeName);   //设置输入类型
            editPassword.setInputType(inputTypePassword);   //设置输入类型
            if (!TextUtils.isEmpty(contentName)) {
                editUserName.setText(contentName);
                editUserName.setSelection(contentName.length());
            }
            if (!TextUtils.isEmpty(contentPassword)) {
                editPassword.setText(contentPassword);
                editPassword.setSelection(contentPassword.length());
            }
            // Posting defers the keyboard request until after the current UI pass, once the field
            // is attached to the shown window. The close call in the dismiss listener hides the
            // keyboard again, whichever way the sheet was closed.
            editUserName.post(new Runnable() {
                @Override
                public void run() {
                    //打开软键盘
                    KeyBordUtils.openKeybord(con, editUserName);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    KeyBordUtils.closeKeybord(editUserName);
                }
            });
            mMyButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                @Override
                public void onCancelClick(View view) {
                    dialog.dismiss();
                }

                @Override
                public void onSureClick(View view) {
                    dialog.dismiss();
                    String callBackUserName = editUserName.getText().toString();
                    String callBackPassword = editPassword.getText().toString();
                    // Either field empty, for example a name with a blank password, gives only the
                    // warning toast; the sheet is already dismissed at that point.
                    if (TextUtils.isEmpty(callBackUserName) || TextUtils.isEmpty(callBackPassword)) {
                        ToastUtil.warning(con.getString(R.string.nepty));
                        return;
                    }
                    if (editMethod != null) {
                        editMethod.edit(callBackUserName, callBackPassword);
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows menu entries in a grid bottom sheet. Any previous menu in mDialogButtom is closed
     * first and replaced, and row taps go through MenuAdapter. The cancel button closes the sheet
     * without calling the listener, so callers get no callback when the user backs out.
     */
    public void buttomMenuDialog(Context con, final List<MenuBean> list, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
        try {
            if (mDialogButtom != null) {
                if (mDialogButtom.isShowing()) {
                    mDialogButtom.dismiss();
                }
            }
            mDialogButtom = createBottomDailog(con, R.layout.dialog_chose_method, con instanceof MyApp);
            final GridView mListView = mDialogButtom.findViewById(R.id.id_gridview);
            TextView mTvCancel = mDialogButtom.findViewById(R.id.id_cancel);
            final MenuAdapter mMenuAdapter = new MenuAdapter(con, list, onMenuClickListener, isDetailRed);
            mListView.setAdapter(mMenuAdapter);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogButtom.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * List-style menu. Unlike the grid version, cancelable controls whether the back key or an
     * outside touch may close it. The cancel button reports position -1 to the listener, so
     * callbacks must treat -1 as no choice, while back-key or outside dismissal reports nothing.
     */
    public void buttomMenuListDialog(Context con, boolean cancelable, final List<MenuBean> list, final OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
        if (mDialogButtom != null) {
            if (mDialogButtom.isShowing()) {
                mDialogButtom.dismiss();
            }
        }
        mDialogButtom = createBottomDailog(con, R.layout.dialog_chose_list, con instanceof MyApp);
        mDialogButtom.setCancelable(cancelable);
        final ListView mListView = mDialogButtom.findViewById(R.id.id_listview);
        TextView mTvCancel = mDialogButtom.findViewById(R.id.id_cancel);
        final MenuListAdapter mMenuListAdapter = new MenuListAdapter(con, list, onMenuClickListener, isDetailRed);
        mListView.setAdapter(mMenuListAdapter);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();
                if (onMenuClickListener != null) {
                    onMenuClickListener.click(-1);
                }
            }
        });
    }

    /**
     * Shows a title and text in a bottom help sheet, replacing any sheet already open through
     * mDialogHelp. isChuangKou, not the context type, decides whether the sheet is an overlay
     * window.
     */
    public void buttomHelp(Context con, String title, String content, boolean isChuangKou) {
        if (mDialogHelp != null) {
            if (mDialogHelp.isShowing()) {
                mDialogHelp.dismiss();
            }
        }
        mDialogHelp = createBottomDailog(con, R.layout.dialog_show_help, isChuangKou);
        TextView mTvTitle = mDialogHelp.findViewById(R.id.tv_title);
        TextView mTvDetail = mDialogHelp.findViewById(R.id.id_text_detail);
        TextView mTvCancel = mDialogHelp.findViewById(R.id.tv_cancel);
        mTvTitle.setText(title);
        mTvDetail.setText(content);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogHelp.dismiss();
            }
        });
    }

    //---------------------布局----------------------------------

    //创建中间 的dialog
    public static Dialog createDailog(Context con, int contentView) {
        // Centered, wrap-content dialog with no overlay type, so it needs an Activity context. Any
        // exception while building or showing it is only printed, and the dialog is returned
        // whether or not it is on screen.
        Dialog mDialog = new Dialog(con);
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(
                    contentView);
            Window dialogWindow = mDialog.getWindow();
            // Leaves the keyboard state as it was when this dialog takes focus. dialog_bg replaces
            // the platform's default window background.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);         //可设置dialog的位置
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    //创建中间 的dialog
    public static Dialog createSysDailog(Context con, int contentView) {
        // Same centered layout as createDailog but always an overlay window, so it can be shown
        // from a service or the application context.
        Dialog mDialog = new Dialog(con);
        // Missing overlay permission only triggers the warning toast and openOp. Building
        // continues, and a failure while showing is just printed by the catch below.
        if (!YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮权限！");
            YYPerUtils.openOp();
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(
                    contentView);
            Window dialogWindow = mDialog.getWindow();

            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);         //可设置dialog的位置

            // TYPE_APPLICATION_OVERLAY is the overlay type from Android 8.0 (API 26) on, and older
            // releases use TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    //创建底部 的dialog
    public static Dialog createBottomDailog(Context con, int contentView, boolean isChuangKou) {
        // Bottom sheet filling the screen width with wrap-content height, styled by
        // ActionSheetDialogStyle. The edit, menu, help and confirm sheets in this class are all
        // built here.
        final Dialog mDialog = new Dialog(con, R.style.ActionSheetDialogStyle);
        // isChuangKou governs both the permission check and the overlay type below. With false,
        // the dialog is an ordinary window tied to an Activity context.
        if (isChuangKou) {
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限！");
                YYPerUtils.openOp();
            }
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(
                    contentView);
            Window dialogWindow = mDialog.getWindow();

            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);         //可设置dialog的位置

            if (isChuangKou) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            mDialog.show();
            // These two calls run after show and override the unchanged soft-input mode set
            // earlier. Clearing FLAG_ALT_FOCUSABLE_IM lets an EditText in the sheet use the
            // keyboard, and ALWAYS_VISIBLE asks for the keyboard to appear.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    //创建底部 的dialog
    public static Dialog createBottomDailogMatchParent(Context con, int contentView) {
        // Full-screen variant of createBottomDailog. The overlay decision comes from whether con
        // is the MyApp object rather than from a flag, and width and height both match the parent.
        final Dialog mDialog = new Dialog(con, R.style.ActionSheetDialogStyle);
        if (con instanceof MyApp) {
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限！");
                YYPerUtils.openOp();
            }
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(
                    contentView);
            Window dialogWindow = mDialog.getWindow();

            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);         //可设置dialog的位置

            if (con instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
            dialogWindow.setAttributes(lp);
            mDialog.show();
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    //创建底部 的dialog仅仅显示，可用于弹出显示
    public static Dialog tipDailog(Context con, int contentView, boolean isChuangKou) {
        // Display-only bottom strip using the ActionSheetDialogToast style. Unlike
        // createBottomDailog, it does not change the keyboard flags after show; topToast builds on
        // it with isChuangKou true.
        final Dialog mDialog = new Dialog(con, R.style.ActionSheetDialogToast);
        if (isChuangKou) {
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限！");
                YYPerUtils.openOp();
            }
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(
                    contentView);
            Window dialogWindow = mDialog.getWindow();

            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);         //可设置dialog的位置
            if (isChuangKou) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    /**
     * 确认提示对话框
     *
     * @param title    标题
     * @param content  内容
     * @param isCancel 是否返回键取消其的显示
     */
    public static void showSureDialog(Context con, boolean isCancel, String title, String content, boolean isRed, boolean isCenter, String cancel, String sure, final OnResultClickListener listener) {
        try {
            // A confirm sheet still on screen is dismissed before the next one is created, since
            // the static field can track only one.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Same as passing con instanceof MyApp directly: the application object gets an
            // overlay, an Activity gets a normal window.
            if (con instanceof MyApp) {
                dialog = createBottomDailog(con, R.layout.dialog_xy_sure, true);
            } else {
                dialog = createBottomDailog(con, R.layout.dialog_xy_sure, false);
            }
            // With isCancel false, neither the back key nor a touch outside closes the sheet, so
            // the user must press one of the two buttons.
            dialog.setCancelable(isCancel);
            TextView mTvTitle = dialog.findViewById(R.id.tv_title);
            TextView mTvContent = dialog.findViewById(R.id.id_content);
            TextView mTvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView mTvSure = dialog.findViewById(R.id.tv_sure);

            mTvTitle.setText(title);
            mTvContent.setText(content);
            // isRed and isCenter only add styling; passing false keeps the layout's own color and
            // gravity.
            if (isRed) {
                mTvContent.setTextColor(Color.RED);
            }
            if (isCenter) {
                mTvContent.setGravity(Gravity.CENTER);
            }
            mTvCancel.setText(cancel);
            mTvSure.setText(sure);
            //取消
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons dismiss the sheet before the listener runs, so a listener may
                    // open a new confirm sheet without it being closed at once. Cancel reports
                    // false and sure reports true.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.result(false);
                    }
                }
            });
            //确定
            mTvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提示对话框
    private static Dialog toastDialog;

    /**
     * Selects the icon and background in topToast. info and warn share the same background and
     * differ only in icon.
     */
    public enum MyToastType {
        err, success, info, warn;
    }

    /**
     * Shows a short message strip through tipDailog from the application context, so it can be
     * called without an Activity. A previous toast is dismissed and cleared first. The back key
     * cannot close the new toast, and it closes itself after 1000 ms.
     */
    public static void topToast(MyToastType toastType, String naeson) {
        try {
            if (toastDialog != null) {
                if (toastDialog.isShowing()) {
                    toastDialog.dismiss();
                }
                toastDialog = null;
            }
            // Passing true puts the toast in an overlay window and repeats the permission check on
            // each call.
            toastDialog = tipDailog(MyApp.getContext(), R.layout.dialog_toast, true);
            toastDialog.setCancelable(false);
            ImageView mIcon = toastDialog.findViewById(R.id.id_icon);
            LinearLayout mLlMain = toastDialog.findViewById(R.id.id_tip_layout);
            switch (toastType) {
                case err:
                    Glide.with(MyApp.getContext()).load(R.drawable.toast_err).into(mIcon);
                    mLlMain.setBackgroundResource(R.drawable.toastbg_err);
                    break;
                case success:
                    Glide.with(MyApp.getContext()).load(R.drawable.toast_success).into(mIcon);
                    mLlMain.setBackgroundResource(R.drawable.toastbg_success);
                    break;
                case info:
                    Glide.with(MyApp.getContext()).load(R.drawable.toast_normal).into(mIcon);
                    mLlMain.setBackgroundResource(R.drawable.toastbg_warn);
                    break;
                case warn:
                    Glide.with(MyApp.getContext()).load(R.drawable.toast_warn).into(mIcon);
                    mLlMain.setBackgroundResource(R.drawable.toastbg_warn);
                    break;
            }
            TextView mTvText = toastDialog.findViewById(R.id.id_text);
            mTvText.setText(naeson);
            // Posted on the icon view, so the timer runs on the UI thread. It closes only its own
            // toast, not a later one that replaced it.
            final Dialog shown = toastDialog;
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For example, toast A at 0 ms is replaced by toast B at 400 ms. A's timer at
                    // 1000 ms sees that toastDialog is B and does nothing, and B's timer at 1400
                    // ms closes B.
                    if (toastDialog == shown) {
                        if (toastDialog.isShowing()) {
                            toastDialog.dismiss();
                        }
                        toastDialog = null;
                    }
                }
            }, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //选中单选按钮时切换输入框的类型、内容和显示
    private void setCheck(RadioButton mRb, final EditText editText, final LinearLayout mLbool, final String lastString, final boolean isRegString, final int inputType) {
        // Acts only when the button becomes checked; unchecking changes nothing. With isRegString
        // true the text field is hidden and the mLbool layout shown, otherwise the reverse, and a
        // null lastString leaves the current text untouched.
        mRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editText.setInputType(inputType);
                    if (lastString != null) {
                        editText.setText(lastString);
                        editText.setSelection(lastString.length());
                    }
                    editText.setVisibility(isRegString ? View.GONE : View.VISIBLE);
                    mLbool.setVisibility(isRegString ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Grid adapter for buttomMenuDialog. A tap dismisses mDialogButtom before reporting the
     * position, so it assumes that field holds the dialog showing this grid.
     */
    public class MenuAdapter extends BaseAdapter {

        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context mContext, List<MenuBean> mList, OnMenuClickListener mOnMenuClickListener, boolean isDetailRed) {
            this.mContext = mContext;
            this.mList = mList;
            this.mOnMenuClickListener = mOnMenuClickListener;
            this.mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            // Row count equals the list size, so an empty list gives an empty grid with only the
            // cancel button to press.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data; getView reads rows from mList by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int positon, View view, ViewGroup viewGroup) {
            // A new view is inflated on each call and the recycled view argument is ignored, so
            // nothing from a previous row carries over into this one.
            View inflate = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView mTvName = inflate.findViewById(R.id.id_name);
            TextView mTvDetail = inflate.findViewById(R.id.id_detail);
            ImageView mImg = inflate.findViewById(R.id.id_img);
            MenuBean menuBean = mList.get(positon);
            String detailStr = menuBean.getDetail();
            // INVISIBLE keeps the detail line's space, so entries with and without detail stay the
            // same height. A null detail counts as empty.
            if (TextUtils.isEmpty(detailStr)) {
                mTvDetail.setText("");
                mTvDetail.setVisibility(View.INVISIBLE);
            } else {
                mTvDetail.setText(detailStr);
                mTvDetail.setVisibility(View.VISIBLE);
            }
            mTvName.setText("" + menuBean.getName());
            // An img of 0 means no icon and hides the image. Any other value goes to Glide as a
            // resource id, and a load error is only printed.
            int img = menuBean.getImg();
            if (img == 0) {
                mImg.setVisibility(View.GONE);
            } else {
                mImg.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext()).load(img).into(mImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The position is captured from the final parameter, so the callback gets the index of
            // the tapped entry, for example 2 for the third.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogButtom.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(positon);
                    }
                }
            });
            return inflate;
        }
    }

    /**
     * Text-only rows for buttomMenuListDialog, without icon or detail. Like MenuAdapter, each tap
     * dismisses mDialogButtom before reporting the position.
     */
    public class MenuListAdapter extends BaseAdapter {

        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuListAdapter(Context mContext, List<MenuBean> mList, OnMenuClickListener mOnMenuClickListener, boolean isDetailRed) {
            this.mContext = mContext;
            this.mList = mList;
            this.mOnMenuClickListener = mOnMenuClickListener;
            this.mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int positon, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(mContext, R.layout.item_bottom_list, null);
            TextView mTvName = inflate.findViewById(R.id.id_name);
            MenuBean menuBean = mList.get(positon);
            mTvName.setText("" + menuBean.getName());
            menuBean.getImg();
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogButtom.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(positon);
                    }
                }
            });
            return inflate;
        }
    }

    //悬浮球自定义窗口
    private static Dialog dialogBall;

    /**
     * Opens the side panel of saved actions. The floating view "locationMove" is hidden while the
     * panel is open and shown again from the dismiss listener, whichever way the panel closes.
     */
    public void showDefineFloat(Context context) {
        YYFloatViewSDK.getInstance().hide("locationMove");
        // The panel opens from the side nearer the stored ball position. With mWidth 1080 and a
        // stored X of 400, 400 <= 540, so it opens on the left, while an X of 700 opens it on the
        // right; the exact midpoint 540 counts as left.
        dialogBall = createCetterLeftOrRight(context, R.layout.dialog_action_left,
                DataUtil.getlocation(MyApp.getContext(), "X") <= MyApp.mWidth / 2, true);
        dialogBall.setCancelable(true);
        dialogBall.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                YYFloatViewSDK.getInstance().show("locationMove");
            }
        });
        ListView mListView = dialogBall.findViewById(R.id.id_listview);
        // Rows are sorted by sortNum ascending, in place, before the adapter sees them. The
        // adapter then adds one extra row after them for adding a new action.
        List<ActionBean> listAll = ActionBeanSqlUtil.getInstance().searchAllByTop(true);
        sortList(listAll);
        mListView.setAdapter(new MyAdapter(listAll));
    }

    /**
     * Receives true from the sure button and false from the cancel button of showSureDialog.
     */
    public interface OnResultClickListener {
        void result(boolean result);
    }

    /**
     * Highlight text for MyAdapter: when non-empty, matches in action names are drawn in red.
     */
    private String mSearchName;// 搜索名字
    private List<ActionBean> mAutoFilter;
    private Intent mIntent;
    /**
     * Help sheet from buttomHelp, kept so a second call closes the first.
     */
    private Dialog mDialogHelp;

    /**
     * Adapter for the side panel built by showDefineFloat: one row per stored action plus a final
     * add row. Its rows read the shared dialogBall and mSearchName fields.
     */
    private class MyAdapter extends BaseAdapter {

        private List<ActionBean> mList;

        public MyAdapter(List<ActionBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // The extra 1 is the add row. Three actions give four rows: positions 0 to 2 show
            // actions and position 3 shows the add button.
            return mList.size() + 1;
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(MyApp.getContext(), R.layout.item_action_float, null);
            RoundedImageView mAutoImg = inflate.findViewById(R.id.auto_icon);
            TextView mName = inflate.findViewById(R.id.id_name);
            ImageView mAdd = inflate.findViewById(R.id.bt_add);
            // The add row hides the icon and name, closes the panel and starts AddActionActivity.
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // context, not an Activity.
            if (i == mList.size()) {
                mAdd.setVisibility(View.VISIBLE);
                mAutoImg.setVisibility(View.GONE);
                mName.setVisibility(View.GONE);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBall.dismiss();
                        Intent intent = new Intent(MyApp.getContext(), AddActionActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                    }
                });
            } else {
                mAdd.setVisibility(View.GONE);
                mAutoImg.setVisibility(View.VISIBLE);
                mName.setVisibility(View.VISIBLE);
                final ActionBean bean = mList.get(i);
                Drawable imgs;
                // The stored action type string is turned into an ActionEnum constant by name, so
                // it must match a constant exactly, including case.
                ActionEnum mAction = ActionEnum.valueOf(bean.getActionType());
                if (mAction == null) {
                    return inflate;
                }
                switch (mAction) {
                    // An app-open action shows that app's icon, looked up with the value from
                    // getActionID as the package name, with square corners. Other actions show
                    // their enum image with radius 10.
                    case APP_OPEN:
                        imgs = getAppInfo(MyApp.getContext(), bean.getActionID());
                        mAutoImg.setCornerRadius(0);
                        Glide.with(MyApp.getContext()).load(imgs).into(mAutoImg);
                        break;
                    default:
                        mAutoImg.setCornerRadius(10);
                        Glide.with(MyApp.getContext()).load(mAction.getActionImg()).into(mAutoImg);
                        break;
                }
                String s = bean.getActionName();
                // With mSearchName "Cam", the name "Open Camera" becomes "Open <font
                // color='#FF0000'>Cam</font>era" and is rendered through Html.fromHtml, so only
                // the matched part turns red. Every occurrence is replaced, and matching is
                // case-sensitive.
                if (TextUtils.isEmpty(mSearchName)) {
                    mName.setText(s);
                } else {
                    mName.setText(Html.fromHtml(s.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
                }


                // A tap closes the panel first, which also brings the floating view back through
                // the dismiss listener. It then runs the action through DoActionADK with the
                // application context.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBall.dismiss();

                        //执行该动作
                        DoActionADK.getInstance().doAction(MyApp.getContext(), bean);
                    }
                });
            }

            return inflate;
        }
    }

    /**
     * Returns the installed app's icon for packageName, or null when no such package is found; the
     * lookup error is caught and not reported.
     */
    public Drawable getAppInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            appIcon = pm.getApplicationIcon(appInfo);

        } catch (PackageManager.NameNotFoundException e) {
        }
        return appIcon;
    }

    /**
     * Side panel of full screen height and content width, docked left or right with a matching
     * style. Unlike the other factories, it shows no warning toast when overlay permission is
     * missing. It only calls openOp, then still builds and shows the dialog.
     */
    public static Dialog createCetterLeftOrRight(Context context, int contentView, boolean isLeft, boolean isChuangKou) {
        Dialog mDialog = new Dialog(context, isLeft ? R.style.ActionSheetDialogStyleLeft : R.style.ActionSheetDialogStyleRight);
        if (isChuangKou) {
            if (!YYPerUtils.hasOp()) {
                YYPerUtils.openOp();
            }
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(
                    contentView);
            Window dialogWindow = mDialog.getWindow();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (isLeft) {
                dialogWindow.setGravity(Gravity.LEFT);
            } else {
                dialogWindow.setGravity(Gravity.RIGHT);
            }

            if (isChuangKou) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
            dialogWindow.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    /**
     * Receives the text from edit, and only when it is non-empty.
     */
    public interface EditMethod {
        void edit(String name);
    }

    /**
     * Receives both values from editTwo, and only when both are non-empty.
     */
    public interface EditUserNameMethod {
        void edit(String name, String password);
    }

    public interface EditDelayMethod {
        void edit(int pro, boolean isRed);
    }

    /**
     * Receives the tapped index from either menu adapter, or -1 when the list menu's cancel button
     * is pressed.
     */
    public interface OnMenuClickListener {
        void click(int position);
    }

    public interface OnImgMenuListener {
        void result(boolean result);
    }

    /**
     * One menu entry: img is a drawable resource id, with 0 meaning no icon; name is the label;
     * detail is an optional second line that only the grid menu displays.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    //排序   从小到大
    private static void sortList(List<ActionBean> list) {
        // Orders by getSortNum ascending, in place, so 3, 1, 2 becomes 1, 2, 3. Collections.sort
        // is stable, so equal numbers keep their stored order. The comparison uses explicit
        // branches rather than subtraction, so no difference is computed that could overflow.
        Collections.sort(list, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean autoEvent, ActionBean autoEvent2) {
                if (autoEvent.getSortNum() > autoEvent2.getSortNum())
                    return 1;
                else if (autoEvent.getSortNum() == autoEvent2.getSortNum())
                    return 0;
                else
                    return -1;
            }
        });
    }
}
