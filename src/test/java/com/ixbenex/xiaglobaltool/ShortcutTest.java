/*
 * Covers IntentActivity, the entry point shortcuts open with a flag extra and an optional autoID.
 * It also covers the pinned shortcuts from ShortCutUtils and the debug icon galleries. entry()
 * starts IntentActivity with both extras, and results are read from its finishing state, the next
 * started intent or the last toast.
 */
package com.ixbenex.xiaglobaltool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.provider.Settings;
import android.widget.ListView;

import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Activity.IntentActivity;
import com.ixbenex.xiaglobaltool.Activity.MainActivity;
import com.ixbenex.xiaglobaltool.Activity.xglobaltoolBaseSetActivity001;
import com.ixbenex.xiaglobaltool.Activity.xglobaltoolBaseSetActivity002;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.ixbenex.xiaglobaltool.Util.ShortCutUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShortcutTest extends AppTestBase {

    private IntentActivity entry(String flag, String autoId) {
        return start(IntentActivity.class, new Intent(app, IntentActivity.class).putExtra("flag", flag).putExtra("autoID", autoId));
    }

    @Test
    public void shortcutRunsTheStoredActionInAColdProcess() {
        store("wifi1", ActionEnum.SYSTEM_GOTO_WIFI, 0, true, new DetailBean());
        // Clearing mHasInit mimics a cold process. The activity must set it again before running
        // the stored action.
        MyApp.getInstance().mHasInit = false;
        IntentActivity activity = entry("executeAuto", "wifi1");
        assertTrue(MyApp.getInstance().mHasInit);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        assertTrue(activity.isFinishing());

        // An unknown id still finishes, with the ff10 toast; auto_stop needs no id.
        assertTrue(entry("executeAuto", "gone").isFinishing());
        assertEquals(app.getString(R.string.ff10), lastToast());
        assertTrue(entry("auto_stop", null).isFinishing());
    }

    @Test
    public void scanButtonsStartTheirAppsOrWarn() {
        // With activity checking on, an intent that no installed activity handles fails to start,
        // so bt01 and bt02 show their not-installed toasts.
        shadowOf(app).checkActivities(true);
        entry("bt01", null);
        assertEquals(app.getString(R.string.not_wx), lastToast());
        entry("bt02", null);
        assertEquals(app.getString(R.string.not_zfb), lastToast());

        // Once the package is installed and checking is off, bt01 starts that package. bt02 to
        // bt04 each open a URI carrying the code paired with them in codes.
        install("com.tencent.mm", "微信");
        shadowOf(app).checkActivities(false);
        entry("bt01", null);
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        String[] codes = {"bt02", "10000007", "bt03", "20000123", "bt04", "20000056"};
        for (int i = 0; i < codes.length; i += 2) {
            entry(codes[i], null);
            assertEquals("alipayqr://platformapi/startapp?saId=" + codes[i + 1], nextStarted().getDataString());
        }
    }

    @Test
    public void pinnedShortcutsOpenIntentActivityWithTheirId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShortCutUtils.addShortcut(activity, "打开wifi", "wifi1");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        ShortCutUtils.addShortcut(activity, "截图", "cut1", bitmap);
        List<ShortcutInfo> pinned = new java.util.ArrayList<>(((ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE)).getPinnedShortcuts());
        assertEquals(2, pinned.size());
        // Sorting by id descending puts "wifi1" before "cut1", whatever order the manager returns
        // them in.
        pinned.sort((a, b) -> b.getId().compareTo(a.getId()));
        String[] ids = {"wifi1", "cut1"};
        // The shortcut added without a bitmap gets a resource icon; the one given a bitmap gets a
        // bitmap icon.
        int[] iconTypes = {Icon.TYPE_RESOURCE, Icon.TYPE_BITMAP};
        for (int i = 0; i < 2; i++) {
            ShortcutInfo info = pinned.get(i);
            assertEquals(ids[i], info.getId());
            Intent intent = info.getIntent();
            assertEquals(IntentActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("executeAuto", intent.getStringExtra("flag"));
            assertEquals(ids[i], intent.getStringExtra("autoID"));
            assertEquals(iconTypes[i], info.getIcon().getType());
        }
    }

    @Test
    public void debugLongPressOpensTheIconGalleries() {
        DataUtil.setFisrtData(app, false);
        MainActivity main = start(MainActivity.class, new Intent());
        // performLongClick returns true only if a listener consumed it; here that listener opens
        // the first icon gallery.
        assertTrue(main.findViewById(R.id.navigation).performLongClick());
        Intent gallery = nextStarted();
        assertEquals(xglobaltoolBaseSetActivity001.class.getName(), gallery.getComponent().getClassName());
        xglobaltoolBaseSetActivity001 first = start(xglobaltoolBaseSetActivity001.class, gallery);
        // The first gallery lists 100 entries and its setting button opens the second, which lists
        // 49. Back finishes the second without starting anything.
        assertEquals(100, ((ListView) first.findViewById(R.id.id_listview)).getAdapter().getCount());
        click(first.findViewById(R.id.id_setting));
        xglobaltoolBaseSetActivity002 second = start(xglobaltoolBaseSetActivity002.class, nextStarted());
        assertEquals(49, ((ListView) second.findViewById(R.id.id_listview)).getAdapter().getCount());
        click(second.findViewById(R.id.id_back));
        assertTrue(second.isFinishing());
        assertNull(nextStarted());
    }
}
