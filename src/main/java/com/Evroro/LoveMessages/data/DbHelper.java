/*
 * A singleton SQLiteOpenHelper over images.db with one table, ImagesCategory. setImagesCategory
 * swaps the whole table for a new list, and getImagesCategory reads it back as Category objects in
 * numeric id order. HttpGetRequest writes it from a background thread, and the tests read it
 * directly.
 */
package com.Evroro.LoveMessages.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Evroro.LoveMessages.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the image categories last fetched from the images API in its own SQLite file, so the grid
 * has something to show before a request returns, or offline.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, "images.db", null, 1);
    }

    public static synchronized DbHelper getInstance(Context context) {
        // The application context is kept, so the one instance never holds an activity.
        if (instance == null)
            instance = new DbHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is TEXT, so ids stay strings as the API sends them, and the primary key rejects a
        // duplicate id.
        db.execSQL("CREATE TABLE ImagesCategory (_id TEXT PRIMARY KEY, name TEXT, img TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the saved categories with these, in one transaction.
     */
    public void setImagesCategory(List<Category> categories) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete is inside the transaction, so an insert that fails, such as a duplicate
            // id, rolls it back and the old rows remain. An empty list leaves the table empty.
            db.delete("ImagesCategory", null, null);
            for (Category category : categories)
                db.execSQL("INSERT INTO ImagesCategory VALUES (?, ?, ?)",
                        new Object[]{category.getId(), category.getName(), category.getImg()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<Category> getImagesCategory() {
        List<Category> List = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT _id, name, img FROM ImagesCategory ORDER BY cast(_id as REAL) ASC", null);
        try {
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.setId(cursor.getString(0));
                category.setName(cursor.getString(1));
                category.setImg(cursor.getString(2));
                List.add(category);
            }
        } finally {
            cursor.close();
        }
        return List;
    }
}
