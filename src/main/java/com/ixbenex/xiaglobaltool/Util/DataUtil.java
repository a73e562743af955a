/*
 * Typed getters and setters over one private SharedPreferences file, with one key per setting and
 * each getter supplying the default. Every call fetches the preferences object again, and writes
 * use apply. A value read right after a set in this process therefore already sees the new value
 * while the disk write finishes in the background. The ball settings here are what
 * MyApp.showFloatView reads when it builds the ball.
 */
package com.ixbenex.xiaglobaltool.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. Defaults are the values of a fresh install, the
 * same ones BaseSettingActivity's reset restores.
 */
public class DataUtil {
    private static final String NAME = "xiaglobaltool_data";

    /**
     * Looked up by name on every call; Android caches the object per file, so the repeated lookup
     * stays cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Shared writer for flags; apply never reports a failed disk write.
     */
    private static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    private static void put(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Defaults to true on a fresh install, so it reads true until setFisrtData(false) is called.
     */
    public static boolean getFisrtData(Context context) {
        return sp(context).getBoolean("firstData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        put(context, "firstData", value);
    }

    /**
     * The floating ball's place; xy is "X" or "Y".
     */
    public static int getlocation(Context context, String xy) {
        // The key is built from xy: "X" reads locationX and "Y" reads locationY, each 300 when
        // unset.
        return sp(context).getInt("location" + xy, 300);
    }

    public static void setlocation(Context context, int value, String xy) {
        put(context, "location" + xy, value);
    }

    public static int getSize(Context context) {
        // Size passed to the floating-ball SDK; 150 until changed.
        return sp(context).getInt("size", 150);
    }

    public static void setSize(Context context, int value) {
        put(context, "size", value);
    }

    /**
     * Per mille: 1000 is opaque.
     */
    public static int getAlpha(Context context) {
        // MyApp divides this by 1000f, so the stored 1000 is alpha 1.0 and 500 is 0.5.
        return sp(context).getInt("alpha", 1000);
    }

    public static void setAlpha(Context context, int value) {
        put(context, "alpha", value);
    }

    /**
     * 0 moves freely, 1 stays put, 2 sticks to the side.
     */
    public static int getBallType(Context context) {
        return sp(context).getInt("ballType", 0);
    }

    public static void setBallType(Context context, int value) {
        put(context, "ballType", value);
    }

    /**
     * The ball is off until enabled, and MyApp.showFloatView returns early while this is false.
     */
    public static boolean getShowBall(Context context) {
        return sp(context).getBoolean("showBall", false);
    }

    public static void setShowBall(Context context, boolean value) {
        put(context, "showBall", value);
    }

    public static boolean getPowerSet(Context context) {
        return sp(context).getBoolean("powerSet", false);
    }

    public static void setPowerSet(Context context, boolean value) {
        put(context, "powerSet", value);
    }

    public static boolean getCloseAllVibrate(Context context) {
        return sp(context).getBoolean("closeAllVibrate", false);
    }

    public static void setCloseAllVibrate(Context context, boolean value) {
        put(context, "closeAllVibrate", value);
    }

    public static boolean getHideFloat(Context context) {
        return sp(context).getBoolean("hideFloat", false);
    }

    public static void setHideFloat(Context context, boolean value) {
        put(context, "hideFloat", value);
    }

    public static boolean getLockStop(Context context) {
        return sp(context).getBoolean("lockStop", false);
    }

    public static void setLockStop(Context context, boolean value) {
        put(context, "lockStop", value);
    }

    /**
     * Unlike most switches here, this one and clickView default to true.
     */
    public static boolean getPauseCall(Context context) {
        return sp(context).getBoolean("pauseCall", true);
    }

    public static void setPauseCall(Context context, boolean value) {
        put(context, "pauseCall", value);
    }

    public static boolean getClickView(Context context) {
        return sp(context).getBoolean("clickView", true);
    }

    public static void setClickView(Context context, boolean value) {
        put(context, "clickView", value);
    }

    /**
     * Seconds.
     */
    public static int getNormalDelayTime(Context context) {
        // Read as whole seconds, so 1 is a one-second default delay.
        return sp(context).getInt("normalDelayTime", 1);
    }

    public static void setNormalDelayTime(Context context, int value) {
        put(context, "normalDelayTime", value);
    }

    public static int getRunTip(Context context) {
        return sp(context).getInt("runTip", 1);
    }

    public static void setRunTip(Context context, int value) {
        put(context, "runTip", value);
    }

    public static void setFloatPoint(Context context, int value) {
        put(context, "floatPoint", value);
    }
}
