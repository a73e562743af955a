/*
 * Full-screen activity that acts on a "flag" extra and then closes. It makes sure MyApp is
 * initialised, then dispatches: "auto_stop" only finishes, "executeAuto" looks up the ActionBean
 * whose id is in "autoID" and runs it through DoActionADK, and "bt01" to "bt04" launch screens in
 * other apps. Once a non-empty flag is handled, known or not, the activity finishes; with no flag
 * it stays open on its layout. Each launcher also finishes on its own and shows a warning toast
 * when the target cannot be started.
 */
package com.ixbenex.xiaglobaltool.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.ixbenex.xiaglobaltool.Action.DoActionADK;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.LogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class IntentActivity extends BaseActivity {
    private static final String TAG = "IntentActivity00";
    private boolean mFlag = false;
    private Intent mIntent;
    private String mImgPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intent);

        String flag = getIntent().getStringExtra("flag");

        // Initialisation comes before any flag is handled because the database lookup and the
        // actions rely on it.
        if (!MyApp.getInstance().mHasInit) {
            MyApp.getInstance().init();
        }


        if (!TextUtils.isEmpty(flag)) {
            LogUtil.d(TAG, flag);
            switch (flag) {
                case "auto_stop":
                    finish();
                    break;
                case "executeAuto":
                    String autoId = getIntent().getStringExtra("autoID");
                    LogUtil.d(TAG, autoId);
                    if (!MyApp.getInstance().mHasInit) {
                        MyApp.getInstance().init();
                    }
                    // A missing or unknown id yields null and a warning toast instead of running
                    // anything.
                    ActionBean bean = ActionBeanSqlUtil.getInstance().searchByID(autoId);
                    if (null != bean) {
                        // This activity is handed over as the context, and finish follows right
                        // after the switch.
                        DoActionADK.getInstance().doAction(IntentActivity.this, bean);
                    } else {
                        ToastUtil.warning(getString(R.string.ff10));
                    }
                    break;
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
            }
            finish();
        }

    }

    private void openWxZxing() {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed; the
            // putExtra call then throws and the catch shows the not-installed warning.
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

    /**
     * 打开支付宝二维码名片
     */
    private void openZfbCode() {
        try {
            // If no installed app handles this URI scheme, startActivity throws and the catch
            // shows the not-installed warning.
            String url = "alipayqr://platformapi/startapp?saId=20000056";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

    /**
     * 打开支付宝收钱码
     */
    private void openZfbShou() {
        try {
            // Same as openZfbCode, but with a different saId in the URI.
            String url = "alipayqr://platformapi/startapp?saId=20000123";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

    /**
     * 打开支付宝扫码
     */
    private void openZfbZxing() {
        try {
            // Same as openZfbCode, but with a different saId in the URI.
            String url = "alipayqr://platformapi/startapp?saId=10000007";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }
}
