package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

/**
 * Stand-in: one installed app as YYSDK.getAllApp lists it.
 */
public class AppBean {
    private String appName;
    private String packageName;
    private Drawable appIcon;

    public AppBean(String appName, String packageName, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
