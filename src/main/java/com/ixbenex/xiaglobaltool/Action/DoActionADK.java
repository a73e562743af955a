/*
 * Runs one user-configured action at a time. doAction turns an ActionBean's action type string
 * into an ActionEnum and checks that any app the action needs is installed. doActionMethod then
 * switches on the enum to call the matching helper. Most helpers build an Intent for a settings
 * page, URL scheme, launch intent or share target, start it from the application context with
 * FLAG_ACTIVITY_NEW_TASK, and turn a failure into a toast or a printed trace. Other helpers change
 * ringer mode, music volume, brightness, flashlight, clipboard, wake lock or keyguard through
 * system services. Camera, scan and screenshot actions run as chains of asynchronous SDK callbacks
 * that end in an image dialog, a share intent or a copy-text dialog.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.ZxindSDK.ZxingSdk;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.Util.ImgUtil;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.Util.TimeUtils;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.opencv.scan.SDK.YYScanSDK;

public class DoActionADK {
    /**
     * Created eagerly when the class loads; with the private constructor below it is the only
     * instance, so mIntent and mFlashUtils are shared by every caller.
     */
    private static final DoActionADK ourInstance = new DoActionADK();
    public final String TAG = "ActionMethod";
    /**
     * Each intent-building helper overwrites this field before starting it, so after any call it
     * holds the most recent Intent, not one owned by a particular action.
     */
    public Intent mIntent;
    /**
     * Records what this class last requested for the flashlight, not the hardware state read back.
     */
    public boolean mLightOpen;
    /**
     * Created lazily by openLight or closeLight with the first context passed in, then reused for
     * every later flashlight call; later contexts are not used to rebuild it.
     */
    private FlashUtils mFlashUtils;

    /**
     * Always returns the same instance, so state kept in fields carries over between actions.
     */
    public static DoActionADK getInstance() {
        return ourInstance;
    }

    private DoActionADK() {
    }

    /**
     * Entry point for running a stored action; the passed context is used only where a helper
     * needs it, such as permission requests, while most helpers run against MyApp.getContext().
     */
    public void doAction(Context context, ActionBean bean) {

        // valueOf throws on an unknown name and on a null type; the empty catch leaves actionEnum
        // null in both cases so the unrecognised-action toast below handles them.
        ActionEnum actionEnum = null;
        try {
            actionEnum = ActionEnum.valueOf(bean.getActionType());
        } catch (Exception e) {
        }

        if (actionEnum == null) {
            ToastUtil.err("此动作无法识别");
            return;
        }

        // An empty limit package means the action needs no third-party app; a non-empty one must
        // appear among the installed packages or the user is asked to install the named app and
        // nothing runs.
        String packName = actionEnum.getLimitPackName();

        if (!TextUtils.isEmpty(packName)) {
            if (checkHasPackName(MyApp.getContext(), packName)) {
                doActionMethod(context, bean, actionEnum);
            } else {
                ToastUtil.err("请先安装" + actionEnum.getLimitAPPName() + "！");
            }
        } else {
            doActionMethod(context, bean, actionEnum);
        }

    }

    /**
     * Reads the action's detail bean once, final so the anonymous callbacks below can read its
     * text after the permission or capture result arrives.
     */
    private void doActionMethod(Context context, ActionBean actionBean, ActionEnum actionEnum) {
        final DetailBean bean = actionBean.getMDetailBean();

        // Each case reads only the detail fields it needs: isOpen for the light, getProgress for
        // volume and brightness, getText for QQ, phone, web and image paths, getPackName for app
        // launch.
        switch (actionEnum) {
            case SYSTEM_LIGHT:
                // Applies the on/off state the editor stored and records it.
                mLightOpen = bean.isOpen();
                controlLight(MyApp.getContext(), mLightOpen);
                break;
            case SYSTEM_VOLUME_NUM:
                controlVolume(MyApp.getContext(), bean.getProgress());
                break;
            case SYSTEM_SCREEN_NUM:
                // When the check fails the user is sent to the write-settings page and the
                // brightness is not changed, so the action must be run again afterwards; scaling
                // example with integer division: progress 50 gives 12750 / 100 = 127, and 100
                // gives 255.
                if (YYPerUtils.hasSystemSetting()) {
                    // The editor stores a percentage; the system setting takes 0..255.
                    saveBrightness(MyApp.getContext(), bean.getProgress() * 255 / 100);
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开系统设置");
                    gotoSystemPermissionSetting(MyApp.getContext());
                }
                break;
            case SYSTEM_MODEL_QUEIT:
            case SYSTEM_MODEL_STANDER:
            case SYSTEM_MODEL_VIBRARY:
                // The three ringer modes share the access check below and then split in the inner
                // switch, so the check stays in one place.
                NotificationManager notificationManager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // From N on, changing the ringer mode in ways that touch Do Not Disturb throws
                // SecurityException without notification policy access, so without it the user is
                // taken to that settings page and the method returns with the mode unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                        mIntent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(mIntent);
                        YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开免打扰权限");
                        return;
                    }
                }

                switch (actionEnum) {
                    case SYSTEM_MODEL_QUEIT:
                        noRingAndVibrateModel(MyApp.getContext());
                        break;
                    case SYSTEM_MODEL_STANDER:
                        ringAndVibrateModel(MyApp.getContext());
                        break;
                    case SYSTEM_MODEL_VIBRARY:
                        vibrateModel(MyApp.getContext());
                        break;
                }
                break;
            // setPackage restricts resolution to that single package, so if it has no activity for
            // this action startActivity throws ActivityNotFoundException, which the catch turns
            // into the unsupported-device toast.
            case TOOL_WX_AUDIO:
                try {
                    mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                    mIntent.setPackage("com.tencent.mm");
                    mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_voip_audio");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("此手机不支持！");
                }
                break;
            // Same dispatch intent as the audio case above; only the launch-type extra differs.
            case TOOL_WX_VIDEO:
                try {
                    mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                    mIntent.setPackage("com.tencent.mm");
                    mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_voip");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("此手机不支持！");
                }
                break;
            case TOOL_ZFB_SHOU:
                openZfbShou(MyApp.getContext());
                break;
            // Same dispatch intent again, with the launch-type extra selecting a different screen.
            case TOOL_WX_CODE:
                try {
                    mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                    mIntent.setPackage("com.tencent.mm");
                    mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_my_qrcode");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("此手机不支持！");
                }
                break;
            // Same dispatch intent again; only the launch-type extra changes.
            case TOOL_WX_FU:
                try {
                    mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                    mIntent.setPackage("com.tencent.mm");
                    mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_offline_wallet");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("此手机不支持！");
                }
                break;
            case TOOL_ZFB_FU:
                toolZfbCode(MyApp.getContext());
                break;
            // The stored text is appended to the chat URI as the account id without any escaping.
            case TOOL_QQ:
                talkQQ(MyApp.getContext(), bean.getText());
                break;
            case TOOL_CALL:
                // Placing a call with ACTION_CALL needs the phone permission, so the call is made
                // only inside the callback and only when the helper reports isAllow true; a denial
                // ends the action silently.
                YYPerUtils.callThree(context, "拨号需要先申请电话权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean isAllow, String type) {
                        if (isAllow) {
                            call(MyApp.getContext(), bean.getText());
                        }
                    }
                });
                break;
            case TOOL_WEB:
                openWeb(MyApp.getContext(), bean.getText());
                break;
            case TOOL_CUT_RECT:
                // Thread.sleep blocks whichever thread runs doAction for 100 ms before the capture
                // starts; on the main thread the UI stalls for that time.
                mySleep(100);
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {

                    @Override
                    public void result(boolean isSuccess, Bitmap screenBitmap) {
                        // The screenshot is written as a JPG named by a fresh TimeUtils.createID()
                        // and the dialog is given the saved path, not the bitmap; isSuccess is not
                        // consulted.
                        String imgPath = ImgUtil.saveBitmpToAPPFileJPG(screenBitmap, TimeUtils.createID());
                        MyApp.getInstance().showImgDialog(imgPath);
                    }
                });
                break;
            case TOOL_CUT_FULL:
                mySleep(100);
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {

                    @Override
                    public void result(boolean isSuccess, Bitmap screenBitmap) {
                        String imgPath = ImgUtil.saveBitmpToAPPFileJPG(screenBitmap, TimeUtils.createID());
                        MyApp.getInstance().showImgDialog(imgPath);
                    }
                });
                break;
            case TOOL_ShowImg:
                // The stored text is treated as a file path; the dialog gets the absolute path
                // only when the file exists, otherwise an error toast is shown.
                String imgPath = bean.getText();
                File file = new File(imgPath);
                if (file.exists()) {
                    MyApp.getInstance().showImgDialog(file.getAbsolutePath());
                } else {
                    ToastUtil.err("图片不存在！");
                }
                break;
            case APP_OPEN:
                // false selects the plain NEW_TASK flag in openAPp, without CLEAR_TOP.
                openAPp(MyApp.getContext(), bean.getPackName(), false);
                break;
            case SYSTEM_GOTO_SETTING:
                gotoSystemSetting(MyApp.getContext());
                break;
            case SYSTEM_GOTO_AS:
                gotoAssibilityPermissionSetting(MyApp.getContext());
                break;
            case SYSTEM_GOTO_DEV:
                gotoSettingDeveloper(MyApp.getContext());
                break;
            case SYSTEM_GOTO_WIFI:
                gotoSetingWifi(MyApp.getContext());
                break;
            case SYSTEM_GOTO_FLY:
                gotoSetingFLy(MyApp.getContext());
                break;
            case SYSTEM_GOTO_TF:
                gotoSettingMemory(MyApp.getContext());
                break;
            case SYSTEM_GOTO_APP:
                gotoSettingAppList(MyApp.getContext());
                break;
            case TBBuy:
                buyMethodTB(context);
                break;
            case JDBuy:
                buyMethodJD(context);
                break;
            case WxSend:
                wxSendMethod(context);
                break;
            case Zxing_SAO:
                // Only a non-empty scan result opens the dialog; in it, the second button ("复制")
                // reports isSure true, which copies the text and confirms with a toast, while
                // cancelling does nothing.
                ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {

                    @Override
                    public void result(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "识别结果", result, true, true, "取消", "复制", new LayoutDialogUtil.OnResultClickListener() {

                                @Override
                                public void result(boolean isSure) {
                                    if (isSure) {
                                        setCopyText(MyApp.getContext(), result);
                                        ToastUtil.success("复制成功！");
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case Zxing_CUT:
                mySleep(100);
                // Unlike TOOL_CUT_RECT, the cropped bitmap is not saved; it is decoded directly
                // and only non-empty decoded text is shown, with the same copy-on-confirm dialog
                // as Zxing_SAO.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {

                    @Override
                    public void result(boolean isSuccess, Bitmap screenBitmap) {
                        String zxingResul = ZxingSdk.resloveBtimap(screenBitmap);

                        if (!TextUtils.isEmpty(zxingResul)) {
                            LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "识别结果", zxingResul, true, true, "取消", "复制", new LayoutDialogUtil.OnResultClickListener() {

                                @Override
                                public void result(boolean isSure) {
                                    if (isSure) {
                                        setCopyText(MyApp.getContext(), zxingResul);
                                        ToastUtil.success("复制成功！");
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case Doc:
                docMethod(context);
                break;
            case WxZxing:
                wxZxing(MyApp.getContext());
                break;
            case JDZxing:
                // These cases hand a fixed URL scheme to openUrlScheme, which shows an unsupported
                // toast when no installed app handles it.
                openUrlScheme(MyApp.getContext(), "openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"saoasao\"}");
                break;
            case TbZxing:
                openUrlScheme(MyApp.getContext(), "taobao://tb.cn/n/scancode");
                break;
            case MtZxing:
                openUrlScheme(MyApp.getContext(), "imeituan://www.meituan.com/scanQRCode");
                break;
            case ZfbZxing:
                zfbZxing(MyApp.getContext());
                break;
            case YsfZxing:
                openUrlScheme(MyApp.getContext(), "upwallet://native/scanCode");
                break;
            case FSZxing:
                openUrlScheme(MyApp.getContext(), "feishu://applink.feishu.cn/client/qrcode/main");
                break;
            case BBZxing:
                openUrlScheme(MyApp.getContext(), "bilibili://qrcode");
                break;
        }
    }

    //扫描文档
    private void docMethod(Context context) {
        // Chain on permission: camera scan, save the first returned bitmap, run filterImage on
        // that saved file, save the first filtered bitmap, then show it; each step runs only when
        // the previous callback reports success.
        YYPerUtils.cameraThree(context, "扫描文档需要先申请相机权限哦", new OnPerListener() {

            @Override
            public void result(boolean isAllow, String type) {
                if (isAllow) {
                    YYScanSDK.getInstance().cameraScan(MyApp.getContext(), new YYScanSDK.OnBitmapListResultListener() {

                        @Override
                        public void result(boolean isSuccess, List<Bitmap> bitmapList) {
                            if (isSuccess) {
                                // Only index 0 is used, so a successful scan is expected to return
                                // at least one bitmap; an empty list would throw here.
                                final String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmapList.get(0), TimeUtils.createID());

                                // filterImage takes a path rather than a bitmap, which is why the
                                // raw scan is saved to a file first; the raw file stays on disk
                                // next to the filtered one.
                                YYScanSDK.getInstance().filterImage(MyApp.getContext(), imgPath, new YYScanSDK.OnBitmapListResultListener() {

                                    @Override
                                    public void result(boolean isSuccess, List<Bitmap> bitmapList) {
                                        if (isSuccess) {
                                            String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmapList.get(0), TimeUtils.createID());
                                            MyApp.getInstance().showImgDialog(imgPath);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    //延迟
    public void mySleep(int time) {
        // Any interruption is printed and the method returns early; it does not restore the
        // interrupt flag.
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void buyMethodJD(Context context) {
        // Chain for photo product search: permission check, camera capture, rectangular crop of
        // the first photo, save the crop as a JPG, then share it to a fixed activity through
        // jindonBuy; cancelling the camera does nothing and a denied permission shows a warning.
        YYPerUtils.cameraThree(context, "拍照识别商品需要先申请相机进行拍照哦", new OnPerListener() {

            @Override
            public void result(boolean isAllow, String type) {
                if (isAllow) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {

                        @Override
                        public void onResult(ArrayList<Photo> resultList, boolean original) {
                            // Reads the first photo only, so the camera result list must hold at
                            // least one item.
                            final String path = resultList.get(0).path;

                            YYCutSDK.getInstance(MyApp.getContext()).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {

                                @Override
                                public void result(boolean isSuccess, String imgPath, Bitmap bitmap) {
                                    // The crop callback's own imgPath is not used; the returned
                                    // bitmap is saved again under a new ID and that new path is
                                    // shared.
                                    final String imgPath2 = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                                    jindonBuy(imgPath2);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.warning("缺少相机权限！");
                }
            }
        });
    }

    public void buyMethodTB(Context context) {
        // Identical chain to buyMethodJD; only the final share target differs, via taobBuy.
        YYPerUtils.cameraThree(context, "拍照识别商品需要先申请相机进行拍照哦", new OnPerListener() {

            @Override
            public void result(boolean isAllow, String type) {
                if (isAllow) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {

                        @Override
                        public void onResult(ArrayList<Photo> resultList, boolean original) {
                            final String path = resultList.get(0).path;

                            YYCutSDK.getInstance(MyApp.getContext()).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {

                                @Override
                                public void result(boolean isSuccess, String imgPath, Bitmap bitmap) {
                                    final String imgPath2 = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                                    taobBuy(imgPath2);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.warning("缺少相机权限！");
                }
            }
        });
    }

    public void wxSendMethod(Context context) {
        // Identical chain to buyMethodJD; the cropped image goes to wxSend instead.
        YYPerUtils.cameraThree(context, "拍照并添加到微信收藏需要先申请相机进行拍照哦", new OnPerListener() {

            @Override
            public void result(boolean isAllow, String type) {
                if (isAllow) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {

                        @Override
                        public void onResult(ArrayList<Photo> resultList, boolean original) {
                            final String path = resultList.get(0).path;

                            YYCutSDK.getInstance(MyApp.getContext()).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {

                                @Override
                                public void result(boolean isSuccess, String imgPath, Bitmap bitmap) {
                                    final String imgPath2 = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                                    wxSend(imgPath2);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.warning("缺少相机权限！");
                }
            }
        });
    }

    public void taobBuy(String filePath) {
        // Each of these three wrappers fixes the package and activity class that shareByAppOfPng
        // targets.
        shareByAppOfPng(filePath, "com.taobao.taobao", "com.etao.feimagesearch.IrpActivity");
    }

    public void jindonBuy(String filePath) {
        shareByAppOfPng(filePath, "com.jingdong.app.mall", "com.jingdong.app.mall.open.PhotoBuyActivity");
    }

    public void wxSend(String filePath) {
        shareByAppOfPng(filePath, "com.tencent.mm", "com.tencent.mm.ui.tools.AddFavoriteUI");
    }

    /**
     * 根据APP分享文件到指定APP
     *
     * @param filePath
     */
    public void shareByAppOfPng(String filePath, String packname, String className) {
        try {
            // An empty path shows the share-failed toast and starts nothing; the file itself is
            // not checked for existence.
            if (TextUtils.isEmpty(filePath)) {
                ToastUtil.err("分享失败！");
            } else {
                Uri uri1 = Uri.fromFile(new File(filePath));
                Uri uri2;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri2 = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(filePath));
                } else {
                    uri2 = uri1;
                }

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri2);   //分享图片的uri
                shareIntent.setType("image/*");

                // An explicit component sends the image straight to that one activity; if it does
                // not exist, startActivity throws and the catch shows the unsupported toast.
                shareIntent.setComponent(new ComponentName(packname, className));

                // The flag is set on the inner intent and again on the chooser, because
                // createChooser returns a new Intent and starting an activity from the application
                // context requires FLAG_ACTIVITY_NEW_TASK on the intent actually started.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent = Intent.createChooser(shareIntent, "分享到");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                MyApp.getContext().startActivity(shareIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持！");
        }
    }

    /**
     * 根据APP分享文字到指定APP
     */
    public void shareByAppOfText(String text, String packname, String className) {
        // Text version of shareByAppOfPng: same explicit component, chooser wrapping and flags,
        // with the text in EXTRA_TEXT and type text/plain; empty text shows the failure toast.
        try {
            if (TextUtils.isEmpty(text)) {
                ToastUtil.err("分享失败！");
            } else {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);

                shareIntent.setType("text/plain");

                shareIntent.setComponent(new ComponentName(packname, className));
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent = Intent.createChooser(shareIntent, "分享到");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(shareIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持！");
        }
    }

    public boolean checkHasPackName(Context context, String packName) {
        boolean haspackName = false;

        PackageManager packageManager = context.getPackageManager();
        // Linear scan over every installed package with no extra flags; returns true on the first
        // exact, case-sensitive match, and false for an empty list, a null list or a null
        // packName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packName)) {
                    haspackName = true;
                    break;
                }
            }
        }

        return haspackName;
    }

    public void wxZxing(Context context) {
        try {
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity; the putExtra call then throws and the catch reports it as "not
            // installed".
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装微信！");
        }
    }

    public void zfbZxing(Context context) {
        try {
            // Same shape as toolZfbCode and openZfbShou, differing only in the saId value; a
            // missing handler lands in the catch and shows the install prompt.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");

            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }

    //打开应用
    public void openAPp(Context context, String packName, boolean isActivity) {
        try {
            // A null launch intent for an unknown package makes the next line throw, so unknown
            // packages end in the "cannot open" toast.
            mIntent = context.getPackageManager().getLaunchIntentForPackage(packName);
            // isActivity true adds CLEAR_TOP so an existing instance of the launched activity is
            // brought forward with the ones above it cleared; false only starts it in a new task.
            if (isActivity) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("无法打开此应用");
        }
    }

    public void controlWifi(Context context, boolean open) {
        // Passes the flag straight to WifiManager with no result check, so a refused change goes
        // unreported.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(open);
    }

    public boolean isScreenPortrait(Context context) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    //通过URL Scheme打开页面
    public void openUrlScheme(Context context, String url) {
        try {
            // CLEAR_TOP is added alongside NEW_TASK; ActivityNotFoundException for a scheme no app
            // handles is caught and shown as unsupported.
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("不支持此快捷方式！");
        }
    }

    public void controlFlow(Context context, boolean open) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class[] argsClass = new Class[1];
            argsClass[0] = boolean.class;
            // Looks up a setMobileDataEnabled(boolean) method on the ConnectivityManager object by
            // reflection; when it is absent or refused, the exception is only printed and nothing
            // tells the caller.
            Method method = connectivityManager.getClass().getMethod("setMobileDataEnabled", argsClass);
            method.invoke(connectivityManager, open);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopApp(Context context, String packName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Each running process whose name equals packName exactly is passed to killProcess, so
        // processes with a suffix such as packName plus ":name" are not matched.
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process.processName.equals(packName)) {
                android.os.Process.killProcess(process.pid);
            }
        }

    }

    public void installApk(Context context, String filePath) {
        try {
            File file = new File(filePath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            // From N on, a file:// URI in an intent throws; the file goes through the provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                // The read grant lets the installer open the content URI from the provider; any
                // exception ends the method silently with no message.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);

        } catch (Exception e) {
        }
    }

    public void unInstallAPP(Context context, String packName) {
        try {
            // The package: URI names the app for ACTION_DELETE, which opens the system uninstall
            // confirmation rather than removing the app directly.
            Uri packageUri = Uri.fromParts("package", packName, null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入SD卡管理界面
     */
    public void gotoSettingMemory(Context context) {
        try {
            // This and the following settings helpers share one pattern: a fixed Settings action,
            // NEW_TASK so the application context can start it, and failures printed only.
            mIntent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入Wifi管理页面
     */
    public void gotoSetingWifi(Context context) {
        try {
            // Opens the Wi-Fi settings page; nothing changes the Wi-Fi state itself.
            mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入飞行模式设置页面
     */
    public void gotoSetingFLy(Context context) {
        try {
            // Same page as gotoSettingFly further down.
            mIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入NFC的设置页面
     */
    public void gotoSetingNFC(Context context) {
        try {
            // Unlike gotoSettingNFC, this opens the page regardless of the NFC state and adds
            // NEW_TASK.
            mIntent = new Intent(Settings.ACTION_NFC_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入GPS管理页面
     */
    public void gotoSettingGPS(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the location settings activity cannot be started, the same intent is retargeted to
        // the main settings page; that second start is outside the try, so its failure propagates
        // to the caller.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * 进入NFC设置界面
     */
    private void gotoSettingNFC(Context context) {
        try {
            NfcAdapter nAdapter = NfcAdapter.getDefaultAdapter(context);
            // A device without NFC hardware gets a null adapter and the method returns without
            // opening anything.
            if (nAdapter == null) return;
            // The settings page is opened only while NFC is off; no NEW_TASK flag is added, so
            // from a non-Activity context startActivity throws and the catch only prints it.
            if (!nAdapter.isEnabled()) {
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入所有应用列表(已安装)
     */
    public void gotoSettingAppList(Context context) {
        try {
            // Opens the list of all installed applications; the action is used by SYSTEM_GOTO_APP.
            mIntent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入系统设置
     */
    public void gotoSystemSetting(Context context) {
        try {
            // Main settings page, also the target of SYSTEM_GOTO_SETTING.
            mIntent = new Intent(Settings.ACTION_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入Reservice
     */
    public void gotoSettingReservice(Context context) {
        try {
            // Opens the same accessibility page as gotoAssibilityPermissionSetting, but without
            // CLEAR_TOP.
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入系统飞行模式界面
     */
    public void gotoSettingFly(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入开发者选项界面
     */
    public void gotoSettingDeveloper(Context context) {
        try {
            // On devices where developer options have not been enabled this page may not exist;
            // the exception is then only printed.
            mIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入到悬浮窗授权页面
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void gotoFloatPermissionSetting(Context context) {
        try {
            // The package: data opens the overlay permission page for this app only rather than
            // the full list.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入辅助功能授权页面
     */
    public void gotoAssibilityPermissionSetting(Context context) {
        try {
            // Used by SYSTEM_GOTO_AS; CLEAR_TOP is added to NEW_TASK here.
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 铃声和震动
     */
    public void ringAndVibrateModel(Context context) {
        // Sets normal ring, then turns vibration on for both ringer and notification types;
        // doActionMethod calls this only after the notification policy check on N and later.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
    }

    /**
     * 只有震动
     */
    public void vibrateModel(Context context) {
        // Vibrate-only ringer mode, with vibration switched on for ringer and notification types.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
    }

    /**
     * 静音，无铃声无震动
     */
    public void noRingAndVibrateModel(Context context) {
        // Silent ringer mode, with vibration switched off for both types; from N on this is the
        // mode change that needs notification policy access.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
    }

    //打开或关闭手电筒
    public void controlLight(Context context, boolean open) {
        // Delegates to the shared FlashUtils; mLightOpen is not updated here, only in
        // doActionMethod.
        if (open) {
            openLight(context);
        } else {
            closeLight(context);
        }
    }

    public void openLight(Context context) {
        // The check-then-create is not synchronised, so it relies on being called from one thread.
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }

        mFlashUtils.open();
    }

    public void closeLight(Context context) {
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }

        mFlashUtils.close();
    }

    public void controlVolume(Context context, int volume) {
        // Input is a percentage clamped to 0..100, then scaled to the stream's own steps, e.g.
        // with a maximum of 15, 50 gives 750 / 100 = 7, and 120 is clamped to 100 and gives 15.
        if (volume < 0) {
            volume = 0;
        }

        if (volume > 100) {
            volume = 100;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division rounds down, so small percentages can reach 0, e.g. 5 with a maximum of
        // 15 gives 75 / 100 = 0.
        int num = volume * streamMaxVolume / 100;
        if (num > streamMaxVolume) {
            num = streamMaxVolume;
        }

        if (num <= 0) {
            num = 0;
        }
        // FLAG_SHOW_UI shows the system volume panel while the music stream is set.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                num,
                AudioManager.FLAG_SHOW_UI
        );
    }

    public boolean isAutoBrightness(Context aContext) {
        boolean automicBrightness = false;
        ContentResolver aContentResolver = aContext.getContentResolver();
        try {
            // Returns false both for manual mode and when the setting is missing, since the
            // exception is caught and printed.
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    public void stopAutoBrightness(Context aContext) {
        Settings.System.putInt(aContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public void startAutoBrightness(Context aContext) {
        Settings.System.putInt(aContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public void saveBrightness(Context context, int brightness) {
        // Switches to manual mode first so the written level is the one applied instead of being
        // overridden by automatic adjustment; the value is written unchecked, so callers keep it
        // within 0..255.
        stopAutoBrightness(context);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Notifies observers of the brightness setting URI after the write.
        resolver.notifyChange(uri, null);
    }

    /**
     * 发短信
     *
     * @param phoneNumbers
     */
    public void sendMsg(Context context, String phoneNumbers, String text) {
        // All spaces are removed before validation, e.g. "123 456" becomes "123456"; a null number
        // throws here.
        phoneNumbers = phoneNumbers.replaceAll(" ", "");
        // A number that fails isGlobalPhoneNumber is dropped without any message, and no SMS
        // screen opens.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumbers)) {
            mIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("smsto:" + phoneNumbers));
            mIntent.putExtra("sms_body", text);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);

        }
    }

    public void call(Context context, String phoneNumber) {
        try {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // TOOL_CALL requests the phone permission first; a SecurityException or missing
            // handler is only printed.
            mIntent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            mIntent.setData(data);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统方法发邮件
     *
     * @param address
     * @param subject
     */
    @SuppressWarnings("unused")
    private void sendMail(Context context, String address, String subject, String body) {
        // Same mailto intent as sendEmail below; the subject and body travel as extras.
        try {
            mIntent = new Intent(Intent.ACTION_SENDTO);
            mIntent.setData((Uri.parse("mailto:" + address)));
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            mIntent.putExtra(Intent.EXTRA_TEXT, body);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toolWxZxing(Context context) {
        try {
            // Same launch intent and scanner extra as wxZxing, but failures are swallowed with no
            // toast.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {

        }
    }

    //账号付款信息
    public void toolZfbCode(Context context) {
        try {
            // Failures here are swallowed silently, unlike zfbZxing, which shows an install
            // prompt.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");

            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    //我要收款码
    public void openZfbShou(Context context) {
        try {
            // Same pattern as toolZfbCode with a different saId; any failure is swallowed.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000123");

            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    //打开支付宝扫一扫
    public void openZfbZxing(Context context) {
        try {
            // Builds the same URI as zfbZxing but gives no feedback when it fails.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");

            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    public void toolBaidu(Context context) {
        try {
            // Opens the fixed http address in whatever app handles ACTION_VIEW for it; only the
            // data URI differs from toolBaiduLanguage.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse("http://baidu.com"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toolBaiduLanguage(Context context) {
        try {
            // Same pattern as toolBaidu with a different fixed address.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse("http://fanyi.baidu.com/?aldtype=16047#auto/zh"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //唤醒屏幕
    @SuppressLint("MissingPermission")
    public void wakeUpAndUnlock(Context context) {
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isScreenOn reports whether the screen is on; a SCREEN_BRIGHT lock with
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, so the wake-up happens even
        // though the lock is released right after, and the 10000 ms timeout bounds how long it
        // could be held.
        if (!pm.isScreenOn()) {
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            //点亮屏幕
            mWakelock.acquire(10000);
            //释放
            mWakelock.release();
        }
        //得到键盘锁管理器
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        @SuppressLint("InvalidWakeLockTag") KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
        //解锁
        keyguardLock.reenableKeyguard();
        // disableKeyguard, run last on the newly created lock, is the call that hides the lock
        // screen; it has no effect on a secure lock screen.
        keyguardLock.disableKeyguard();
    }

    public void wakeUp(Context context) {
        try {
            // Runs the full wake-and-unlock first; the steps below repeat the wake and then act on
            // the lock state.
            wakeUpAndUnlock(context);
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("");
            // The second lock is acquired without a timeout only if the screen is still off.
            if (!powerManager.isScreenOn()) {
                //点亮屏幕 上面完成则无意义
                wakeLock.acquire();
            }
            // isDeviceLocked exists from LOLLIPOP_MR1 only, so on older versions this method does
            // nothing after the wake step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                //判断设备是否处于锁定状态
                if (keyguardManager.isDeviceLocked()) {
                    // When the device is locked with credentials, the wake lock is released and
                    // the lock screen stays; otherwise a showing non-secure lock screen is
                    // disabled below.
                    wakeLock.release();
                } else {
                    //锁屏状态为输入模式
                    if (keyguardManager.inKeyguardRestrictedInputMode()) {
                        keyguardLock.disableKeyguard();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //把文字复制到剪切板
    public void setCopyText(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the plain-text setText form, which replaces the current clip.
        cmb.setText(text);
    }

    //获取剪切板的文字
    public String getPastText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first item of the primary clip; with no clip, or an item without text,
        // getPrimaryClip or getText returns null and this method throws, so callers need text on
        // the clipboard.
        ClipData cd = cmb.getPrimaryClip();
        ClipData.Item item = cd.getItemAt(0);

        return item.getText().toString();
    }

    public void openWeb(Context context, String text) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The stored text is parsed as given; text no app can open makes startActivity throw,
            // which is only printed.
            mIntent.setData(Uri.parse(text));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void talkQQ(Context context, String qq) {
        try {
            // The account id is concatenated into the URI unescaped; a failure is printed with no
            // toast.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendEmail(Context context, String email, String subject, String body) {
        try {
            // Public counterpart of sendMail with the same intent; ACTION_SENDTO with a mailto URI
            // limits handlers to mail apps.
            mIntent = new Intent(Intent.ACTION_SENDTO);
            mIntent.setData((Uri.parse("mailto:" + email)));
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            mIntent.putExtra(Intent.EXTRA_TEXT, body);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入权限界面
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void gotoSystemPermissionSetting(Context context) {
        try {
            // The package: URI opens the write-settings permission page for this app;
            // SYSTEM_SCREEN_NUM sends the user here when that permission is missing.
            mIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入本应用
     */
    public void gotoSelfSetting(Context context) {
        try {
            mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The two branches cover all API levels, since FROYO is the level just below
            // GINGERBREAD, so exactly one of them fills the intent.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                mIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入应用
     */
    public void gotoSelfSettingByPackName(Context context, String packName) {
        try {
            mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Same branching as gotoSelfSetting, but the details page is for the given package
            // instead of this app.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                mIntent.setData(Uri.fromParts("package", packName, null));
            } else if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", packName);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same exact-match scan as checkHasPackName: true on the first installed package whose name
     * equals packName, false otherwise.
     */
    public boolean checkPackName(Context context, String packName) {
        boolean hasPackName = false;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packName)) {
                    hasPackName = true;
                    break;
                }
            }
        }
        return hasPackName;
    }
}
