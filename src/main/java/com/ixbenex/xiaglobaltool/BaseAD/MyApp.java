/*
 * Starts the shared SDKs, records the screen width and keeps a live list of created activities
 * through lifecycle callbacks. The static context and instance are set in onCreate, so getContext
 * and getInstance return null before it runs, and helpers such as ActionBeanSqlUtil depend on that
 * order. showFloatView builds the floating ball from the stored DataUtil settings and writes its
 * position back on every move. exit uses the activity list to finish every screen before killing
 * the process.
 */
package com.ixbenex.xiaglobaltool.BaseAD;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app context, keeps the open activities for exit(), and shows the
 * floating ball and the picture dialog.
 */
public class MyApp extends Application {
    private static MyApp sInstance;
    private static Context sContext;
    /**
     * Screen width in pixels, taken once in init.
     */
    public static int mWidth;
    /**
     * True once init has started the SDKs and stored the width.
     */
    public boolean mHasInit;
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added when created and removed when destroyed, so the list holds
                // exactly those not yet destroyed.
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
        init();
    }

    public static Context getContext() {
        return sContext;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public void init() {
        YYSDK.getInstance().init(this);
        YYPerUtils.init(this);
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHasInit = true;
    }

    /**
     * Finishes every open activity, then ends the process.
     */
    public void exit() {
        // Loops over a copy so the destroy callback removing entries cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Shows the ball with the stored size, alpha (per mille), type and place, or applies them to
     * the ball already shown; does nothing unless the overlay right and the stored switch allow
     * the ball, as in MainActivity. A tap opens the action panel; a move stores the new place.
     */
    public void showFloatView() {
        if (!YYPerUtils.hasOp() || !DataUtil.getShowBall(this)) {
            return;
        }
        ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.ic_ball);
        // Alpha is stored per mille: the default 1000 gives 1.0, and a stored 350 gives 0.35.
        ball.setAlpha(DataUtil.getAlpha(this) / 1000f);
        // Position defaults to 300,300 and size to 150 until the user moves or resizes the ball;
        // the type picks one of the ball modes listed in DataUtil.
        YYFloatViewSDK.getInstance().showView(this, "locationMove", ball, DataUtil.getlocation(this, "X"), DataUtil.getlocation(this, "Y"),
                DataUtil.getSize(this), DataUtil.getBallType(this), new YYFloatViewSDK.OnFloatListener() {
                    @Override
                    public void onClick(View view) {
                        LayoutDialogUtil.getInstance().showDefineFloat(getContext());
                    }

                    @Override
                    public void onMoved(int x, int y) {
                        // Each move overwrites both coordinates, so the next showFloatView places
                        // the ball where it was left.
                        DataUtil.setlocation(getContext(), x, "X");
                        DataUtil.setlocation(getContext(), y, "Y");
                    }
                });
    }

    /**
     * Shows the picture in an overlay dialog; a tap closes it.
     */
    public void showImgDialog(String path) {
        // An empty or null path shows nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        ImageView imageView = new ImageView(this);
        // decodeFile returns null for a file it cannot decode, and the dialog then has no picture.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The title feature must be requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(imageView);
        // The overlay window type lets a dialog built on the application context appear over other
        // apps; it needs the draw-over-apps permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
    }
}
