/*
 * Keeps chapter records in a SQLite table named chapters, each row holding a stage, a chapter
 * number and an active flag stored as 1 or 0. One helper instance, bound to the application
 * context, opens the file chapter.db, and the first read or write open runs onCreate to build the
 * table. getChapters maps matching rows into Chapter objects, insertChapter adds a row, and
 * updateChapter rewrites rows found by their chapter and stage.
 */
package com.peltaro.fruitshooting.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltaro.fruitshooting.model.Chapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterDbHelper extends SQLiteOpenHelper {

    private static ChapterDbHelper instance;

    /**
     * Version 1 is passed here; changing it in either direction runs onUpgrade or onDowngrade.
     */
    private ChapterDbHelper(Context context) {
        super(context, "chapter.db", null, 1);
    }

    // Static member holds only one instance of the ChapterDbHelper class.
    public static ChapterDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChapterDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns every row whose stage column equals stage. The list is empty when nothing matches.
     */
    public List getChapters(int stage) {

        List chapters = new ArrayList<Chapter>();

        SQLiteDatabase db = this.getReadableDatabase();

        // The getInt indices below follow this array's order, so reordering the columns means
        // changing those indices too.
        String columns[] = { "id", "stage", "active", "chapter" };

        String whereClause = "stage = ?";

        Cursor cursor = db
                .query("chapters", columns, whereClause,
                        new String[] { String.valueOf(stage) }, null, null,
                        null);

        // A null or closed cursor yields the empty list instead of an exception.
        if (cursor == null || cursor.isClosed()) {
            return chapters;
        }

        while (cursor.moveToNext()) {
            Chapter ch = new Chapter();
            ch.setId(cursor.getInt(0));
            ch.setStage(cursor.getInt(1));
            ch.setActive(cursor.getInt(2));
            ch.setChapter(cursor.getInt(3));

            chapters.add(ch);
        }

        cursor.close();

        return chapters;
    }

    /**
     * The chapter argument goes into the chapter column; the row id comes from AUTOINCREMENT. No
     * uniqueness check exists, so repeated calls insert duplicate rows.
     */
    public void insertChapter(int chapter, int stage, boolean active) {

        int _active = active ? 1 : 0;

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("stage", stage);
        values.put("active", _active);
        values.put("chapter", chapter);

        db.insert("chapters", null, values);

    }

    public void updateChapter(int chapter, int stage, boolean active) {

        int _active = active ? 1 : 0;

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("stage", stage);
        values.put("active", _active);
        values.put("chapter", chapter);

        // Matches on both chapter and stage, so updateChapter(3, 1, true) sets active to 1 on
        // every row with chapter 3 and stage 1, duplicates included; with no match nothing changes
        // and no row is inserted.
        String whereClause = "chapter = " + chapter + " AND stage = " + stage;

        db.update("chapters", values, whereClause, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String sql = "CREATE TABLE  `chapters`("
                + " `id` INTEGER PRIMARY KEY   AUTOINCREMENT, "
                + "`stage` INT  NOT NULL DEFAULT 0, "
                + "`active` INT  NOT NULL DEFAULT 0, "
                + "`chapter` INT NOT NULL DEFAULT 0"
                + "); ";

        db.execSQL(sql);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handled exactly like an upgrade.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change discards all stored chapters, since the table is dropped before
        // onCreate rebuilds it empty.
        String sql = "drop table if exists `chapters`;";

        db.execSQL(sql);

        onCreate(db);
    }

}
