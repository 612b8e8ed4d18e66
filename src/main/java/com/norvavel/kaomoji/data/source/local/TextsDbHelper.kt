/*
 * Opens the app's SQLite database through one process-wide helper and hands table creation and
 * version upgrades to the kaomoji, tag and rireki table objects, always in that order. getInstance
 * builds the helper lazily from the application context, so every caller shares the same instance.
 */
package com.norvavel.kaomoji.data.source.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class TextsDbHelper private constructor(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(database: SQLiteDatabase) {
        TableKaomoji.onCreate(database)
        TableTag.onCreate(database)
        TableRireki.onCreate(database)
    }

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        TableKaomoji.onUpgrade(database, oldVersion, newVersion)
        TableTag.onUpgrade(database, oldVersion, newVersion)
        TableRireki.onUpgrade(database, oldVersion, newVersion)
    }

    companion object {

        /**
         * Passed to SQLiteOpenHelper. Raising it makes Android call onUpgrade with the stored and
         * new values the next time the database is opened.
         */
        val DATABASE_VERSION = 201611250

        private val DATABASE_NAME = "kaomoji.db"

        private var INSTANCE: TextsDbHelper? = null

        @Synchronized
        fun getInstance(context: Context): TextsDbHelper {
            if (INSTANCE == null) {
                INSTANCE = TextsDbHelper(context.applicationContext)
            }
            return INSTANCE!!
        }
    }
}
