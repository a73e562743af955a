/*
 * Runs one stored automation action on the calling thread. doAction parses the action's JSON
 * detail and shows a toast naming the step. It then dispatches on the action type to
 * ActionNormalSDK calls, EventBus posts or permission prompts, and blocks for the action's delay
 * before returning. Actions that need on-screen work are not done here: uiMethod posts them as
 * UpdateUiBean events for a subscriber. Because the delay is a Thread.sleep, calling doAction on
 * the main thread would block it for the whole delay.
 */
package com.ixbenex.xiaglobaltool.AutoUtils;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.limot.mylibrary.ArrayGson;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.ActionEnum;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.DetailBean;
import com.ixbenex.xiaglobaltool.BaseAD.BaseAutoThread;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.MediaTypeBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Both annotations mark the class as needing API 21 (Lollipop) or higher.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BaseDoActionUtils {

    private final static String TAG = "BaseDoActionUtils";


    /**
     * A null action does nothing, and a disabled action only shows a "skip" toast with no delay.
     * For an enabled action, anything thrown while parsing or executing is printed and swallowed,
     * including valueOf on an unknown type name. The delay at the end is then skipped too, so the
     * next action starts at once.
     */
    public static void doAction(BaseAutoThread mBaseAutoThread, ActionBean mActionBean) {
        if (mActionBean != null) {
            if (mActionBean.isEnable()) {
                try {
                    //开始执行动作
                    String detailJson = mActionBean.getJsonDetail();
                    String actionTypeStr = mActionBean.getActionType();
                    ArrayGson gson = new ArrayGson();
                    // The detail is parsed before the toast and before the type is resolved, so
                    // unparsable JSON aborts the action silently.
                    DetailBean mDetailBean = gson.fromJson(detailJson, DetailBean.class);
                    String actionRemark = mActionBean.getActionRemark();
                    // The toast prefers the user's remark and falls back to the action name.
                    if (!TextUtils.isEmpty(actionRemark)) {
                        tip("执行：" + actionRemark);
                    } else {
                        tip("执行：" + mActionBean.getActionName());
                    }
                    ActionEnum mActionEnum = ActionEnum.valueOf(actionTypeStr);
                    switch (mActionEnum) {
                        case APP_OPEN:
                            ActionNormalSDK.getInstance().openAPp(MyApp.getContext(), mDetailBean.getPackName(), true);
                            break;
                        case TOOL_SHORTCUT_APP_SHARE:
                            uiMethod(mDetailBean, mActionEnum);
                            break;
                        case TOOL_QQ:
                            ActionNormalSDK.getInstance().talkQQ(MyApp.getContext(), mDetailBean.getText());
                            break;
                        case TOOL_CALL:
                            // Dialling happens inside the permission callback, which may arrive
                            // after this method has moved on to the delay. If permission is
                            // refused, nothing is dialled.
                            YYPerUtils.call(new OnPerListener() {
                                @Override
                                public void result(boolean granted, String message) {
                                    if (granted) {
                                        ActionNormalSDK.getInstance().call(MyApp.getContext(), mDetailBean.getText());
                                    }
                                }
                            });
                            break;
                        case TOOL_URL_SCHEME:
                            ActionNormalSDK.getInstance().openUrlScheme(MyApp.getContext(), mDetailBean.getText());

                            break;
                        case TOOL_WEB:
                            ActionNormalSDK.getInstance().openWeb(MyApp.getContext(), mDetailBean.getText());

                            break;
                        case TOOL_SHORTCUT_RECT_SHARE:
                            uiMethod(mDetailBean, mActionEnum);
                            break;
                        case TOOL_SHORTCUT_APP:
                            uiMethod(mDetailBean, mActionEnum);
                            break;
                        case TOOL_GIF:
                            uiMethod(mDetailBean, mActionEnum);
                            break;
                        case TOOL_ZXING_RESLOVE:
                            uiMethod(mDetailBean, mActionEnum);
                            break;
                        case TOOL_WX_SAO:
                            ActionNormalSDK.getInstance().toolWxZxing(MyApp.getContext());
                            break;
                        case TOOL_ZFB_SAO:
                            ActionNormalSDK.getInstance().openZfbZxing(MyApp.getContext());
                            break;
                        case TOOL_ZFB_SHOU:
                            ActionNormalSDK.getInstance().openZfbShou(MyApp.getContext());
                            break;
                        case TOOL_ZFB_FU:
                            ActionNormalSDK.getInstance().toolZfbCode(MyApp.getContext());
                            break;
                        case TOOL_MUSIC_PLAY:
                            //通过EventBus发送媒体事件
                            EventBus.getDefault().post(new MediaTypeBean(MediaTypeBean.MediaType.paly));
                            break;
                        case TOOL_MUSIC_PAUSE:
                            EventBus.getDefault().post(new MediaTypeBean(MediaTypeBean.MediaType.pause));
                            break;
                        case TOOL_MUSIC_PRE:
                            EventBus.getDefault().post(new MediaTypeBean(MediaTypeBean.MediaType.pre));
                            break;
                        case TOOL_MUSIC_NEXT:
                            EventBus.getDefault().post(new MediaTypeBean(MediaTypeBean.MediaType.next));
                            break;
                        // The three ringer modes share one permission check, and the inner switch
                        // then picks the mode.
                        case SYSTEM_MODEL_STANDER:
                        case SYSTEM_MODEL_VIBRARY:
                        case SYSTEM_MODEL_QUEIT:
                            //判断权限
                            NotificationManager mNotificationManager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                            // From Android 7.0 (N), changing the ringer mode this way needs
                            // notification policy (Do Not Disturb) access. Without it, the
                            // settings screen is opened from the application context, which is why
                            // FLAG_ACTIVITY_NEW_TASK is added.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                if (!mNotificationManager.isNotificationPolicyAccessGranted()) {
                                    intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApp.getContext().startActivity(intent);
                                    ToastUtil.warning("请先找到全局快捷方式，然后打开免打扰权限！");
                                    // This return leaves doAction before the delay, so the next
                                    // action follows without waiting.
                                    return;
                                }
                            }
                            switch (mActionEnum) {
                                case SYSTEM_MODEL_QUEIT:
                                    ActionNormalSDK.getInstance().noRingAndVibrateModel(MyApp.getContext());
                                    break;
                                case SYSTEM_MODEL_VIBRARY:
                                    ActionNormalSDK.getInstance().vibrateModel(MyApp.getContext());

                                    break;
                                case SYSTEM_MODEL_STANDER:
                                    ActionNormalSDK.getInstance().ringAndVibrateModel(MyApp.getContext());
                                    break;
                            }
                            break;
                        case SYSTEM_WIFI:
                            ActionNormalSDK.getInstance().controlWifi(MyApp.getContext(), mDetailBean.isOpen());
                            break;
                        case SYSTEM_BLUE:
                            ActionNormalSDK.getInstance().controlBlueTooth(MyApp.getContext(), mDetailBean.isOpen());
                            break;
                        case SYSTEM_LIGHT:
                            ActionNormalSDK.getInstance().controlLight(MyApp.getContext(), mDetailBean.isOpen());
                            break;
                        case SYSTEM_VOLUME_NUM:
                            ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(), mDetailBean.getProgress());
                            break;
                        case SYSTEM_SCREEN_NUM:
                            // Brightness is written only when YYPerUtils.hasSystemSetting reports
                            // true. Otherwise the user is warned and sent to the permission page,
                            // and the brightness stays unchanged for this run.
                            if (YYPerUtils.hasSystemSetting()) {
                                ActionNormalSDK.getInstance().saveBrightness(MyApp.getContext(), mDetailBean.getProgress());
                            } else {
                                ToastUtil.warning("请先打开系统设置！");
                                ActionNormalSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                            }
                            break;
                        case SYSTEM_GOTO_SETTING:
                            //10.跳转到系统设置页面
                            ActionNormalSDK.getInstance().gotoSystemSetting(MyApp.getContext());

                            break;
                        case SYSTEM_GOTO_WIFI:
                            //11.跳转到系统WIFI设置页面
                            ActionNormalSDK.getInstance().gotoSetingWifi(MyApp.getContext());

                            break;
                        case SYSTEM_GOTO_FLY:
                            //12.跳转到飞行模式环境
                            ActionNormalSDK.getInstance().gotoSetingFLy(MyApp.getContext());

                            break;
                        case SYSTEM_GOTO_DEV:
                            //13.跳转到开发者模式
                            ActionNormalSDK.getInstance().gotoSettingDeveloper(MyApp.getContext());

                            break;
                        case SYSTEM_GOTO_TF:
                            //14.跳转到存储空间
                            ActionNormalSDK.getInstance().gotoSettingMemory(MyApp.getContext());

                            break;
                        case SYSTEM_GOTO_APP:
                            //15.跳转到应用界面
                            ActionNormalSDK.getInstance().gotoSettingAppList(MyApp.getContext());
                            break;
                        case SYSTEM_GOTO_AS:
                            //无障碍快捷方式
                            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());

                            break;
                        case TIP_DIALOG_IMG_ONE:
                            uiMethod(mDetailBean, mActionEnum);

                            break;
                        case TIP_SPEAK:
                            ActionNormalSDK.getInstance().speakText(MyApp.getContext(), mDetailBean.getText());

                            break;
                    }

                    // getDelayTime is in milliseconds when isMsUnit is true and in seconds
                    // otherwise. A delay of 3 means 3 ms in the first case and 3 × 1000 = 3000 ms
                    // in the second.
                    if (mActionBean.isMsUnit()) {
                        mySleep(mBaseAutoThread, mActionBean.getDelayTime());
                    } else {
                        mySleep(mBaseAutoThread, mActionBean.getDelayTime() * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tip("跳过：" + mActionBean.getActionName());

            }
        }
    }

    /**
     * 通过EventBus发送事件更新UI
     *
     * @param mDetailBean
     * @param mActionEnum
     */
    private static void uiMethod(DetailBean mDetailBean, ActionEnum mActionEnum) {
        // The UI-bound actions (shortcut sharing, GIF, QR decoding, image dialog) are only posted
        // here. Nothing waits for the subscriber, so the action's delay starts right after
        // posting.
        EventBus.getDefault().post(new UpdateUiBean(mActionEnum, mDetailBean));
    }

    /**
     * This field is static and shared by every call; only the ringer-mode branch assigns it, each
     * time with a new settings intent.
     */
    private static Intent intent;

    /**
     * 等待在执行某动作
     *
     * @param mBaseAutoThread
     * @param delayTime
     */
    private static void mySleep(BaseAutoThread mBaseAutoThread, int delayTime) {
        try {
            // Blocks the calling thread for delayTime milliseconds. An interrupt ends the wait
            // early and is printed, and Thread.sleep leaves the thread's interrupt status cleared.
            // A negative time makes Thread.sleep throw IllegalArgumentException, which only
            // doAction's catch handles.
            Thread.sleep(delayTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行中的提示
     *
     * @param text
     */
    public static void tip(String text) {
        // Every step's toast, whether run or skipped, goes through ToastUtil.info.
        ToastUtil.info(text);
    }

}
