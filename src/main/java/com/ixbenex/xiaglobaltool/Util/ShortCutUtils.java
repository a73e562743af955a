/*
 * Pins a home-screen shortcut that opens IntentActivity carrying the extras flag=executeAuto and
 * autoID. Both public addShortcut overloads split on platform level: from Android 8.0 they hand
 * off to a private ShortcutManager helper, and below it they send the launcher's INSTALL_SHORTCUT
 * broadcast. The overload taking a Bitmap uses a 128 by 128 scaled copy of it as the icon, and the
 * other uses the bundled qjicon drawable. No state is kept between calls.
 */
package com.ixbenex.xiaglobaltool.Util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.ixbenex.xiaglobaltool.Activity.IntentActivity;
import com.ixbenex.xiaglobaltool.R;

import java.util.Arrays;

public class ShortCutUtils {

    /**
     * 添加快捷方式
     */
    public static void addShortcut(Activity context, String title, String autoId, Bitmap bitmap) {
        // Android 8.0 and later use the pin-request API, and older versions fall back to the
        // legacy launcher broadcast below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addShortCutBitmap(context, title, autoId, bitmap);
        } else {
            // Any exception while building or sending the broadcast is only printed, so the caller
            // gets no sign that nothing was pinned.
            try {
                /** 创建快捷方式的Intent */
                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                /** 不允许重复创建快捷方式 */
                shortcut.putExtra("duplicate", false);
                /** 设置创建快捷方式的名称 */
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

                /** 设置创建快捷方式的图标 */
                Bitmap bit = Bitmap.createScaledBitmap(bitmap, 128, 128, true);
                // The launcher receives the filtered 128 by 128 copy, so the icon has that size
                // whatever the size of the source bitmap.
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bit);
                /** 设置快捷方式的启动程序 */
                Intent appIntent = new Intent(Intent.ACTION_MAIN);
                // These two extras are what the shortcut delivers to IntentActivity, and all four
                // paths in this class set the same pair, so old-style and pinned shortcuts carry
                // the same data.
                appIntent.putExtra("flag", "executeAuto");
                appIntent.putExtra("autoID", autoId);

                // The explicit component ties the shortcut to IntentActivity in this app, and
                // ACTION_MAIN with the launcher category makes it start like an app entry point.
                appIntent.setClass(context, IntentActivity.class);
                appIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent);

                /** 发送广播 */
                context.sendBroadcast(shortcut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加快捷方式
     */
    public static void addShortcut(Activity context, String title, String autoId) {
        // This splits on platform level the same way as the Bitmap overload, but both paths use
        // the qjicon drawable resource instead of a bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addShortCut(context, title, autoId);
        } else {
            try {
                /** 创建快捷方式的Intent */
                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                /** 不允许重复创建快捷方式 */
                shortcut.putExtra("duplicate", false);
                /** 设置创建快捷方式的名称 */
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

                /** 设置创建快捷方式的图标 */
                Parcelable icon = Intent.ShortcutIconResource.fromContext(context, R.drawable.qjicon);
                // A resource reference is sent instead of a bitmap, so the launcher loads the icon
                // from this app's package itself.
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

                /** 设置快捷方式的启动程序 */
                Intent appIntent = new Intent(Intent.ACTION_MAIN);
                appIntent.putExtra("flag", "executeAuto");
                appIntent.putExtra("autoID", autoId);

                appIntent.setClass(context, IntentActivity.class);
                appIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent);

                /** 发送广播 */
                context.sendBroadcast(shortcut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为8.0+添加快捷方式
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void addShortCut(Context context, String title, String autoId) {
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // If the current launcher cannot pin shortcuts, the method does nothing and the caller is
        // not told.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutInfoIntent = new Intent(context, IntentActivity.class);
            // Shortcut intents must carry an action or the shortcut framework rejects them, so
            // this explicit intent gets ACTION_VIEW.
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            shortcutInfoIntent.putExtra("flag", "executeAuto");
            shortcutInfoIntent.putExtra("autoID", autoId);

            // autoId doubles as the shortcut id, which the updateShortcuts call below matches
            // against.
            ShortcutInfo info = new ShortcutInfo.Builder(context, autoId)
                    .setIcon(Icon.createWithResource(context, R.drawable.qjicon))
                    .setShortLabel(title)
                    .setIntent(shortcutInfoIntent)
                    .build();
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent,
            // refreshed in place. Its sender is what the system fires once the pin is confirmed.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, IntentActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
            try {
                // Updating by id refreshes a shortcut already known under autoId, and any error
                // raised here is printed and ignored.
                shortcutManager.updateShortcuts(Arrays.asList(info));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为8.0+添加快捷方式
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void addShortCutBitmap(Context context, String title, String autoId, Bitmap mBitmap) {
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // This mirrors addShortCut, except that the icon is built from the caller's bitmap instead
        // of a resource.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutInfoIntent = new Intent(context, IntentActivity.class);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            shortcutInfoIntent.putExtra("flag", "executeAuto");
            shortcutInfoIntent.putExtra("autoID", autoId);
            // The icon is a filtered 128 by 128 scale of mBitmap, so any source size yields the
            // same icon size.
            Bitmap bitmap = Bitmap.createScaledBitmap(mBitmap, 128, 128, true);

            ShortcutInfo info = new ShortcutInfo.Builder(context, autoId)
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setShortLabel(title)
                    .setIntent(shortcutInfoIntent)
                    .build();
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, IntentActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
            try {
                shortcutManager.updateShortcuts(Arrays.asList(info));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
