/*
 * Tells whether the running build is marked debuggable in its manifest.
 */
package com.ixbenex.xiaglobaltool.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /**
     * True for a debuggable build (the app's FLAG_DEBUGGABLE).
     */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
