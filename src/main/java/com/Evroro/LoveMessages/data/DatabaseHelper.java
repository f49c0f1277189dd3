/*
 * Ships a prebuilt SQLite file among the app's assets and copies it into the app's databases
 * folder on first use. It then reads categories and items from that file. Callers construct the
 * helper, call openDataBase so the file exists, then call the query methods. Each list query opens
 * a connection through the helper, maps rows by column position into model objects, and closes
 * both cursor and connection before returning. The favourite flag is stored as the text '0' or
 * '1'; UpdateFav writes it and getFavorite filters on it.
 */
package com.Evroro.LoveMessages.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Evroro.LoveMessages.model.Category;
import com.Evroro.LoveMessages.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared by every instance and overwritten by each constructor. The static getDatabasePath and
     * the copy routine both read it, so a helper must be constructed before either runs.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context myContext;
    private static final String DATABASE_NAME = "data.db";
    /**
     * Raising this makes the framework call onUpgrade on the next open, and onUpgrade copies the
     * asset file over the existing one.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DB_PATH_SUFFIX = "/databases/";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }

    /**
     * Streams the asset into dataDir/databases/data.db, first creating the databases folder if it
     * is missing. FileOutputStream truncates an existing file, so rows changed on the device, such
     * as favourites, are replaced by the asset's contents.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
        String outFileName = getDatabasePath();

        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. A full chunk writes 1024 bytes,
        // and the last chunk writes only what was read.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }
    private static String getDatabasePath() {
        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }
    /**
     * Only ensures the file exists and opens no connection. When the framework's database path has
     * no file, the asset is copied; a copy failure becomes a RuntimeException wrapping the
     * IOException. An existing file is left as it is.
     */
    public void openDataBase() throws SQLException {

        File dbFile = myContext.getDatabasePath(DATABASE_NAME);

        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {

                throw new RuntimeException("Error creating source database", e);

            }
        }

    }

    /**
     * Empty because the schema and rows come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The copy's IOException is printed and not rethrown, so the open carries on.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        try {
            CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.w(DatabaseHelper.class.getName(),
                "Data base is upgraded  ");

    }

    /**
     * Reads columns 0, 1 and 2 as id, name and image. The cast to REAL sorts ids numerically, so
     * ids stored as '2' and '10' come out 2 before 10. An empty table gives an empty list, since
     * moveToFirst returns false.
     */
    public List<Category> getCategory() {
        List<Category> List = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM Category ORDER BY cast(_id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Category category = new Category();
                    category.setId(cursor.getString(0));
                    category.setName(cursor.getString(1));
                    category.setImg(cursor.getString(2));
                    List.add(category);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor and the connection even if reading a row
            // throws. The next query reopens through the helper.
            cursor.close();
            db.close();
        }
        return List;
    }

    /**
     * Column 1 is skipped; columns 0, 2, 3 and 4 fill id, category name, text and favourite flag,
     * so these positions must match the table layout.
     */
    public List<Item> getItemBy(String IDCate) {
        List<Item> List = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM Itemes where id_cat = ? ORDER BY cast(_id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, new String[]{String.valueOf(IDCate)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item Item = new Item();
                    Item.setId(cursor.getString(0));
                    Item.setCatName(cursor.getString(2));
                    Item.setItem(cursor.getString(3));
                    Item.setFav(cursor.getString(4));
                    List.add(Item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return List;
    }

    /**
     * Same query and mapping as getItemBy, so both return equal lists for the same id.
     */
    public List<Item> getItemDetails(String IDCate) {
        List<Item> List = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM Itemes where id_cat = ?  ORDER BY cast(_id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, new String[]{String.valueOf(IDCate)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item Item = new Item();
                    Item.setId(cursor.getString(0));
                    Item.setCatName(cursor.getString(2));
                    Item.setItem(cursor.getString(3));
                    Item.setFav(cursor.getString(4));
                    List.add(Item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return List;
    }

    /**
     * Limit is an int, so concatenating it inserts only a number. A table with fewer rows returns
     * them all, for example 40 rows when Limit is 100.
     */
    public List<Item> getRandomItems(int Limit) {
        List<Item> List = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM Itemes ORDER BY RANDOM() LIMIT " + Limit;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item Item = new Item();
                    Item.setId(cursor.getString(0));
                    Item.setCatName(cursor.getString(2));
                    Item.setItem(cursor.getString(3));
                    Item.setFav(cursor.getString(4));
                    List.add(Item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return List;
    }

    /**
     * The text 'ab' becomes the pattern 'ab%', matching items that start with 'ab'. A % or _
     * inside ItemText also acts as a wildcard.
     */
    public List<Item> getItemSearch(String IDCate, String ItemText) {
        List<Item> List = new ArrayList<>();

        String SELECT_QUERY = "SELECT * FROM Itemes where id_cat = ? AND item LIKE ? ORDER BY cast(_id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, new String[]{String.valueOf(IDCate), ItemText + "%"});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item Item = new Item();
                    Item.setId(cursor.getString(0));
                    Item.setCatName(cursor.getString(2));
                    Item.setItem(cursor.getString(3));
                    Item.setFav(cursor.getString(4));
                    List.add(Item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return List;
    }

    /**
     * Covers all categories, highest _id first.
     */
    public List<Item> getFavorite() {
        List<Item> List = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM Itemes where fav = '1' ORDER BY cast(_id as REAL) DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item Item = new Item();
                    Item.setId(cursor.getString(0));
                    Item.setCatName(cursor.getString(2));
                    Item.setItem(cursor.getString(3));
                    Item.setFav(cursor.getString(4));
                    List.add(Item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return List;
    }

    /**
     * Type is written as text, so 1 becomes '1' and matches getFavorite's filter. An IDItem that
     * matches no _id changes nothing.
     */
    public void UpdateFav(int Type, String IDItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE Itemes SET fav  =? WHERE _id=?",
                new Object[]{String.valueOf(Type), String.valueOf(IDItem)});
    }

    /**
     * Returns the cursor still open over every item in random order; the caller owns it and must
     * close it.
     */
    public Cursor getItemNotify() {
        String SELECT_QUERY = "SELECT * FROM Itemes ORDER BY RANDOM()";
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(SELECT_QUERY, null);
    }


}
