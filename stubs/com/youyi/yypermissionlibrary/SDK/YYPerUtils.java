package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for the permission library. Every answer comes from the framework's own state
 * (checkSelfPermission, Settings.canDrawOverlays, Settings.System.canWrite). A missing runtime
 * permission is requested and reported as refused; the special rights open their settings page.
 */
public class YYPerUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Overlay (floating window) right.
     */
    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    /**
     * A vendor's "pop up from the background" right has no framework call; the overlay right is
     * the nearest framework state.
     */
    public static boolean hasBgOp() {
        return hasOp();
    }

    public static boolean hasSystemSetting() {
        return Settings.System.canWrite(sContext);
    }

    public static void openOp() {
        start(sContext, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName())));
    }

    public static void gotoSettingByPackName(Context context, String packName) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packName, null)));
    }

    public static void callThree(Context context, String tip, OnPerListener listener) {
        three(context, listener, Manifest.permission.CALL_PHONE);
    }

    public static void cameraThree(Context context, String tip, OnPerListener listener) {
        three(context, listener, Manifest.permission.CAMERA);
    }

    public static void sdMIThree(Context context, String tip, OnPerListener listener) {
        three(context, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void three(Context context, OnPerListener listener, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ((Activity) context).requestPermissions(permissions, 0);
                }
                listener.result(false, permission);
                return;
            }
        }
        listener.result(true, permissions[0]);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
