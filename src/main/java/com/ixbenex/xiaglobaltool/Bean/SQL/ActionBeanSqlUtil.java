/*
 * Keeps the saved actions in a single SQLite table and converts rows to and from ActionBean. One
 * lazily created instance holds a writable database opened from MyApp's context, so MyApp.onCreate
 * must have run first. All writes go through add, which upserts on the unique action_id. Every
 * read goes through query, which returns beans in ascending row id order, meaning the order in
 * which rows were last written.
 */
package com.ixbenex.xiaglobaltool.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved actions, one row each, keyed by actionID; the DetailBean is kept as Gson JSON.
 */
public class ActionBeanSqlUtil {
    private static final String TABLE = "action_bean";
    private static ActionBeanSqlUtil sInstance;
    private final SQLiteDatabase mDb;
    private final Gson mGson = new Gson();

    private ActionBeanSqlUtil(Context context) {
        mDb = new SQLiteOpenHelper(context, "action.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // action_id is UNIQUE, which is what makes add's CONFLICT_REPLACE swap an existing
                // action instead of adding a second row.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, action_id TEXT UNIQUE,"
                        + " action_type TEXT, action_name TEXT, action_remark TEXT, action_img TEXT, create_time TEXT,"
                        + " is_top INTEGER, sort_num INTEGER, detail TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * Synchronized so two threads calling it first cannot open two helpers.
     */
    public static synchronized ActionBeanSqlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ActionBeanSqlUtil(MyApp.getContext());
        }
        return sInstance;
    }

    /**
     * Inserts the action, or replaces the row with the same actionID.
     */
    public void add(ActionBean bean) {
        ContentValues values = new ContentValues();
        values.put("action_id", bean.getActionID());
        values.put("action_type", bean.getActionType());
        values.put("action_name", bean.getActionName());
        values.put("action_remark", bean.getActionRemark());
        values.put("action_img", bean.getActionImg());
        values.put("create_time", bean.getCreateTime());
        values.put("is_top", bean.getIsTop() ? 1 : 0);
        values.put("sort_num", bean.getSortNum());
        // Gson writes a null detail as the text null, and fromJson reads that back as null.
        values.put("detail", mGson.toJson(bean.getMDetailBean()));
        // REPLACE deletes the old row and inserts a new one with a fresh id, so saving an action
        // again moves it to the end of id-ordered lists; for example, with rows A(1) and B(2),
        // saving A again gives B(2), A(3).
        mDb.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addList(List<ActionBean> list) {
        // One transaction for the batch: the writes are committed only if the loop ends without an
        // exception, and otherwise endTransaction rolls them all back.
        mDb.beginTransaction();
        try {
            for (ActionBean bean : list) {
                add(bean);
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public void delByID(String actionID) {
        mDb.delete(TABLE, "action_id = ?", new String[]{actionID});
    }

    public ActionBean searchByID(String actionID) {
        List<ActionBean> list = query("action_id = ?", new String[]{actionID});
        // Null when no row has that id; the UNIQUE column allows at most one.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ActionBean> searchAll() {
        return query(null, null);
    }

    public List<ActionBean> searchAllByTop(boolean isTop) {
        // is_top holds 1 or 0, matching what add writes.
        return query("is_top = ?", new String[]{isTop ? "1" : "0"});
    }

    private List<ActionBean> query(String selection, String[] args) {
        List<ActionBean> list = new ArrayList<>();
        // Ordering by id keeps results in insertion order, and the finally block closes the cursor
        // even if a row fails to map.
        Cursor cursor = mDb.query(TABLE, null, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(new ActionBean(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("action_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("action_type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("action_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("action_remark")),
                        cursor.getString(cursor.getColumnIndexOrThrow("action_img")),
                        cursor.getString(cursor.getColumnIndexOrThrow("create_time")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_top")) == 1,
                        cursor.getInt(cursor.getColumnIndexOrThrow("sort_num")),
                        mGson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("detail")), DetailBean.class)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
