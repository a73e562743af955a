/*
 * Robolectric tests of the add-action screen. Each test opens AddActionActivity, selects a
 * ViewPager tab, drives a row of that tab's list or the dialog it opens, and checks what
 * ActionBeanSqlUtil then holds. Tabs are reached by index in GroupEnum order and rows by counting
 * ActionEnum constants, so these tests also pin down the order of both enums. Helpers such as
 * start, idle, click, lastToast, install and waitFor come from AppTestBase, as does the app field.
 */
package com.ixbenex.xiaglobaltool;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Action.AddActionActivity;
import com.ixbenex.xiaglobaltool.Action.GroupEnum;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddActionTest extends AppTestBase {

    private AddActionActivity open() {
        return start(AddActionActivity.class, new Intent());
    }

    /**
     * The list of the tab at the given index, its rows made by its own adapter.
     */
    private ListView tab(AddActionActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.id_view_pager);
        // Selecting the page and idling lets the pager create its fragment, so that
        // instantiateItem finds a fragment whose view already exists.
        pager.setCurrentItem(index);
        idle();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView().findViewById(R.id.id_listview);
    }

    private View row(ListView list, ActionEnum action) {
        // A row's position is the count of constants before it in the same group, which assumes
        // each tab lists its group's actions in enum order; for example, the third constant of its
        // group is row 2.
        int position = 0;
        for (ActionEnum each : ActionEnum.values()) {
            if (each == action) break;
            if (each.getGroupType() == action.getGroupType()) position++;
        }
        // Passing null as convertView makes the adapter inflate and bind a new row.
        return list.getAdapter().getView(position, null, list);
    }

    static void sure(Dialog dialog) {
        // The confirm button is the third child of the dialog's bottom bar.
        click(((ViewGroup) dialog.findViewById(R.id.id_my_buttomview)).getChildAt(2));
    }

    @Test
    public void tabsFollowGroupEnum() {
        ViewPager pager = open().findViewById(R.id.id_view_pager);
        // There is one page per GroupEnum constant, and page 2 is the APP group.
        assertEquals(GroupEnum.values().length, pager.getAdapter().getCount());
        assertEquals(GroupEnum.APP.getGroupName(), pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void detailFreeActionTogglesOnTap() {
        ListView list = tab(open(), 0);
        View row = row(list, ActionEnum.TOOL_CUT_RECT);
        click(row);
        // A detail-free action is stored with its enum name as actionID.
        ActionBean stored = ActionBeanSqlUtil.getInstance().searchByID("TOOL_CUT_RECT");
        assertEquals("区域截图", stored.getActionName());
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_check).getVisibility());
        // A second tap on the same row deletes the stored action and flips the icon back to
        // unchecked.
        click(row);
        assertNull(ActionBeanSqlUtil.getInstance().searchByID("TOOL_CUT_RECT"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_uncheck).getVisibility());
    }

    @Test
    public void webActionStoresTypedUrlAndEmptyInputWarns() {
        AddActionActivity activity = open();
        ListView list = tab(activity, 0);
        click(row(list, ActionEnum.TOOL_WEB));
        // Confirming an empty web dialog only shows the nepty warning: nothing is stored and the
        // screen stays open.
        sure(ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.nepty), lastToast());
        assertTrue(ActionBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertFalse(activity.isFinishing());

        click(row(list, ActionEnum.TOOL_WEB));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("https://example.com");
        // With a URL typed, confirming stores the address in the detail text and finishes the
        // screen.
        sure(dialog);
        List<ActionBean> all = ActionBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals("TOOL_WEB", all.get(0).getActionType());
        assertEquals("https://example.com", all.get(0).getMDetailBean().getText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volumeStoresProgressAndLightStoresOff() {
        ListView list = tab(open(), 3);
        click(row(list, ActionEnum.SYSTEM_VOLUME_NUM));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.id_seekbar)).setProgress(30);
        // The label tracks the seekbar as a percent, while the stored progress is the raw 30.
        assertEquals("30%", ((TextView) dialog.findViewById(R.id.id_value)).getText().toString());
        sure(dialog);
        assertEquals(30, ActionBeanSqlUtil.getInstance().searchAll().get(0).getMDetailBean().getProgress());

        ListView lights = tab(open(), 3);
        click(row(lights, ActionEnum.SYSTEM_LIGHT));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // Entry 1 of the flashlight menu is the switch-off choice.
        View off = menu.getAdapter().getView(1, null, menu);
        assertEquals("关闭手电筒", ((TextView) off.findViewById(R.id.id_name)).getText().toString());
        click(off);
        // Index 1 is the second action saved, because searchAll returns rows in id order.
        DetailBean light = ActionBeanSqlUtil.getInstance().searchAll().get(1).getMDetailBean();
        assertEquals(false, light.isOpen());
    }

    @Test
    public void showImgStoresNewestAlbumPictureOnceStorageIsGranted() throws Exception {
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        File older = new File(album, "a.png");
        File newer = new File(album, "b.jpg");
        older.createNewFile();
        newer.createNewFile();
        // The timestamps 1000 and 2000 ms make b.jpg the newest picture whatever its name or
        // extension.
        older.setLastModified(1000);
        newer.setLastModified(2000);
        AddActionActivity activity = open();
        ListView list = tab(activity, 0);
        click(row(list, ActionEnum.TOOL_ShowImg));
        // Without storage permissions the tap stores nothing.
        assertTrue(ActionBeanSqlUtil.getInstance().searchAll().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(list, ActionEnum.TOOL_ShowImg));
        // Once permissions are granted, the action keeps the path of the newest file, b.jpg.
        assertEquals(newer.getAbsolutePath(), ActionBeanSqlUtil.getInstance().searchAll().get(0).getMDetailBean().getText());
    }

    @Test
    public void appTabListsSearchesAndTogglesApps() throws Exception {
        install("com.example.notes", "Notes");
        install("org.sample.camera", "Camera");
        AddActionActivity activity = open();
        ListView list = tab(activity, 2);
        View root = (View) list.getParent();
        // The app list is filled asynchronously, so the test waits for the adapter before
        // counting.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_search_view).getVisibility());
        assertEquals(3, list.getAdapter().getCount()); // the two and this app

        EditText search = (EditText) ((ViewGroup) root.findViewById(R.id.id_search_view)).getChildAt(0);
        // The filter ignores case and also matches package names: SAMPLE matches only
        // org.sample.camera.
        search.setText("SAMPLE");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("Note");
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.id_name)).getText().toString());

        click(row);
        // An app is keyed by its package name, which also goes into packName.
        ActionBean stored = ActionBeanSqlUtil.getInstance().searchByID("com.example.notes");
        assertEquals("APP_OPEN", stored.getActionType());
        assertEquals("com.example.notes", stored.getMDetailBean().getPackName());
        click(row);
        assertNull(ActionBeanSqlUtil.getInstance().searchByID("com.example.notes"));
    }

    @Test
    public void recreatedScreenKeepsEveryTabsList() throws Exception {
        install("com.example.notes", "Notes");
        ActivityController<AddActionActivity> controller = Robolectric.buildActivity(AddActionActivity.class, new Intent()).setup();
        // Moving to the app tab before recreate checks that the restored pager still rebuilds
        // every tab's list.
        controller.get().<ViewPager>findViewById(R.id.id_view_pager).setCurrentItem(2);
        idle();
        controller.recreate();
        ListView apps = tab(controller.get(), 2);
        waitFor(() -> apps.getAdapter() != null);
        // Two entries: the installed Notes package and this app itself.
        assertEquals(2, apps.getAdapter().getCount());
        assertTrue(tab(controller.get(), 0).getAdapter().getCount() > 0);
    }

    @Test
    public void menuButtonFinishes() {
        AddActionActivity activity = open();
        ViewGroup bar = activity.findViewById(R.id.id_title_bar);
        // The third child of the title bar is the menu button, which closes the screen.
        click(bar.getChildAt(2));
        assertTrue(activity.isFinishing());
    }
}
