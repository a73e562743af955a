/*
 * Opens the editor dialogs of AddActionSDK and the menu, help and top-toast dialogs of
 * LayoutDialogUtil. It fills their widgets through the most recently shown dialog, confirms them
 * and checks the DetailBean handed to the listener. Every bean the listener receives is appended
 * to mResults in order, so the first confirmed editor is at index 0 and the next at index 1. An
 * input that is refused shows up as the dialog still showing, or as no result being added.
 */
package com.ixbenex.xiaglobaltool;

import android.app.Dialog;
import android.graphics.Rect;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbenex.xiaglobaltool.Action.AddActionSDK;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.inteface.OnDetailBeanListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EditorsTest extends AppTestBase {
    /**
     * JUnit builds a new test instance per method, so the list starts empty in each test.
     */
    private final List<DetailBean> mResults = new ArrayList<>();
    /**
     * The ok flag is ignored: every callback's bean is recorded.
     */
    private final OnDetailBeanListener mListener = (ok, bean) -> mResults.add(bean);

    private static Dialog dialog() {
        // This always returns the most recently shown dialog, so helpers act on whichever dialog
        // opened last.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    @Test
    public void twoFieldAndFileEditorsHandBackTheirText() {
        // A null bean opens the editor empty, as for a new action.
        AddActionSDK.getInstance().buttomToolTwo(null, mListener);
        type(R.id.editText_name, "13800000000");
        type(R.id.editText_password, "hello");
        AddActionTest.sure(dialog());
        assertEquals("13800000000", mResults.get(0).getText());
        assertEquals("hello", mResults.get(0).getMsg());

        // With the path field still empty, confirming must keep the dialog open and add no result.
        // The padded path is then handed back trimmed, "  /sdcard/a  " giving "/sdcard/a".
        AddActionSDK.getInstance().buttomFile(null, "路径", 0, "", "选择一个文件夹", mListener);
        Dialog file = dialog();
        assertEquals("选择一个文件夹", ((TextView) file.findViewById(R.id.id_detail)).getText().toString());
        AddActionTest.sure(file);
        assertTrue(file.isShowing());
        ((EditText) file.findViewById(R.id.editText)).setText("  /sdcard/a  ");
        AddActionTest.sure(file);
        assertEquals("/sdcard/a", mResults.get(1).getText());
    }

    @Test
    public void httpEditorHandsBackUrlMethodCoverAndNumber() {
        AddActionSDK.getInstance().buttomInputHttp(null, mListener);
        // Choosing the second radio button gives isPost true, the checkbox gives isCover true, and
        // "12" is parsed into the value 12.
        type(R.id.text, "http://localhost/api");
        ((RadioButton) dialog().findViewById(R.id.id_bt2)).setChecked(true);
        ((CheckBox) dialog().findViewById(R.id.text_cover_checkbox)).setChecked(true);
        type(R.id.input_num, "12");
        AddActionTest.sure(dialog());
        DetailBean bean = mResults.get(0);
        assertEquals("http://localhost/api", bean.getText());
        assertTrue(bean.isPost());
        assertTrue(bean.isCover());
        assertEquals(12, bean.getValue());
    }

    @Test
    public void waitEditorsHandBackTextTimeoutAndArea() {
        // Both wait editors are run through the same steps. mResults is cleared on each pass, so
        // index 0 always belongs to the editor under test.
        List<BiConsumer<DetailBean, OnDetailBeanListener>> editors = Arrays.asList(
                AddActionSDK.getInstance()::buttomWaitext, AddActionSDK.getInstance()::buttomWaitextAndClick);
        for (BiConsumer<DetailBean, OnDetailBeanListener> editor : editors) {
            mResults.clear();
            DetailBean old = new DetailBean();
            // The old bean's rect must be shown as "(1,2,30,40)" when the dialog opens.
            old.setRect(new Rect(1, 2, 30, 40));
            old.setViewLimitType(1);
            old.setText("确定");
            old.setTimeout(5);
            editor.accept(old, mListener);
            Dialog dialog = dialog();
            assertEquals("(1,2,30,40)", ((TextView) dialog.findViewById(R.id.limit_rect_value)).getText().toString());
            // An empty timeout must be refused, and no result added.
            type(R.id.view_timeout_edit, "");
            AddActionTest.sure(dialog);
            assertTrue(mResults.isEmpty());
            // Pressing the area button must leave the editor showing, so the fields typed next
            // still belong to it.
            click(dialog.findViewById(R.id.limit_rect_edit));
            assertTrue(dialog.isShowing());
            type(R.id.view_timeout_edit, "8");
            ((CheckBox) dialog.findViewById(R.id.text_ocr_checkbox)).setChecked(true);
            // The result keeps the unedited text, limit type and rect from the old bean and takes
            // the new timeout 8 and the OCR flag.
            AddActionTest.sure(dialog);
            DetailBean bean = mResults.get(0);
            assertEquals("确定", bean.getText());
            assertEquals(8, bean.getTimeout());
            assertEquals(1, bean.getViewLimitType());
            assertEquals(new Rect(1, 2, 30, 40), bean.getRect());
            assertTrue(bean.isOCR());
        }
        AddActionSDK.getInstance().buttomWaitext(null, mListener);
        ((Spinner) dialog().findViewById(R.id.limit_spinner)).setSelection(0);
        // The limit spinner offers exactly two choices.
        assertEquals(2, ((Spinner) dialog().findViewById(R.id.limit_spinner)).getCount());
    }

    @Test
    public void menuHelpAndToastDialogsShowWhatTheyAreGiven() {
        List<Integer> clicks = new ArrayList<>();
        List<LayoutDialogUtil.MenuBean> items = Arrays.asList(new LayoutDialogUtil.MenuBean(R.drawable.icon_web, "网页", "打开"),
                new LayoutDialogUtil.MenuBean(0, "电话", ""));
        LayoutDialogUtil.getInstance().buttomMenuDialog(app, items, clicks::add, false);
        GridView grid = dialog().findViewById(R.id.id_gridview);
        // The row view comes straight from the adapter, so its own click handling must report
        // position 1 and close the menu.
        click(grid.getAdapter().getView(1, null, grid));
        assertEquals(Arrays.asList(1), clicks);
        assertFalse(dialog().isShowing());

        // The help dialog shows the given text, and its cancel button closes it.
        LayoutDialogUtil.getInstance().buttomHelp(app, "帮助", "说明文字", true);
        assertEquals("说明文字", ((TextView) dialog().findViewById(R.id.id_text_detail)).getText().toString());
        click(dialog().findViewById(R.id.tv_cancel));
        assertFalse(dialog().isShowing());

        LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.success, "完成");
        Dialog toast = dialog();
        assertEquals("完成", ((TextView) toast.findViewById(R.id.id_text)).getText().toString());
        // Advancing the looper by 1100 ms must dismiss the top toast, so its hide is scheduled
        // within that time.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertFalse(toast.isShowing());

        // Both create helpers must return a dialog that is already showing.
        assertTrue(LayoutDialogUtil.createSysDailog(app, R.layout.dialog_show_help).isShowing());
        assertTrue(LayoutDialogUtil.createBottomDailogMatchParent(app, R.layout.dialog_show_help).isShowing());
    }
}
