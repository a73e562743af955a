/*
 * Round-trips an ActionBean with every DetailBean field through ActionBeanSqlUtil. The database is
 * closed and the singleton cleared, so the next getInstance() reads from disk. Adding a bean whose
 * id is already stored replaces that row.
 */
package com.ixbenex.xiaglobaltool;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;

import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class StoreTest extends AppTestBase {

    @Test
    public void addReplaceAndDeleteByActionId() throws Exception {
        DetailBean detail = new DetailBean();
        detail.setText("10086");
        detail.setProgress(30);
        detail.setOpen(true);
        detail.setRect(new Rect(1, 2, 3, 4));
        detail.setViewLimitValue("v");
        ActionBean bean = store("call1", ActionEnum.TOOL_CALL, 4, true, detail);
        store(ActionEnum.Doc, 5);
        bean.setIsTop(false);
        // Re-adding call1 with isTop false replaces it: there are still 2 rows, and 1 of them is
        // not top.
        ActionBeanSqlUtil.getInstance().add(bean);
        assertEquals(2, ActionBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(1, ActionBeanSqlUtil.getInstance().searchAllByTop(false).size());

        // reopen the database: what was stored is read back from disk
        ((SQLiteDatabase) field(ActionBeanSqlUtil.class, "mDb").get(ActionBeanSqlUtil.getInstance())).close();
        // With the instance cleared, getInstance() builds a new one, whose searchByID must return
        // what was written earlier.
        setStatic(ActionBeanSqlUtil.class, "sInstance", null);
        ActionBean read = ActionBeanSqlUtil.getInstance().searchByID("call1");
        assertFalse(read.getIsTop());
        assertEquals(4, read.getSortNum());
        assertEquals("TOOL_CALL", read.getActionType());
        DetailBean back = read.getMDetailBean();
        assertEquals("10086", back.getText());
        assertEquals(30, back.getProgress());
        assertEquals(true, back.isOpen());
        assertEquals(new Rect(1, 2, 3, 4), back.getRect());
        assertEquals("v", back.getViewLimitValue());

        // After call1 is deleted, searchByID returns null and Doc is the only top row left.
        ActionBeanSqlUtil.getInstance().delByID("call1");
        assertNull(ActionBeanSqlUtil.getInstance().searchByID("call1"));
        assertEquals("Doc", ActionBeanSqlUtil.getInstance().searchAllByTop(true).get(0).getActionID());
    }
}
