/*
 * Drives the floating ball, its settings screen and the sort screen through Robolectric, checking
 * what reaches DataUtil and ActionBeanSqlUtil. Ball taps are raw down/up touch events, the action
 * panel is read from the latest shown dialog, and the sort screen's drag is replayed by calling
 * the drag helper's listeners directly. No ball view exists unless both the ShadowSettings overlay
 * permission and the show-ball flag are set.
 */
package com.ixbenex.xiaglobaltool;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Action.AddActionActivity;
import com.ixbenex.xiaglobaltool.Action.FloatSettingActivity;
import com.ixbenex.xiaglobaltool.Action.SortActionListActivity;
import com.ixbenex.xiaglobaltool.Activity.MainActivity;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.DefaultItemTouchHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FloatTest extends AppTestBase {

    /**
     * Sends one touch event whose down time and event time are both now, with no meta state. A
     * DOWN followed by an UP at the same point, with no MOVE between, is what the ball takes as a
     * tap here.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void ballShowsAtStartAndOpensThePanelOfTopActions() throws Exception {
        // Clearing the first-launch flag keeps MainActivity from seeding its default actions, so
        // the panel holds only the three rows stored below.
        DataUtil.setFisrtData(app, false);
        store("b", ActionEnum.SYSTEM_GOTO_WIFI, 1, true, new DetailBean());
        store("a", ActionEnum.SYSTEM_GOTO_SETTING, 0, true, new DetailBean());
        store("c", ActionEnum.SYSTEM_GOTO_FLY, 2, false, new DetailBean());
        start(MainActivity.class, new Intent());
        // Neither the overlay permission nor the show-ball flag is set yet, so starting the
        // activity creates no ball.
        assertNull(ball());

        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setShowBall(app, true);
        start(MainActivity.class, new Intent());
        View ball = ball();
        // With no size saved, the ball is 150 wide.
        assertEquals(150, ball.getLayoutParams().width);
        touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
        touch(ball, MotionEvent.ACTION_UP, 5, 5);
        idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        // Opening the panel hides the ball, and running an entry shows it again.
        assertEquals(View.GONE, ball.getVisibility());
        ListView list = panel.findViewById(R.id.id_listview);
        // Only top actions are listed, ordered by sort number: "a" (0), then "b" (1). "c" is not
        // top. The third row is the trailing entry that opens AddActionActivity, checked at the
        // end.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("进入系统设置", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.id_name)).getText().toString());
        // Row 1 is "b", so running it starts the Wi-Fi settings screen.
        click(list.getAdapter().getView(1, null, list));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        assertEquals(View.VISIBLE, ball.getVisibility());

        touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
        touch(ball, MotionEvent.ACTION_UP, 5, 5);
        idle();
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        click(again.getAdapter().getView(2, null, again));
        assertEquals(AddActionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void floatSettingsStoreAndApplyOnlyWhileTheBallIsOn() {
        ShadowSettings.setCanDrawOverlays(true);
        // Ball type 2 matches the slide radio button, which is checked when the screen opens.
        DataUtil.setBallType(app, 2);
        ActivityController<FloatSettingActivity> controller = Robolectric.buildActivity(FloatSettingActivity.class).setup();
        FloatSettingActivity activity = controller.get();
        assertTrue(((RadioButton) activity.findViewById(R.id.id_bt_slide)).isChecked());
        SeekBar size = activity.findViewById(R.id.id_ball_seekbar_width);
        // The size is stored as progress times ten (12 gives 120) even while the ball is off, but
        // no ball is created for it.
        size.setProgress(12);
        assertEquals(120, DataUtil.getSize(app));
        assertNull(ball());
        DataUtil.setShowBall(app, true);
        // Once the show-ball flag is on, a size change also resizes the live ball: 13 gives a
        // width of 130.
        size.setProgress(13);
        assertEquals(130, ball().getLayoutParams().width);
        ((SeekBar) activity.findViewById(R.id.id_ball_seekbar_alpha)).setProgress(50);
        // Alpha is stored as progress times ten and applied as that value over 1000, so 50 gives
        // 500 and a view alpha of 0.5.
        assertEquals(500, DataUtil.getAlpha(app));
        assertEquals(0.5f, ball().getAlpha(), 0.001f);
        int[] ids = {R.id.id_bt_move, R.id.id_bt_stop, R.id.id_bt_slide};
        // The move, stop and slide buttons store ball types 0, 1 and 2, in the order of the ids
        // array.
        for (int type = 0; type < 3; type++) {
            click(activity.findViewById(ids[type]));
            assertEquals(type, DataUtil.getBallType(app));
        }
        click(activity.findViewById(R.id.id_bt_stop));
        // After pause and resume the screen must read the stored type again and keep stop (1)
        // checked.
        controller.pause().resume();
        assertTrue(((RadioButton) activity.findViewById(R.id.id_bt_stop)).isChecked());
    }

    @Test
    public void sortScreenSavesOrderOnDropAndTapFlipsTop() throws Exception {
        store("a", ActionEnum.SYSTEM_GOTO_SETTING, 0, true, new DetailBean());
        store("b", ActionEnum.SYSTEM_GOTO_WIFI, 1, true, new DetailBean());
        store("c", ActionEnum.SYSTEM_GOTO_FLY, 2, true, new DetailBean());
        SortActionListActivity activity = start(SortActionListActivity.class, new Intent());
        SwipeMenuRecyclerView list = activity.findViewById(R.id.id_swip_recycleview);
        // RecyclerView binds view holders only during layout, so it is measured and laid out by
        // hand before any holder lookup.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The drag helper's calls as a drag of row 2 over rows 1 and 0 makes them, then the drop.
        DefaultItemTouchHelper helper = (DefaultItemTouchHelper) field(SwipeMenuRecyclerView.class, "mDefaultItemTouchHelper").get(list);
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(2);
        helper.getOnItemStateChangedListener().onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        helper.getOnItemMoveListener().onItemMove(dragged, list.findViewHolderForAdapterPosition(1));
        helper.getOnItemMoveListener().onItemMove(dragged, list.findViewHolderForAdapterPosition(0));
        // The moves alone do not write the store: "c" keeps sort number 2 until the drag ends.
        assertEquals(2, ActionBeanSqlUtil.getInstance().searchByID("c").getSortNum());
        // Returning to the idle state is the drop. It saves each row's position as its sort
        // number, giving c=0, a=1, b=2.
        helper.getOnItemStateChangedListener().onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_IDLE);
        assertEquals(0, ActionBeanSqlUtil.getInstance().searchByID("c").getSortNum());
        assertEquals(1, ActionBeanSqlUtil.getInstance().searchByID("a").getSortNum());
        assertEquals(2, ActionBeanSqlUtil.getInstance().searchByID("b").getSortNum());

        // Row 1 is now "a", and each tap flips its top flag, from true to false and back.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertFalse(ActionBeanSqlUtil.getInstance().searchByID("a").getIsTop());
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(ActionBeanSqlUtil.getInstance().searchByID("a").getIsTop());
    }
}
