/*
 * Holds the SQL names and schema of a table of texts with their tag ids, creating it in onCreate.
 * An upgrade from any version below 201510301 drops the table with all its rows and recreates it
 * empty.
 */
package com.norvavel.kaomoji.data.source.local

import android.database.sqlite.SQLiteDatabase

object TableKaomoji {

    val TABLE_NAME = "kaomoji"
    val COLUMN_ID = "_id"
    val COLUMN_MOJI = "moji"
    val COLUMN_TAG_ID = "tag_id"
    val COLUMN_ACCESS = "access"
    val MAX_RECORD_A_TAG = 1000
    val MARK_RECORD = 50
    /**
     * A second insert of the same text under the same tag is silently skipped rather than raising
     * an error.
     */
    private val CREATE = "CREATE TABLE " + (TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_MOJI + " TEXT NOT NULL, "
            + COLUMN_TAG_ID + " INTEGER NOT NULL, "
            + COLUMN_ACCESS + " TEXT NOT NULL,"
            + "UNIQUE(" + COLUMN_MOJI + ", " + COLUMN_TAG_ID + ") ON CONFLICT IGNORE"
            + ")")
    private val DROP = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME)

    fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE)
    }

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 201510301) {
            db.execSQL(DROP)
            db.execSQL(CREATE)
        }
    }

}
