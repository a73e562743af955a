/*
 * Main screen with a bottom navigation that swaps two fragments into one frame layout, starting on
 * the design tab. On creation it binds views, runs first-launch setup on a background executor,
 * and calls MyApp's exit when the build is not a debug build and the YYSDK signature check fails.
 * On every resume it reconciles saved widget records with AppWidgetManager, refreshing widgets
 * that still exist and deleting records whose IDs have no provider info.
 */
package com.ixbenex.xiaglobaltool.BaseView;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixbenex.xiaglobaltool.APPMenu.AppWidgetLib.AppWidgetUtils;
import com.ixbenex.xiaglobaltool.APPMenu.DesiginWidget.HomeDesignFragment;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.MyWidgetBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.MyWidgetBeanSqlUtil;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.ixbenex.xiaglobaltool.Util.DebugUtli;
import com.ixbenex.xiaglobaltool.Util.RawUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

public class AppMainActivity extends BaseActivity {

    private static final String TAG = "AppMainActivity";
    /**
     * Package-private so AppMainActivity$$ViewBinder can assign these fields directly.
     */
    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;

    private HomeDesignFragment mDesignFragment;
    private BaseSettingFragment mBaseSettingFragment;

    /**
     * 同步已保存的widget：存在的刷新，已不存在的从数据库删除
     */
    private void updateWidgetList() {
        List<MyWidgetBean> widgetBeanList = MyWidgetBeanSqlUtil.getInstance().searchAll();
        // getSystemService(Class) needs API 23, so older devices skip reconciling and no records
        // are refreshed or deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
            for (MyWidgetBean bean : widgetBeanList) {
                int widgetId = bean.getWidgetID();
                AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(widgetId);
                // Null info means the system no longer has a widget with this ID, so its database
                // row is removed.
                if (info != null) {
                    Log.i(TAG, "更新WidgetId:成功= " + new Gson().toJson(bean));
                    AppWidgetUtils.getInstance().updateByappWidgetId(AppMainActivity.this, widgetId);
                } else {
                    Log.i(TAG, "更新WidgetId:失败，不存在");
                    MyWidgetBeanSqlUtil.getInstance().delByID(widgetId);
                }
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_main);
        ButterKnife.bind(this);

        initFirstData();

        // Debug builds skip the signature check.
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {
            MyApp.getInstance().exit();
        }

        setMenu();

    }

    private void initFirstData() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The first-run flag is cleared before the setup work, so a second launch during
                // that work does not start it again.
                if (DataUtil.getFisrtData(AppMainActivity.this)) {
                    DataUtil.setFisrtData(AppMainActivity.this, false);

                    initNormalData();

                    DataUtil.setFisrtData(AppMainActivity.this, false);

                    RawUtils.getAllRawFile();
                }
            }
        });
    }

    private void initNormalData() {
    }


    @Override
    public void onResume() {
        super.onResume();
        updateWidgetList();
    }

    private void setMenu() {
        // Both fragments are created once and reused by every tab switch.
        mDesignFragment = new HomeDesignFragment(this);

        mBaseSettingFragment = new BaseSettingFragment(this);


        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.id_menu_design:
                                // commitAllowingStateLoss avoids the IllegalStateException a plain
                                // commit throws after state is saved, at the cost of possibly
                                // losing this change on restore.
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.id_main_framelayout, mDesignFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_setting:
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.id_main_framelayout, mBaseSettingFragment).commitAllowingStateLoss();
                                break;
                        }
                        // Returning true marks the tapped item as selected; IDs other than the two
                        // tabs change nothing in the frame.
                        return true;
                    }

                });
        // Selecting the item fires the listener above, which places the design fragment in the
        // frame at start.
        mNavigation.setSelectedItemId(R.id.id_menu_design);


    }

}
