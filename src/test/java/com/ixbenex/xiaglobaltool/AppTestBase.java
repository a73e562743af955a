/*
 * Gives each test a fresh, debuggable Application and first puts back into a known state the
 * static state held by the app's SQLite store, the floating-view SDK and the action SDK. It does
 * this by reflection on private fields, because that state outlives the Application that
 * Robolectric replaces between tests. The protected helpers seed action rows, register fake
 * launchable packages in the shadow package manager, pump the main looper, and read back started
 * intents, toasts and the floating ball. Subclasses get setUpApp as a @Before step, so app is set
 * before any test body runs.
 */
package com.ixbenex.xiaglobaltool;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Action.DoActionADK;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: a debuggable build (so the app starts behind the signature check), singletons
 * left over from the previous test's application cleared, and small helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Reassigned in every setUpApp to the Application of the current test.
     */
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // OR-ing keeps the other flags. The flag is set on the object getApplicationInfo returns,
        // so later reads of it in the same test see the flag.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A null instance means no store was created yet, so there is nothing to close.
        Object store = field(ActionBeanSqlUtil.class, "sInstance").get(null);
        if (store != null) {
            ((SQLiteDatabase) field(ActionBeanSqlUtil.class, "mDb").get(store)).close();
            // The database is closed before the static reference is dropped, because once it is
            // cleared nothing here can reach that connection any more.
            setStatic(ActionBeanSqlUtil.class, "sInstance", null);
        }
        ((Map<?, ?>) field(YYFloatViewSDK.class, "mViews").get(YYFloatViewSDK.getInstance())).clear();
        // The action singleton's torch fields go back to null and false, so torch state from an
        // earlier test does not carry into the next.
        field(DoActionADK.class, "mFlashUtils").set(DoActionADK.getInstance(), null);
        DoActionADK.getInstance().mLightOpen = false;
    }

    /**
     * getDeclaredField sees only fields declared by cls itself, not inherited ones. A renamed
     * field throws NoSuchFieldException, which fails the test in its set-up.
     */
    static Field field(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        // The field is static, so the receiver passed to set is null.
        field(cls, name).set(null, value);
    }

    /**
     * The ball: the one image added straight to the window manager.
     */
    protected View ball() {
        // The shadow lists every view added through this window manager's addView.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View ball = null;
        for (View view : windows.getViews()) {
            if (view instanceof ImageView) {
                // This fails as soon as a second ImageView is found, so the method returns the
                // only one, or null when the window holds none.
                assertNull(ball);
                ball = view;
            }
        }
        return ball;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (background work posts back to it).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, so it returns at once if already true.
        // Otherwise it tries at most 200 rounds of 20 ms, about 4 s.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        // One last idle runs anything posted after the final check, then the test fails with the
        // message if the condition still does not hold.
        idle();
        assertTrue("condition not reached", condition.call());
    }

    protected static ActionBean store(String id, ActionEnum type, int sortNum, boolean isTop, DetailBean detail) {
        // The row gets a fixed timestamp string and empty text fields. The returned bean is the
        // same object that was handed to the store.
        ActionBean bean = new ActionBean(null, id, type.toString(), type.getActionName(), "", "", "2026-12-15 10:00:00", isTop, sortNum, detail);
        ActionBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    protected static ActionBean store(ActionEnum type, int sortNum) {
        // The enum's string doubles as the row id, and the row is stored as top with an empty
        // detail.
        return store(type.toString(), type, sortNum, true, new DetailBean());
    }

    /**
     * Installs an app with a launcher activity, as a phone would have it.
     */
    protected void install(String packageName, String label) {
        // The package is registered twice over: as a PackageInfo, so package lookups find it, and
        // as an activity with a MAIN/LAUNCHER filter, so launcher queries resolve it.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = appInfo;
        pm.installPackage(info);
        // The activity is named after the package, for example "com.x" gives "com.x.Main".
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // If the activity is already present its existing info is returned, and it is given the
        // new application info and label here.
        ActivityInfo activityInfo = pm.addActivityIfNotPresent(main);
        activityInfo.applicationInfo = appInfo;
        activityInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    protected Intent nextStarted() {
        // getNextStartedActivity removes and returns the oldest recorded start, or null when none
        // is left, so each call consumes one intent.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String lastToast() {
        // Idling first lets a toast that was posted to the main looper actually be shown before it
        // is read.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(View view) {
        // performClick returns false when the view has no click listener, which fails the test.
        // The idle then runs whatever the click posted.
        assertTrue(view.performClick());
        idle();
    }
}
