/*
 * Settings screen that shows the preferences stored through DataUtil in switches, radio buttons
 * and a delay label, and writes each change straight back. onCreate looks up the views first, then
 * wires the title bar and the row listeners. onResume reloads every displayed value, so the screen
 * reflects what is stored. Backup writes all stored actions as Gson JSON into a .tsm file in a
 * folder the user picks. Restore parses a picked .tsm file on a worker thread and adds the actions
 * back to the store, and the title menu offers a reset to defaults that is also broadcast over
 * EventBus.
 */
package com.ixbenex.xiaglobaltool.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.ChangViewBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.ixbenex.xiaglobaltool.Util.FileUtils;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.Util.TimeUtils;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BaseSettingActivity";
    /**
     * View references filled by initView; all listeners and showAllData read them, so initView
     * must run before init, setSwitch and onResume.
     */
    TitleBarView mIdTitleBar;
    RadioButton mIdBt1;
    RadioButton mIdBt2;
    RadioButton mIdBt3;
    MyNameDetailView mIdBatterLayout;
    MyNameDetailView mIdDelaytimeLayout;
    TextView mIdDelaytime;
    MyNameDetailView mIdCloseAllvibrateLayout;
    MyNameDetailView mIdFloatHideLayout;
    MyNameDetailView mIdShowClickviewLayout;
    MyNameDetailView mIdLockLayout;
    MyNameDetailView mIdCallLayout;
    MyNameDetailView mIdSavefileLayout;
    MyNameDetailView mIdBackfileLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_setting);
        initView();
        init();
        // setSwitch only attaches listeners; current values are filled in by showAllData from
        // onResume, which runs after onCreate.
        setSwitch();
    }

    private void backFileMethod() {
        backFileData();
    }

    private void saveFileMethod() {
        // Lets the user pick a target folder. On success the backup is written there; otherwise
        // the picker's message is shown as an error toast.
        YYPickSDK.getInstance(this).choseFolder(new YYPickSDK.OnFolderListener() {
            @Override
            public void result(boolean isSuccess, String msg, String path) {
                if (isSuccess) {
                    zipFileData(path);
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    /**
     * The file name is a fixed prefix plus TimeUtils.getCurrentTime() and the .tsm extension,
     * created if missing. Its content is the Gson JSON of every action returned by searchAll.
     */
    private void zipFileData(String path) {
        try {
            File file = new File(path);
            // Creates the chosen folder and any missing parents if it does not exist yet.
            if (!file.exists()) {
                file.mkdirs();
            }

            File zipFile = new File(file, "全局快捷方式备份文件" + TimeUtils.getCurrentTime() + ".tsm");
            if (!zipFile.exists()) {
                File fileDir = new File(zipFile.getParent());
                fileDir.mkdirs();
                zipFile.createNewFile();
            }
            List<ActionBean> mActionBeanList = ActionBeanSqlUtil.getInstance().searchAll();
            String info = new Gson().toJson(mActionBeanList);
            FileUtils.saveStringToFile(info, zipFile);
            ToastUtil.success("备份成功：" + zipFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.err("备份失败！");
        }
    }

    private void backFileData() {
        // Asks the picker for a file with the tsm extension and uses only the first path returned;
        // a null or empty result does nothing. Reading and parsing run on a new thread, off the
        // caller's thread.
        YYPickSDK.getInstance(this).choseFile("tsm", 1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean isSuccess, String msg, List<String> path) {
                if (isSuccess) {
                    if (path != null && path.size() > 0) {
                        final String targetPath = path.get(0);
                        Thread mThread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String info = FileUtils.readFileToString(new File(targetPath));
                                // A null parse result counts as failure. Any non-null list, even
                                // an empty one, is added through addList and reported as a
                                // success.
                                ArrayList<ActionBean> mList = new ArrayGson().fromJsonList(info, ActionBean.class);
                                if (mList != null) {
                                    ActionBeanSqlUtil.getInstance().addList(mList);
                                    ToastUtil.success("数据恢复成功");
                                } else {
                                    ToastUtil.err("数据恢复失败");
                                }
                            }
                        };
                        mThread.start();
                    }
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    private void init() {
        // Back closes the screen; the menu button opens the reset confirmation.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                showResetDialog();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        // Reloading on every resume keeps the views in step with values changed elsewhere.
        super.onResume();
        //显示UI
        showAllData();
    }

    /**
     * Each toggle row writes its new state to DataUtil as soon as it changes. The save and restore
     * rows react only to taps, and the delay row opens an input dialog.
     */
    private void setSwitch() {
        mIdSavefileLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                saveFileMethod();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBackfileLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                backFileMethod();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdBatterLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                // The flag is stored before the system page is opened, so it stays on even if the
                // user declines there; turning the switch off only clears the flag.
                DataUtil.setPowerSet(MyApp.getContext(), isChecked);
                if (isChecked) {
                    //跳转至 忽略电池界面
                    gotoPowerSet();
                }
            }
        });

        mIdCloseAllvibrateLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setCloseAllVibrate(BaseSettingActivity.this, isChecked);
            }
        });
        mIdFloatHideLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setHideFloat(BaseSettingActivity.this, isChecked);
            }
        });
        mIdLockLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setLockStop(BaseSettingActivity.this, isChecked);
            }
        });
        mIdCallLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setPauseCall(BaseSettingActivity.this, isChecked);
            }
        });
        mIdShowClickviewLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setClickView(BaseSettingActivity.this, isChecked);
            }
        });
        mIdDelaytimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Opens a numeric edit dialog prefilled with the stored delay. The entry is parsed
                // with Integer.parseInt, so "1.5" or an empty entry throws NumberFormatException
                // and leaves both the stored value and the label unchanged. A valid entry is
                // saved, and the label is then re-read from the store.
                LayoutDialogUtil.getInstance().edit(BaseSettingActivity.this, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "默认延时", "单位秒", DataUtil.getNormalDelayTime(MyApp.getContext()) + "", new LayoutDialogUtil.EditMethod() {
                    @Override
                    public void edit(String msg) {
                        try {
                            int time = Integer.parseInt(msg);
                            DataUtil.setNormalDelayTime(MyApp.getContext(), time);
                            mIdDelaytime.setText(DataUtil.getNormalDelayTime(MyApp.getContext()) + "秒");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
    }

    /**
     * Pushes every stored setting into its view. Run-tip values 1 to 3 check the matching radio
     * button; any other value checks none, so the buttons stay as they were.
     */
    private void showAllData() {
        mIdDelaytime.setText(DataUtil.getNormalDelayTime(MyApp.getContext()) + "秒");
        mIdBatterLayout.setChecked(DataUtil.getPowerSet(MyApp.getContext()));
        mIdCloseAllvibrateLayout.setChecked(DataUtil.getCloseAllVibrate(this));
        mIdFloatHideLayout.setChecked(DataUtil.getHideFloat(this));
        mIdLockLayout.setChecked(DataUtil.getLockStop(this));
        mIdCallLayout.setChecked(DataUtil.getPauseCall(this));
        mIdShowClickviewLayout.setChecked(DataUtil.getClickView(this));
        //运行提示
        switch (DataUtil.getRunTip(this)) {
            case 1:
                mIdBt1.setChecked(true);
                break;
            case 2:
                mIdBt2.setChecked(true);
                break;
            case 3:
                mIdBt3.setChecked(true);
                break;
        }
    }

    /**
     * Opens the system request to exempt this package from battery optimisation, addressed with a
     * package URI built from getPackageName(). Any failure to start it, such as no activity
     * handling the action, is printed and ignored.
     */
    public void gotoPowerSet() {
        try {
            //直接跳转系统的忽略电池优化页面
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否已忽略电池优化
    public boolean isIgnoringBatteryOptimizations() {
        // Returns false below Android M, when the PowerManager service is missing, or on any
        // exception; otherwise it returns the system's answer for this package.
        boolean isIgnore = false;
        try {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (pm != null) {
                    isIgnore = pm.isIgnoringBatteryOptimizations(getPackageName());
                }
            }
            return isIgnore;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showResetDialog() {
        // The reset happens only on confirm, and showAllData runs right after so the screen
        // matches the new defaults.
        LayoutDialogUtil.showSureDialog(this, true, "温馨提示", "您是否要恢复默认设置?", true, true, "取消", "确定重置", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isSure) {
                if (isSure) {
                    resetData();
                    showAllData();
                }
            }
        });
    }

    /**
     * Writes the defaults: delay 1, run tip 1, float point 50, vibrate off, hide float off, lock
     * stop off, pause call on, click view on. The battery flag is not reset, so its switch keeps
     * its state. The ChangViewBean event with "actionView" lets EventBus subscribers elsewhere
     * react to the change.
     */
    private void resetData() {
        DataUtil.setNormalDelayTime(MyApp.getContext(), 1);
        DataUtil.setCloseAllVibrate(this, false);
        DataUtil.setHideFloat(this, false);
        DataUtil.setRunTip(this, 1);
        DataUtil.setLockStop(this, false);
        DataUtil.setPauseCall(this, true);
        DataUtil.setClickView(this, true);
        DataUtil.setFloatPoint(this, 50);
        EventBus.getDefault().post(new ChangViewBean("actionView"));
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdBatterLayout = (MyNameDetailView) findViewById(R.id.id_batter_layout);
        mIdSavefileLayout = (MyNameDetailView) findViewById(R.id.id_savefile_layout);
        mIdBackfileLayout = (MyNameDetailView) findViewById(R.id.id_backfile_layout);
        mIdBt1 = (RadioButton) findViewById(R.id.id_bt1);
        mIdBt2 = (RadioButton) findViewById(R.id.id_bt2);
        mIdBt3 = (RadioButton) findViewById(R.id.id_bt3);
        mIdDelaytimeLayout = (MyNameDetailView) findViewById(R.id.id_delaytime_layout);
        mIdDelaytime = (TextView) findViewById(R.id.id_delaytime);
        mIdFloatHideLayout = (MyNameDetailView) findViewById(R.id.id_float_hide_layout);
        mIdShowClickviewLayout = (MyNameDetailView) findViewById(R.id.id_show_clickview_layout);
        mIdLockLayout = (MyNameDetailView) findViewById(R.id.id_lock_layout);
        mIdCallLayout = (MyNameDetailView) findViewById(R.id.id_call_layout);
        mIdCloseAllvibrateLayout = (MyNameDetailView) findViewById(R.id.id_close_allvibrate_layout);

        // The three run-tip radio buttons share this activity's onClick.
        mIdBt1.setOnClickListener(this);
        mIdBt2.setOnClickListener(this);
        mIdBt3.setOnClickListener(this);
    }

    /**
     * Saves run tip 1, 2 or 3 for whichever button was clicked, but only while that button is
     * checked; a click that leaves it unchecked stores nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt1:
                if (mIdBt1.isChecked()) {
                    DataUtil.setRunTip(this, 1);
                }
                break;
            case R.id.id_bt2:
                if (mIdBt2.isChecked()) {
                    DataUtil.setRunTip(this, 2);
                }
                break;
            case R.id.id_bt3:
                if (mIdBt3.isChecked()) {
                    DataUtil.setRunTip(this, 3);
                }
                break;
        }
    }
}
