/*
 * Keeps the scan and create history in one SQLite table whose columns mirror the six string fields
 * of HistoryItem. Insert first checks for a row with the same code text. Update rewrites only the
 * note and favorite of matching rows, delete removes rows by code text, and getAll returns every
 * row oldest first. Time, date and favorite are stored as text exactly as the item holds them.
 */
package com.norralor.qrscanner.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norralor.qrscanner.model.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan and create history, one row per code: insert skips a code that is already there. Rows
 * are found by their code text in update and delete.
 */
public class HistoryDatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "history";

    public HistoryDatabaseHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, qrcode TEXT, formatcode TEXT, note TEXT, time TEXT, date TEXT, favorite TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(HistoryItem item) {
        // queryNumEntries counts the rows whose qrcode equals the item's code, and any count above
        // zero ends the call without writing. The match is exact text, so codes that differ only
        // in case are both kept.
        if (DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "qrcode = ?", new String[]{item.getQrCode()}) > 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("qrcode", item.getQrCode());
        values.put("formatcode", item.getFormatCode());
        values.put("note", item.getNote());
        values.put("time", item.getTime());
        values.put("date", item.getDate());
        values.put("favorite", item.getFavorite());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<HistoryItem> getAll() {
        List<HistoryItem> items = new ArrayList<>();
        // Ordering by id gives insertion order. Cursor columns 0 to 5 follow this projection and
        // match the order of the HistoryItem constructor.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"qrcode", "formatcode", "note", "time", "date", "favorite"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            items.add(new HistoryItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return items;
    }

    /**
     * Writes the note and the favorite flag to every row with the item's code.
     */
    public void update(HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("note", item.getNote());
        values.put("favorite", item.getFavorite());
        // If no row has this code, nothing changes and nothing is inserted. The formatcode, time
        // and date columns are never changed here.
        getWritableDatabase().update(TABLE, values, "qrcode = ?", new String[]{item.getQrCode()});
    }

    public void delete(String qrCode) {
        // A code with no row deletes nothing and raises no error.
        getWritableDatabase().delete(TABLE, "qrcode = ?", new String[]{qrCode});
    }
}
