package com.norvavel.kaomoji.data.source.local;

import android.database.sqlite.SQLiteDatabase;

public final class TableTag {

    public static final TableTag INSTANCE = new TableTag();
    private static final String TABLE_NAME = "tag";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TAG = "tag";
    private static final String COLUMN_ACCESS = "access";
    private static final int INIT_NUM = 5000;
    private static final String CREATE = "CREATE TABLE " + (TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_TAG + " TEXT NOT NULL UNIQUE, "
            + COLUMN_ACCESS + " TEXT NOT NULL"
            + ")");
    private static final String RENAME_OLD_TO_TEMPORARY = String.format("ALTER TABLE %s RENAME TO temp_%s",
            TABLE_NAME, TABLE_NAME);
    private static final String INSERT_TEMPORARY_TO_NEW = String.format("INSERT INTO %s (%s, %s, %s)" +
            " SELECT %s, %s, %s" +
            " FROM temp_%s",
                TABLE_NAME,
                COLUMN_ID, COLUMN_TAG, COLUMN_ACCESS,
                COLUMN_ID, COLUMN_TAG, COLUMN_ACCESS,
                TABLE_NAME);
    private static final String DROP_TEMPORARY = String.format("DROP TABLE temp_%s", TABLE_NAME);
    private static final String DROP = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);

    private TableTag() {}

    public final String getCOLUMN_ACCESS() {
        return COLUMN_ACCESS;
    }

    public final String getCOLUMN_ID() {
        return COLUMN_ID;
    }

    public final String getCOLUMN_TAG() {
        return COLUMN_TAG;
    }

    public final int getINIT_NUM() {
        return INIT_NUM;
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
        // Rebuild the table, copying the existing rows through a temporary table.
        if (oldVersion == 2015103001 && newVersion >= 201611250) {
            db.execSQL(RENAME_OLD_TO_TEMPORARY);
            db.execSQL(CREATE);
            db.execSQL(INSERT_TEMPORARY_TO_NEW);
            db.execSQL(DROP_TEMPORARY);
        }
    }

}
