package com.norvavel.kaomoji.data.source.local;

import android.database.sqlite.SQLiteDatabase;

public final class TableKaomoji {

    public static final TableKaomoji INSTANCE = new TableKaomoji();
    private static final String TABLE_NAME = "kaomoji";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_MOJI = "moji";
    private static final String COLUMN_TAG_ID = "tag_id";
    private static final String COLUMN_ACCESS = "access";
    private static final int MAX_RECORD_A_TAG = 1000;
    private static final int MARK_RECORD = 50;
    private static final String CREATE = "CREATE TABLE " + (TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_MOJI + " TEXT NOT NULL, "
            + COLUMN_TAG_ID + " INTEGER NOT NULL, "
            + COLUMN_ACCESS + " TEXT NOT NULL,"
            + "UNIQUE(" + COLUMN_MOJI + ", " + COLUMN_TAG_ID + ") ON CONFLICT IGNORE"
            + ")");
    private static final String DROP = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);

    private TableKaomoji() {}

    public final String getCOLUMN_ACCESS() {
        return COLUMN_ACCESS;
    }

    public final String getCOLUMN_ID() {
        return COLUMN_ID;
    }

    public final String getCOLUMN_MOJI() {
        return COLUMN_MOJI;
    }

    public final String getCOLUMN_TAG_ID() {
        return COLUMN_TAG_ID;
    }

    public final int getMARK_RECORD() {
        return MARK_RECORD;
    }

    public final int getMAX_RECORD_A_TAG() {
        return MAX_RECORD_A_TAG;
    }

    public final String getTABLE_NAME() {
        return TABLE_NAME;
    }

    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 201510301) {
            db.execSQL(DROP);
            db.execSQL(CREATE);
        }
    }

}
