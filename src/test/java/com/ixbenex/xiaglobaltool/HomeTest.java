/*
 * Exercises MainActivity's home and settings tabs, and the web screen, under Robolectric. Each
 * MainActivity test goes through home(), which clears the first-launch flag so that only the
 * actions a test stores appear, then idles so posted work has run. settingsTab() then switches the
 * bottom navigation. Results are read from the next started intent, the latest dialog, DataUtil
 * and the visibility of views.
 */
package com.ixbenex.xiaglobaltool;

import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Action.AddActionActivity;
import com.ixbenex.xiaglobaltool.Action.FloatSettingActivity;
import com.ixbenex.xiaglobaltool.Activity.H5WebViewActivity;
import com.ixbenex.xiaglobaltool.Activity.MainActivity;
import com.ixbenex.xiaglobaltool.BaseAD.ADSDK;
import com.ixbenex.xiaglobaltool.Bean.SQL.ChangeActionBean;
import com.ixbenex.xiaglobaltool.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    private MainActivity home() throws Exception {
        DataUtil.setFisrtData(app, false);
        MainActivity activity = start(MainActivity.class, new Intent());
        idle();
        return activity;
    }

    private MainActivity settingsTab() throws Exception {
        MainActivity activity = home();
        // Setting the selected item through the view runs the navigation listener, so the activity
        // swaps fragments; idle() lets that transaction finish.
        activity.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.id_menu_setting);
        idle();
        return activity;
    }

    @Test
    public void listShowsActionsBySortNumAndTapRunsOne() throws Exception {
        // The sort numbers 2, 0 and 1 are stored out of order. The list must show them as setting
        // (0), fly (1), wifi (2).
        store(ActionEnum.SYSTEM_GOTO_WIFI, 2);
        store(ActionEnum.SYSTEM_GOTO_SETTING, 0);
        store(ActionEnum.SYSTEM_GOTO_FLY, 1);
        MainActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out the RecyclerView creates its child rows; without this,
        // getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        String[] names = {"进入系统设置", "进入飞行模式设置", "进入wifi管理页面"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.id_name)).getText().toString());
        }
        // Child 2 is the wifi action, so tapping it starts the Wi-Fi settings screen.
        click(list.getChildAt(2));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void emptyListShowsPlaceholderWhoseButtonAdds() throws Exception {
        MainActivity activity = home();
        // With no stored actions, the placeholder replaces the list, and its add button opens
        // AddActionActivity.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        click(activity.findViewById(R.id.id_add));
        assertEquals(AddActionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changeEventReloadsListAndTitleBarOpensItsScreens() throws Exception {
        MainActivity activity = home();
        // The action is stored after the list has loaded, so only the posted ChangeActionBean
        // event can bring the row into the list.
        store(ActionEnum.TOOL_WEB, 0);
        EventBus.getDefault().post(new ChangeActionBean(true));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        ViewGroup bar = activity.findViewById(R.id.id_title_bar);
        // Title bar children are found by position: 0 opens AddActionActivity and 2 opens
        // FloatSettingActivity.
        click(bar.getChildAt(0));
        assertEquals(AddActionActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(bar.getChildAt(2));
        assertEquals(FloatSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The home fragment is fetched before the tab switch. Leaving the tab must unregister it
        // from the default EventBus, so it no longer receives change events.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        activity.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.id_menu_setting);
        idle();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void floatSwitchNeedsOverlayPermissionAndShowsOrHidesTheBall() throws Exception {
        MainActivity activity = home();
        SwitchCompat ball = activity.findViewById(R.id.id_front_switch);
        // Without the overlay permission, the switch must not turn on or store the flag. It opens
        // the overlay permission screen instead.
        click(ball);
        assertFalse(ball.isChecked());
        assertFalse(DataUtil.getShowBall(app));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // With the permission granted, the same tap stores the flag and shows the ball.
        click(ball);
        assertTrue(DataUtil.getShowBall(app));
        assertEquals(View.VISIBLE, ball().getVisibility());
        // Tapping the whole row also toggles the switch, here from on to off. The ball view
        // remains but becomes GONE.
        click(activity.findViewById(R.id.id_float_layout));
        assertFalse(ball.isChecked());
        assertFalse(DataUtil.getShowBall(app));
        assertEquals(View.GONE, ball().getVisibility());
    }

    @Test
    public void tipConfirmOpensThisAppsSettings() throws Exception {
        MainActivity activity = home();
        // The tip row is shown by default. Confirming its dialog opens this app's details page,
        // addressed by a package: URI.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_tip_layout).getVisibility());
        click(activity.findViewById(R.id.id_tip_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Intent intent = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void settingsTabRowsStartTheirIntents() throws Exception {
        MainActivity activity = settingsTab();
        // Each settings row starts one intent: a chooser for sharing, a market details URI for
        // updating, the web screen with the private and server pages under ADSDK.HOST, and a
        // SENDTO mail whose text contains "Android".
        click(activity.findViewById(R.id.id_bt_share));
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        click(activity.findViewById(R.id.id_bt_update));
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        click(activity.findViewById(R.id.id_private));
        assertEquals(ADSDK.HOST + "/private.html", nextStarted().getStringExtra("url"));
        click(activity.findViewById(R.id.id_server));
        assertEquals(ADSDK.HOST + "/server.html", nextStarted().getStringExtra("url"));
        click(activity.findViewById(R.id.id_bt_qq));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android"));
    }

    @Test
    public void exitFinishesOnlyAfterConfirm() throws Exception {
        MainActivity activity = settingsTab();
        click(activity.findViewById(R.id.id_bt_exit));
        // Cancel must leave the activity running; only sure finishes it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.id_bt_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webScreenShowsTitleAndLoadsEachNewUrl() {
        // The web screen is built directly with its title and url extras, not through
        // MainActivity.
        Intent intent = new Intent(app, H5WebViewActivity.class).putExtra("title", "《隐私政策》").putExtra("url", "http://localhost:8080/private.html");
        ActivityController<H5WebViewActivity> controller = Robolectric.buildActivity(H5WebViewActivity.class, intent).setup();
        H5WebViewActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("http://localhost:8080/private.html", shadowOf(web).getLastLoadedUrl());
        // Loading the page also shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View title = activity.findViewById(R.id.id_title_bar);
        // The title text is child 1 of the title bar.
        assertEquals("《隐私政策》", ((TextView) ((ViewGroup) title).getChildAt(1)).getText().toString());
        // Delivering a new intent to the running activity must load its url in the same WebView.
        controller.newIntent(new Intent(intent).putExtra("url", "http://localhost:8080/server.html"));
        assertEquals("http://localhost:8080/server.html", shadowOf(web).getLastLoadedUrl());
    }
}
