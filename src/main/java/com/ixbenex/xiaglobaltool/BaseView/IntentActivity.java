/*
 * Acts as a short-lived launch target that runs one action chosen by the "flag" extra and then
 * closes. onCreate first initialises the application object if needed, then switches on the flag.
 * Four flags launch other apps' scanner or payment screens, two post DoAutoBean events on the
 * EventBus to stop or run a stored automation, and one runs a home-screen widget's action. With an
 * empty or missing flag nothing runs and the activity stays open.
 */
package com.ixbenex.xiaglobaltool.BaseView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.ixbenex.xiaglobaltool.APPMenu.AppWidgetLib.AppWidgetUtils;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.DoAutoBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.AutoBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.AutoBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.MyWidgetBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.MyWidgetBeanSqlUtil;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.LogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class IntentActivity extends BaseActivity {

    private static final String TAG = "IntentActivity00";

    private Intent mIntent;
    private boolean mFlag = false;
    private String mImgPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, otherwise the framework throws.
        // The window is full screen with no title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_intent);


        String flag = getIntent().getStringExtra("flag");

        // init runs here, before the switch, whenever mHasInit is false, so the stored-data
        // lookups below run after it.
        if (!MyApp.getInstance().mHasInit) {
            MyApp.getInstance().init();
        }

        if (!TextUtils.isEmpty(flag)) {

            LogUtil.d(TAG, flag);
            switch (flag) {
                case "bt01":


                    openWxZxing();
                    break;
                case "bt02":
                    openZfbZxing();
                    break;
                case "bt03":
                    openZfbShou();
                    break;
                case "bt04":
                    openZfbCode();
                    break;
                case "auto_stop":
                    // Posts code 104 with a null bean to EventBus subscribers.
                    EventBus.getDefault().post(new DoAutoBean(104, null));
                    finish();
                    break;
                case "executeAuto":
                    String autoID = getIntent().getStringExtra("autoID");

                    LogUtil.d(TAG, autoID);


                    if (!MyApp.getInstance().mHasInit) {
                        MyApp.getInstance().init();
                    }

                    //查阅自动
                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);

                    // An id with no stored automation gets a warning toast. Otherwise the found
                    // bean is posted with code 101.
                    if (autoBean != null) {
                        EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                    } else {
                        ToastUtil.warning(getString(R.string.ff10));
                    }
                    break;
                case "appWidgetId":
                    //按钮被点击
                    int appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
                    // getIntExtra returns the default 0 when the extra is absent, so 0 is treated
                    // as no widget and nothing runs.
                    if (appWidgetId != 0) {
                        //获取这个ID绑定的小部件
                        MyWidgetBean myWidgetBean = MyWidgetBeanSqlUtil.getInstance().searchByID(appWidgetId);
                        Log.d(TAG, "appWidgetId:" + new Gson().toJson(myWidgetBean));
                        // The whole launching intent, not just the id, is handed to doAction along
                        // with the stored bean.
                        AppWidgetUtils.getInstance().doAction(myWidgetBean, getIntent());
                    }
                    break;
                // These two flags are accepted but only reach the finish below.
                case "hide_floatview":

                    break;
                case "show_floatview":

                    break;
            }

            // Every non-empty flag ends here, unknown ones included, so the activity does not stay
            // on screen after handling one.
            finish();
        }
    }


    private void openWxZxing() {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed. putExtra
            // then throws, and the catch shows the warning toast.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_wx));
            finish();
        }
    }


    //支付宝码页面
    private void openZfbCode() {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles this
            // scheme, and the catch reports it with a toast. The three payment helpers differ only
            // in the saId value.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

    //支付宝收款
    private void openZfbShou() {
        try {
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000123");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

    //支付宝扫一扫
    private void openZfbZxing() {
        try {
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }


}
