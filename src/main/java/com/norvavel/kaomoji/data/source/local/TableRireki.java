package com.norvavel.kaomoji.data.source.local;

import android.database.sqlite.SQLiteDatabase;

public final class TableRireki {

    public static final TableRireki INSTANCE = new TableRireki();
    private static final String TABLE_NAME = "rireki";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_MOJI = "moji";
    private static final String COLUMN_ACCESS = "access";
    private static final String CREATE = "CREATE TABLE IF NOT EXISTS " + (TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_MOJI + " TEXT NOT NULL UNIQUE, "
            + COLUMN_ACCESS + " TEXT NOT NULL"
            + ")");

    private TableRireki() {}

    public final String getCOLUMN_ACCESS() {
        return COLUMN_ACCESS;
    }

    public final String getCOLUMN_ID() {
        return COLUMN_ID;
    }

    public final String getCOLUMN_MOJI() {
        return COLUMN_MOJI;
    }

    public final String getTABLE_NAME() {
        return TABLE_NAME;
    }

    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
