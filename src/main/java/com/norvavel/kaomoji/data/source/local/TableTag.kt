/*
 * Defines the tag table, in which each name must be unique, and its upgrade steps. An upgrade from
 * a version below 201510301 drops the table with its rows and creates it empty. An upgrade from
 * exactly 2015103001 to 201611250 or later rebuilds the table and keeps its rows.
 */
package com.norvavel.kaomoji.data.source.local

import android.database.sqlite.SQLiteDatabase

object TableTag {

    val TABLE_NAME = "tag"
    val COLUMN_ID = "_id"
    val COLUMN_TAG = "tag"
    val COLUMN_ACCESS = "access"
    val INIT_NUM = 5000
    private val CREATE = "CREATE TABLE " + (TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_TAG + " TEXT NOT NULL UNIQUE, "
            + COLUMN_ACCESS + " TEXT NOT NULL"
            + ")")
    private val RENAME_OLD_TO_TEMPORARY = String.format("ALTER TABLE %s RENAME TO temp_%s",
            TABLE_NAME, TABLE_NAME)
    private val INSERT_TEMPORARY_TO_NEW = String.format("INSERT INTO %s (%s, %s, %s)" +
            " SELECT %s, %s, %s" +
            " FROM temp_%s",
                TABLE_NAME,
                COLUMN_ID, COLUMN_TAG, COLUMN_ACCESS,
                COLUMN_ID, COLUMN_TAG, COLUMN_ACCESS,
                TABLE_NAME)
    private val DROP_TEMPORARY = String.format("DROP TABLE temp_%s", TABLE_NAME)
    private val DROP = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME)

    fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE)
    }

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 201510301) {
            db.execSQL(DROP)
            db.execSQL(CREATE)
        }
        // Rebuild the table, copying the existing rows through a temporary table.
        if (oldVersion == 2015103001 && newVersion >= 201611250) {
            // Renaming comes first so that CREATE can reuse the name. The copy carries each row's
            // _id, so tag ids stay the same. The temporary table is dropped only after the copy is
            // done.
            db.execSQL(RENAME_OLD_TO_TEMPORARY)
            db.execSQL(CREATE)
            db.execSQL(INSERT_TEMPORARY_TO_NEW)
            db.execSQL(DROP_TEMPORARY)
        }
    }

}
