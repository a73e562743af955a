package com.ixbenex.xiaglobaltool.BaseAD;

import android.app.Activity;

/**
 * Stand-in for the app's ad and server settings. No ad network is reached: showAD shows nothing
 * and answers false. HOST points at this machine.
 */
public class ADSDK {
    private static final ADSDK ourInstance = new ADSDK();
    public static String HOST = "http://localhost:8080";
    public static String nowCheckVersion = "";
    public static boolean mIsGDT = false;

    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void showAD(Activity activity, boolean isVideo, OnADFinishListener listener) {
        listener.result(false);
    }
}
