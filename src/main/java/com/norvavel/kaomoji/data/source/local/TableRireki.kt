/*
 * Defines a table of unique texts with an access column; upgrades leave the table and its rows
 * untouched.
 */
package com.norvavel.kaomoji.data.source.local

import android.database.sqlite.SQLiteDatabase

object TableRireki {

    val TABLE_NAME = "rireki"
    val COLUMN_ID = "_id"
    val COLUMN_MOJI = "moji"
    val COLUMN_ACCESS = "access"
    /**
     * IF NOT EXISTS makes repeated creation harmless; a plain insert of a text already present is
     * rejected by the UNIQUE constraint.
     */
    private val CREATE = "CREATE TABLE IF NOT EXISTS " + (TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_MOJI + " TEXT NOT NULL UNIQUE, "
            + COLUMN_ACCESS + " TEXT NOT NULL"
            + ")")

    fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE)
    }

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

}
