/*
 * Checks BaseSettingActivity. Switches and radio buttons write DataUtil and show again in a new
 * instance, and the title bar's reset restores the defaults and posts one ChangViewBean. The delay
 * dialog accepts only whole numbers, and the backup rows write and read a .tsm file in the public
 * Documents folder. The test object subscribes to EventBus only around the reset, so it counts
 * just that post.
 */
package com.ixbenex.xiaglobaltool;

import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Activity.BaseSettingActivity;
import com.ixbenex.xiaglobaltool.Bean.ChangViewBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsScreenTest extends AppTestBase {
    /**
     * Holds the ChangViewBean events received while registered, which happens only during the
     * reset step.
     */
    private final List<ChangViewBean> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(ChangViewBean bean) {
        mEvents.add(bean);
    }

    /**
     * Returns the second child of the row, cast to Switch; a row laid out otherwise throws
     * ClassCastException.
     */
    private static Switch switchOf(BaseSettingActivity activity, int rowId) {
        return (Switch) ((ViewGroup) activity.findViewById(rowId)).getChildAt(1);
    }

    private static void sure() {
        AddActionTest.sure(ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchesStoreAndShowAgainAndResetRestoresDefaults() throws Exception {
        ActivityController<BaseSettingActivity> controller = Robolectric.buildActivity(BaseSettingActivity.class).setup();
        BaseSettingActivity activity = controller.get();
        // Both switches flip from their defaults, and bt3 sets the run tip to 3. The defaults are
        // false, true and 1, as the reset below shows.
        click(switchOf(activity, R.id.id_close_allvibrate_layout));
        click(switchOf(activity, R.id.id_call_layout));
        click(activity.findViewById(R.id.id_bt3));
        assertTrue(DataUtil.getCloseAllVibrate(app));
        assertFalse(DataUtil.getPauseCall(app));
        assertEquals(3, DataUtil.getRunTip(app));
        // Stopping the first instance and building a second shows that the values are read back
        // from storage.
        controller.pause().stop();
        BaseSettingActivity again = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
        assertTrue(switchOf(again, R.id.id_close_allvibrate_layout).isChecked());
        assertFalse(switchOf(again, R.id.id_call_layout).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.id_bt3)).isChecked());

        EventBus.getDefault().register(this);
        try {
            // Child 2 of the title bar is reset. Nothing changes until the dialog's sure button is
            // tapped.
            click(((ViewGroup) again.findViewById(R.id.id_title_bar)).getChildAt(2));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertFalse(DataUtil.getCloseAllVibrate(app));
        assertTrue(DataUtil.getPauseCall(app));
        assertEquals(1, DataUtil.getRunTip(app));
        assertTrue(((RadioButton) again.findViewById(R.id.id_bt1)).isChecked());
        assertEquals(1, mEvents.size());
    }

    @Test
    public void delayTakesWholeSecondsOnly() {
        BaseSettingActivity activity = start(BaseSettingActivity.class, new Intent());
        // "3" is accepted, while "1.5" is rejected and leaves 3 stored and shown with its unit
        // suffix.
        for (String typed : new String[]{"3", "1.5"}) {
            click(activity.findViewById(R.id.id_delaytime_layout));
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText(typed);
            sure();
        }
        assertEquals(3, DataUtil.getNormalDelayTime(app));
        assertEquals("3秒", ((TextView) activity.findViewById(R.id.id_delaytime)).getText().toString());
    }

    @Test
    public void batterySwitchOpensTheIgnoreOptimisationPage() {
        BaseSettingActivity activity = start(BaseSettingActivity.class, new Intent());
        // Turning the battery switch on stores the flag and opens the ignore-optimisation request
        // for this package.
        click(switchOf(activity, R.id.id_batter_layout));
        Intent intent = nextStarted();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        assertTrue(DataUtil.getPowerSet(app));
    }

    @Test
    public void backupAndRestoreAllActions() throws Exception {
        DetailBean web = new DetailBean();
        web.setText("https://example.com");
        store("w1", ActionEnum.TOOL_WEB, 0, true, web);
        store(ActionEnum.Doc, 1);
        BaseSettingActivity activity = start(BaseSettingActivity.class, new Intent());
        // Restoring before any backup exists gives the not-found toast.
        click(activity.findViewById(R.id.id_backfile_layout));
        assertEquals("没有找到.tsm文件", lastToast());

        click(activity.findViewById(R.id.id_savefile_layout));
        // Saving writes exactly one .tsm file to the public Documents directory, as text
        // containing the web action's URL.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".tsm"));
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).contains("https://example.com"));

        // Both rows are deleted, so the restore must re-create them, including the web action's
        // detail text.
        ActionBeanSqlUtil.getInstance().delByID("w1");
        ActionBeanSqlUtil.getInstance().delByID("Doc");
        click(activity.findViewById(R.id.id_backfile_layout));
        // The restore result arrives later, so the test polls for the success toast instead of
        // asserting at once.
        waitFor(() -> "数据恢复成功".equals(lastToast()));
        assertEquals(2, ActionBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("https://example.com", ActionBeanSqlUtil.getInstance().searchByID("w1").getMDetailBean().getText());

        // Overwriting the file with text that does not parse makes the restore give the failure
        // toast.
        Files.write(files[0].toPath(), "not json".getBytes(StandardCharsets.UTF_8));
        click(activity.findViewById(R.id.id_backfile_layout));
        waitFor(() -> "数据恢复失败".equals(lastToast()));
    }
}
