/*
 * Exposes three SQLite tables to other app components through a content provider. onCreate gets a
 * shared database helper from the context. query maps the incoming URI to a table name through a
 * static UriMatcher built when the class loads. It then runs a strict SQLiteQueryBuilder query on
 * the readable database and ties the returned cursor to that URI for change notifications. The
 * nested Companion publishes the item MIME type string.
 */
package com.norvavel.kaomoji.data.source.local;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashSet;

public final class KaomojiContentProvider extends ContentProvider {

    /**
     * Gives callers the item MIME type without a provider instance; the public marker constructor
     * just delegates to the private one and is used with null below.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getCONTENT_ITEM_TYPE_KAOMOJI() {
            return KaomojiContentProvider.CONTENT_ITEM_TYPE_KAOMOJI;
        }
    }

    public static final Companion Companion = new Companion(null);
    private static final String CONTENT_ITEM_TYPE_KAOMOJI = "vnd.android.cursor.item/kaomoji";
    /**
     * Distinct codes returned by sURIMatcher.match; query compares the match result against these
     * three values.
     */
    private static final int KAOMOJIS = 10;
    private static final int RIREKIS = 20;
    private static final int TAGS = 30;
    private static final String AUTHORITY = "com.norvavel.kaomoji";
    private static final String BASE_PATH_KAOMOJI = "kaomoji";
    private static final String BASE_PATH_RIREKI = "rireki";
    private static final String BASE_PATH_TAG = "tag";
    private static final UriMatcher sURIMatcher;

    static {
        sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH_KAOMOJI, KAOMOJIS);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH_RIREKI, RIREKIS);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH_TAG, TAGS);
    }

    /**
     * Assigned in onCreate; query asserts it is non-null, so a query reaching this provider before
     * onCreate fails with an exception.
     */
    private TextsDbHelper database;

    // Compares the requested projection with the known columns; the result is not used.
    private final void checkColumns(String[] projection) {
        String[] available = new String[]{
                TableKaomoji.INSTANCE.getCOLUMN_MOJI(),
                TableKaomoji.INSTANCE.getCOLUMN_ACCESS(),
                TableKaomoji.INSTANCE.getCOLUMN_ID()};
        if (projection != null) {
            // Putting the projection into sets drops duplicate column names and ignores their
            // order.
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(Arrays.copyOf(projection, projection.length)));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(Arrays.copyOf(available, available.length)));
            availableColumns.containsAll(requestedColumns);
        }
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        database = TextsDbHelper.Companion.getInstance(context);
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Strict mode has the builder validate the selection and projection before the query runs.
        queryBuilder.setStrict(true);
        int uriType = sURIMatcher.match(uri);
        if (uriType == KAOMOJIS) {
            queryBuilder.setTables(TableKaomoji.INSTANCE.getTABLE_NAME());
        } else if (uriType == RIREKIS) {
            queryBuilder.setTables(TableRireki.INSTANCE.getTABLE_NAME());
        } else if (uriType == TAGS) {
            queryBuilder.setTables(TableTag.INSTANCE.getTABLE_NAME());
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        Intrinsics.checkNotNull(database);
        SQLiteDatabase db = database.getReadableDatabase();
        // groupBy, having and limit are null, so every matching row comes back in the caller's
        // sortOrder.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // A later notifyChange on this URI marks the cursor's data as changed so observers can
        // reload it.
        cursor.setNotificationUri(context.getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
