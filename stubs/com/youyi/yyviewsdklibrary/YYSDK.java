package com.youyi.yyviewsdklibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the view library's entry point: keeps the application context, lists the
 * launchable apps from PackageManager and shows toasts. The signature check always refuses.
 */
public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private static Context sContext;

    public enum YToastEnum {
        err, success, warn
    }

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The real check compares the signing certificate with the maker's; no key exists here, so it
     * refuses every build.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public static void toast(YToastEnum type, String msg) {
        switch (type) {
            case err:
                ToastUtil.err(msg);
                break;
            case success:
                ToastUtil.success(msg);
                break;
            default:
                ToastUtil.warning(msg);
                break;
        }
    }

    /**
     * Every app with a launcher entry, as PackageManager reports it.
     */
    public static ArrayList<AppBean> getAllApp(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        ArrayList<AppBean> list = new ArrayList<>();
        for (ResolveInfo info : infos) {
            list.add(new AppBean(info.loadLabel(pm).toString(), info.activityInfo.packageName, info.loadIcon(pm)));
        }
        return list;
    }
}
