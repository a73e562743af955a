/*
 * Shared helpers for automations and their actions: they build a display remark for a stored
 * action, order and locate actions, decide edit and upload rights, open the add-action screen, and
 * show a shareable QR code for an automation. getRemark parses an ActionBean's type and JSON
 * detail and hands them to remarkMethod; getRemark00 calls remarkMethod with values the caller has
 * already parsed. getActionNum reads the automation back through AutoBeanSqlUtil, so its index
 * follows the stored list order, not any list the caller holds.
 */
package com.ixbenex.xiaglobaltool.AutoUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.google.gson.Gson;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.ActionEnum;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.DesignMyWidgetActivity;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.DetailBean;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.AutoBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.AutoBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.ZxingBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.ImgUtil;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.Util.PhoneUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自动化公共类
 */

public class BaseAutoUtils {

    /**
     * 根据动作获取默认的备注
     *
     * @param mActionEnum
     * @param mDetailBean
     * @return
     */
    public static String getRemark00(ActionEnum mActionEnum, DetailBean mDetailBean) {
        // There is no catch here, so a null detail for an action type that has details throws from
        // remarkMethod to the caller.
        return remarkMethod(mActionEnum, mDetailBean);
    }

    /**
     * 根据动作获取默认的备注
     *
     * @param mActionBean
     * @return
     */
    public static String getRemark(ActionBean mActionBean) {
        // The type and the JSON are parsed before the saved remark is checked. An unknown type
        // name (valueOf throws) or bad JSON therefore lands in the catch even when a remark
        // exists, and the catch returns that remark through string concatenation. A non-empty
        // saved remark always wins over the generated text.
        try {
            ActionEnum mActionEnum = ActionEnum.valueOf(mActionBean.getActionType());
            Gson gson = new Gson();
            DetailBean mDetailBean = gson.fromJson(mActionBean.getJsonDetail(), DetailBean.class);
            String remark = mActionBean.getActionRemark();
            if (!TextUtils.isEmpty(remark)) {
                return remark;
            }
            return remarkMethod(mActionEnum, mDetailBean);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + mActionBean.getActionRemark();

        }
    }

    /**
     * Types whose isHasDetail is false get the "click here to add a remark" placeholder, and so do
     * detail-bearing types not listed below. For example, TOOL_CALL with detail text "123" gives
     * "电话号码：123", and SYSTEM_VOLUME_NUM with progress 40 gives "音量大小：40".
     */
    private static String remarkMethod(ActionEnum mActionEnum, DetailBean mDetailBean) {
        if (!mActionEnum.isHasDetail()) {
            return "点击此处可备注";
        }
        switch (mActionEnum) {
            case APP_OPEN:
                return "打开应用【" + mDetailBean.getAppName() + "】";
            case TOOL_QQ:
                return "QQ号码：" + mDetailBean.getText();
            case TOOL_CALL:
                return "电话号码：" + mDetailBean.getText();
            case TOOL_URL_SCHEME:
                return "URL Scheme：" + mDetailBean.getText();
            case TOOL_WEB:
                return "打开网页：" + mDetailBean.getText();
            case SYSTEM_WIFI:
                return mDetailBean.isOpen() ? "打开wiif" : "关闭wifi";
            case SYSTEM_BLUE:
                return mDetailBean.isOpen() ? "打开蓝牙" : "关闭蓝牙";
            case SYSTEM_LIGHT:
                return mDetailBean.isOpen() ? "打开手电筒" : "关闭手电筒";
            case SYSTEM_VOLUME_NUM:
                return "音量大小：" + mDetailBean.getProgress();
            case SYSTEM_SCREEN_NUM:
                return "屏幕亮度：" + mDetailBean.getProgress();
            case TIP_DIALOG_IMG_ONE:
                return "显示图片：" + mDetailBean.getText();
            case TIP_SPEAK:
                return "播报内容：" + mDetailBean.getText();
            default:
                return "点击此处可备注";
        }
    }

    /**
     * 获取区域字符串
     *
     * @param mRect
     * @return
     */
    private static String getRectString(Rect mRect) {
        // Formats the rect as left, top, right, bottom; a rect from (10,20) to (30,40) becomes
        // "(10,20,30,40)".
        if (mRect != null) {
            return "(" + mRect.left + "," + mRect.top + "," + mRect.right + "," +
                    mRect.bottom + ")";
        } else {
            return "区域为null";
        }
    }

