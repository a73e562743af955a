/*
 * Starts MainActivity from the launcher intent and checks three things: the home tab, the exit
 * when the debuggable flag is cleared, and the one-time seeding of six default actions. Every test
 * registers for ChangeActionBean, and @After waits until the first-launch flag is cleared and an
 * event has arrived.
 */
package com.ixbenex.xiaglobaltool;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.Fragment;

import com.ixbenex.xiaglobaltool.Activity.Fragment_Home;
import com.ixbenex.xiaglobaltool.Activity.MainActivity;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.ChangeActionBean;
import com.ixbenex.xiaglobaltool.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    /**
     * Copy-on-write because the seeding posts from a background thread while the test thread reads
     * the list.
     */
    private final List<ChangeActionBean> mEvents = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(ChangeActionBean bean) {
        mEvents.add(bean);
    }

    @Before
    public void subscribe() {
        EventBus.getDefault().register(this);
    }

    /**
     * Seeding counts as done once the first-launch flag is false and at least one change event has
     * arrived.
     */
    private boolean seeded() {
        return !DataUtil.getFisrtData(app) && !mEvents.isEmpty();
    }

    /**
     * Every launch here seeds on a background thread; wait for it to post, so that it ends
     * inside its own test.
     */
    @After
    public void seedingDone() throws Exception {
        waitFor(this::seeded);
        EventBus.getDefault().unregister(this);
    }

    private MainActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(MainActivity.class, intent);
    }

    @Test
    public void launcherIntentShowsHomeTab() {
        MainActivity activity = launch();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        assertTrue(shown instanceof Fragment_Home);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutDebugFlagTheSignatureCheckExits() {
        // With FLAG_DEBUGGABLE cleared, the launch must finish at once.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(launch().isFinishing());
    }

    @Test
    public void firstLaunchSeedsSixActionsOnce() throws Exception {
        launch();
        waitFor(this::seeded);
        List<ActionBean> all = ActionBeanSqlUtil.getInstance().searchAll();
        // The seeded ids in order. Each one gets its index as sort number, is top and has no
        // detail text.
        String[] ids = {"Doc", "TOOL_CUT_FULL", "TOOL_CUT_RECT", "WxZxing", "ZfbZxing", "SYSTEM_GOTO_SETTING"};
        assertEquals(ids.length, all.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], all.get(i).getActionID());
            assertEquals(i, all.get(i).getSortNum());
            assertTrue(all.get(i).getIsTop());
            assertNull(all.get(i).getMDetailBean().getText());
        }
        // Exactly one change event is posted, and a second launch, after a short wait, still
        // leaves six rows.
        assertEquals(1, mEvents.size());
        launch();
        Thread.sleep(200);
        assertEquals(6, ActionBeanSqlUtil.getInstance().searchAll().size());
    }
}
