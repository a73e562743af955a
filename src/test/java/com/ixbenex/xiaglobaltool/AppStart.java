/*
 * Launches the app under Robolectric with real native drawing and captures its first screen. It
 * resolves the manifest's MAIN/LAUNCHER activity within the app's own package and builds that
 * exact activity with the same intent. It then repeatedly measures, lays out and idles the decor
 * view before drawing it once into a bitmap. The final finishing check is read only after all
 * layout rounds, so it reflects whatever the activity did to itself during start-up.
 */
package com.ixbenex.xiaglobaltool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does: the Application from the manifest, then the launcher
 * activity from its launcher intent, with the main looper run. Writes the screen to the PNG named
 * by -Dpng (default target/screen.png) and prints what happened. Run by the README's start
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Restricting the query to the app's own package keeps a launcher activity of any other
        // installed package from being picked.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when no launcher activity matches, and the next line would
        // then throw a NullPointerException.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // Setting the class name makes the intent explicit, so the activity built below receives
        // the same intent the launcher would send.
        launch.setClassName(app, info.activityInfo.name);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher activity: " + info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() drives the activity through create, start, resume and visible, so the decor view
        // exists before it is read.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Lay the screen out at phone size first, so every visible row is bound and its icon
        // loads before the screen is drawn.
        for (int i = 0; i < 40; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Each round runs the tasks posted to the main looper. The sleep then gives background
            // loaders time to post their results for the next round, about 40 × 50 ms = 2 s in
            // all, with no early exit.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Making the path absolute first means getParentFile is not null for a bare name such as
        // screen.png, so mkdirs below can run.
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // isFinishing is true only if the activity called finish on itself while starting.
        System.out.println(activity.isFinishing()
                ? "The app exited: this is no debug build and the signature check refused it."
                : "The app is running and shows its home screen.");
        System.out.println("Screen written to " + png);
    }
}