    /**
     * 跳转到自动化添加动作界面
     *
     * @param context
     * @param autoId
     * @param autoName
     */
    public static void gotAddActionActivity(Context context, String autoId, String autoName) {
        Intent intent = new Intent(context, DesignMyWidgetActivity.class);
        // DesignMyWidgetActivity must read these extras under the same keys, "autoID" and
        // "autoName".
        intent.putExtra("autoID", autoId);
        intent.putExtra("autoName", autoName);
        // Starting an activity from the application context rather than from an Activity needs
        // FLAG_ACTIVITY_NEW_TASK on Android. An Activity context keeps the normal task.
        if (context instanceof MyApp) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Sorts the given list in place, ascending by sortNum, so sortNums 3, 1, 2 become 1, 2, 3.
     * Collections.sort is stable, so actions with equal sortNum keep their current relative order.
     */
    public static void sortList(List<ActionBean> mList) {
        Collections.sort(mList, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean autoBean, ActionBean t1) {
                if (autoBean.getSortNum() > t1.getSortNum()) {
                    return 1;
                } else if (autoBean.getSortNum() == t1.getSortNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * 获取动作是第几个
     *
     * @param mActionBean
     * @return
     */
    public static int getActionNum(ActionBean mActionBean) {
        // The position comes from the list stored in the database for this automation, matched by
        // actionID with equals. The index is zero-based.
        List<ActionBean> mActionBeans = AutoBeanSqlUtil.getInstance().searchByID(mActionBean.getAutoID()).getActionList();
        if (mActionBeans != null && mActionBeans.size() > 0) {
            for (int i = 0; i < mActionBeans.size(); i++) {
                if (mActionBeans.get(i).getActionID().equals(mActionBean.getActionID())) {
                    return i;
                }
            }
        }
        // An empty list, or an ID that is not found, also returns 0, the same value as the first
        // action.
        return 0;
    }

    /**
     * 判断是不能编辑
     *
     * @param mAutoBean
     * @return
     */
    public static boolean canEdit(AutoBean mAutoBean) {
        // Editing is allowed when the automation's userID equals this device's IMEI or when it has
        // no password. Any exception, such as a null userID on which equals is called, means not
        // editable.
        try {
            String password = mAutoBean.getPassword();
            //自己创建的可以编辑 imei
            if (mAutoBean.getUserID().equals(PhoneUtil.getIMEI(MyApp.getContext()))) {
                return true;
            }
            //密码为空也可以编辑
            if (TextUtils.isEmpty(password)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Uses the same two checks as canEdit but has no catch, so an exception such as a null userID
     * reaches the caller instead of becoming false.
     */
    public static boolean canUpLoad(AutoBean mAutoBean) {
        String password = mAutoBean.getPassword();
        //自己创建的可以编辑 imei
        if (mAutoBean.getUserID().equals(PhoneUtil.getIMEI(MyApp.getContext()))) {
            return true;
        }
        //密码为空也可以编辑
        if (TextUtils.isEmpty(password)) {
            return true;
        }
        return false;
    }

    /**
     * 显示自动化二维码
     *
     * @param context
     * @param titleShow
     * @param actionName
     * @param downType
     * @param fileName
     */
    public static void showAutoZxing(final Context context, String titleShow, String actionName, String downType, String fileName) {
        final Dialog dialog_normal_layout = LayoutDialogUtil.createDailog(context, R.layout.dialog_zxing_auto);
        ImageView id_img = (ImageView) dialog_normal_layout.findViewById(R.id.id_img);
        // id_code_layout is the area captured later as the shared image, so what it shows is what
        // the recipient gets.
        final LinearLayout layout = (LinearLayout) dialog_normal_layout.findViewById(R.id.id_code_layout);
        TextView tv_title = (TextView) dialog_normal_layout.findViewById(R.id.tv_title);
        TextView tv_detail = (TextView) dialog_normal_layout.findViewById(R.id.tv_detail);
        TextView tv_sure = (TextView) dialog_normal_layout.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) dialog_normal_layout.findViewById(R.id.tv_cancel);

        tv_title.setText(titleShow);

        tv_detail.setText("动作名称：" + actionName + "\n\n" + "使用方式：请使用《全局快捷方式》APP扫描下载即可");


        // The QR payload is this bean as JSON. It holds the fixed type "ZXING_TYPE_AUTO", the
        // download type and file name passed in, and this device's brand, model and IMEI as user
        // ID.
        ZxingBean mZxingBean = new ZxingBean();
        mZxingBean.setType("ZXING_TYPE_AUTO");
        mZxingBean.setDownType(downType);
        mZxingBean.setFileName(fileName);
        mZxingBean.setUserBrand(PhoneUtil.getBrand());
        mZxingBean.setUserModel(PhoneUtil.getModel());
        mZxingBean.setUserID(PhoneUtil.getIMEI(MyApp.getContext()));
        //生成二维码
        String jsonMessage = new Gson().toJson(mZxingBean);
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        // The code is built at size 500 with the app icon as logo. If creation returns null, the
        // image view keeps what the layout defines.
        Bitmap QrCode = ZxingSdk.createQRCode(jsonMessage, 500, logoBitmap);
        if (QrCode != null) {
            id_img.setImageBitmap(QrCode);
        }

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming renders the code area to a bitmap, saves it as a JPG named from the
                // IMEI plus "ZxingCodeAuto", shares the saved path, then closes the dialog.
                Bitmap bitmap = ImgUtil.viewToBitmap(layout);
                String path = ImgUtil.saveBitmpToAPPFileJPG(bitmap, PhoneUtil.getIMEI(context) + "ZxingCodeAuto");
                MyApp.getInstance().shareImg(MyApp.getContext(), path);
                dialog_normal_layout.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_normal_layout.dismiss();
            }
        });
    }

    /**
     * 返回名字
     *
     * @param mList
     * @return
     */
    public static String findName(List<AutoBean> mList) {
        // Joins automation names with commas and no spaces, with no separator after the last one.
        // ["A","B","C"] gives "A,B,C", and an empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mList.size(); i++) {
            AutoBean mAutoBean = mList.get(i);
            stringBuffer.append(mAutoBean.getAutoName());
            if (i != mList.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }
}
