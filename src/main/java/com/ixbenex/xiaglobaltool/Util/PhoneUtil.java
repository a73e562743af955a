/*
 * Collects the app version, brand, model, Android release and device id, each returned as a
 * string.
 */
package com.ixbenex.xiaglobaltool.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixbenex.xiaglobaltool.BaseAD.MyApp;

/**
 * Facts about the app and the phone for the feedback mail.
 */
public class PhoneUtil {
    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for an unknown version.
            return "";
        }
    }

    public static String getBrand() {
        // Build fields are fixed for the device and read without any permission.
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id, or "" where the platform refuses it.
     */
    public static String getIMEI(Context context) {
        try {
            // getDeviceId needs the phone-state permission and throws SecurityException without
            // it; the catch turns that into "", and a null id also becomes "".
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
