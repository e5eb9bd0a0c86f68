/*
 * Stores custom search options in one SQLite table that holds the four text fields of
 * CustomSearchOption; the id column only fixes the row order. Editing is a delete by label
 * followed by an insert, so an edited option moves to the end of the order getAll returns.
 * SQLiteOpenHelper creates the table the first time a database is opened.
 */
package com.norralor.qrscanner.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norralor.qrscanner.model.CustomSearchOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's custom search options, found by their label.
 */
public class CustomSearchOptionDatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "custom_search_option";

    public CustomSearchOptionDatabaseHelper(Context context) {
        super(context, "custom_search_option.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema does not make labels unique, so several rows can share a label and
        // deleteByLabel removes all of them.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, url TEXT, autoexecute TEXT, activationmode TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(CustomSearchOption option) {
        ContentValues values = new ContentValues();
        values.put("label", option.getLabel());
        values.put("url", option.getUrl());
        values.put("autoexecute", option.getAutoExecute());
        values.put("activationmode", option.getActivationMode());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Replaces the option stored under oldLabel with this one.
     */
    public void insert(CustomSearchOption option, String oldLabel) {
        // The delete comes first so that, when the new label equals oldLabel, the freshly inserted
        // row is not removed with the old one.
        deleteByLabel(oldLabel);
        insert(option);
    }

    public List<CustomSearchOption> getAll() {
        List<CustomSearchOption> options = new ArrayList<>();
        // Rows come back in id order, which with AUTOINCREMENT is insertion order. Cursor columns
        // 0 to 3 follow this projection, which matches the constructor's argument order.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"label", "url", "autoexecute", "activationmode"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            options.add(new CustomSearchOption(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return options;
    }

    public void deleteByLabel(String label) {
        getWritableDatabase().delete(TABLE, "label = ?", new String[]{label});
    }
}
