/*
 * Hosts the app's main screen. onCreate builds the bottom-navigation layout, starts first-run
 * seeding on a background thread, and closes the app in non-debug builds whose signature check
 * fails. It then wires the two tab fragments and, when allowed, shows the floating view. The
 * seeding runs only while the first-run flag reads true; it writes default float-view settings,
 * stores six ActionBean rows through addBean and then posts a ChangeActionBean event. In debug
 * builds a long press on the navigation bar opens xglobaltoolBaseSetActivity001.
 */
package com.ixbenex.xiaglobaltool.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.ChangeActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.ActivityUtil;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.ixbenex.xiaglobaltool.Util.DebugUtli;
import com.ixbenex.xiaglobaltool.Util.RawUtils;
import com.ixbenex.xiaglobaltool.Util.TimeUtils;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    private final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Both views are looked up right after setContentView; setMenu depends on mNavigation being
     * set before it runs.
     */
    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;
    /**
     * Created once in setMenu and reused on every tab switch, so each tab keeps the same fragment
     * instance across replacements.
     */
    private Fragment_Home mHomeFragment;
    private Fragment_Setting mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_main);
        mIdMainFramelayout = (FrameLayout) findViewById(R.id.id_main_framelayout);
        mNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        // Returns at once because the work is handed to BackgroundExecutor, so the UI below is
        // built without waiting for the seeding.
        initFirstData();

        /**
         * 非调试版本且签名不符时退出
         */
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && (!YYSDK.getInstance().isRightSign(SignEnum.alijia2021))) {
            MyApp.getInstance().exit();
        }

        // Must run after mNavigation is found, since it installs the tab listener and selects the
        // home tab.
        setMenu();

        // Both YYPerUtils.hasOp() and the stored show-ball setting must be true; if either is
        // false the float view stays hidden.
        if (YYPerUtils.hasOp() && DataUtil.getShowBall(MyApp.getContext())) {
            MyApp.getInstance().showFloatView();
            YYFloatViewSDK.getInstance().show("locationMove");
        }

        /**
         * debug版本准备
         */
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            // Registered only in debug builds, so release builds have no long-press route to the
            // icon list screen.
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, xglobaltoolBaseSetActivity001.class);
                    // Returning true consumes the long press so no other handling follows.
                    return true;
                }
            });
        }
    }

    private void initFirstData() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The flag is set to false only after all six rows are stored, at the end of this
                // block.
                if (DataUtil.getFisrtData(MainActivity.this)) {
                    // Default float-view values: X and Y position 300 each, size 150 and alpha
                    // 1000.
                    DataUtil.setlocation(MainActivity.this, 300, "X");
                    DataUtil.setlocation(MainActivity.this, 300, "Y");
                    DataUtil.setSize(MainActivity.this, 150);
                    DataUtil.setAlpha(MainActivity.this, 1000);
                    addBean(ActionEnum.Doc);
                    addBean(ActionEnum.TOOL_CUT_FULL);
                    addBean(ActionEnum.TOOL_CUT_RECT);
                    addBean(ActionEnum.WxZxing);
                    addBean(ActionEnum.ZfbZxing);
                    addBean(ActionEnum.SYSTEM_GOTO_SETTING);
                    DataUtil.setFisrtData(MainActivity.this, false);
                    RawUtils.getAllRawFile();
                    //刷新主页
                    EventBus.getDefault().post(new ChangeActionBean(true));
                }
            }
        });
    }

    /**
     * Builds one ActionBean for ae with an empty DetailBean and the current time, then stores it.
     * The ninth constructor argument is the number of rows searchAll() returns at call time. On an
     * empty table the six calls in initFirstData therefore pass 0 through 5; on a table already
     * holding three rows the first call would pass 3.
     */
    private void addBean(ActionEnum ae) {
        DetailBean detailBean = new DetailBean();
        ActionBean actionBean = new ActionBean(
                null
                , ae.toString()
                , ae.toString()
                , ae.getActionName()
                , ""
                , ""
                , TimeUtils.getCurrentTime()
                , true
                , ActionBeanSqlUtil.getInstance().searchAll().size()
                , detailBean);
        ActionBeanSqlUtil.getInstance().add(actionBean);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setMenu() {
        mHomeFragment = new Fragment_Home(this);
        mSettingFragment = new Fragment_Setting(this);
        // Applied before the listener and the initial selection, so the items never show in
        // shifting mode.
        MainActivityHelper.disableShiftMode(mNavigation);
        // Each selection replaces the frame's content with the matching cached fragment.
        // commitAllowingStateLoss lets the switch commit even after the activity's state is saved,
        // where commit() would throw. Returning true marks the item as selected; unknown ids
        // change nothing but are still selected.
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_design:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.id_main_framelayout, mHomeFragment)
                                .commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.id_main_framelayout, mSettingFragment)
                                .commitAllowingStateLoss();
                        break;
                    default:
                        break;
                }
                return true;
            }

        });
        // Must follow the listener registration: selecting the item fires the listener, and that
        // is what loads Fragment_Home into the frame on start.
        mNavigation.setSelectedItemId(R.id.id_menu_design);
    }
}
