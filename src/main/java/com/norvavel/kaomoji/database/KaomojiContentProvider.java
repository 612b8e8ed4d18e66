/*
 * Exposes the kaomoji, rireki and tag SQLite tables as content URIs. A static UriMatcher turns
 * each URI into an integer code, and every query and write method switches on that code to pick a
 * table and, for paths ending in a number, adds a fixed filter built from that number. All
 * database access goes through the helper fetched in onCreate. Writes call notifyChange on the
 * request URI, and query registers its cursor on the same URI, so observers of a URI are told
 * about changes made through it. bulkInsert handles only the kaomoji path, inside one transaction.
 */
package com.norvavel.kaomoji.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * ContentProvider.
 *
 * Gives access to the kaomoji, rireki (history) and tag tables.
 *
 */
public class KaomojiContentProvider extends ContentProvider {
    private static final String LOG_TAG = KaomojiContentProvider.class.getSimpleName();

    private static final String AUTHORITY = "com.norvavel.kaomoji";
    private static final String KAOMOJI_BASE_PATH = "kaomoji";
    private static final String RIREKI_BASE_PATH = "rireki";
    private static final String TAG_BASE_PATH = "tag";
    /**
     * Public URIs for clients; each equals a base pattern registered below, so these URIs match
     * KAOMOJI, RIREKI and TAG, and appending "/<number>" selects the id variant.
     */
    public static final Uri KAOMOJI_URI = Uri.parse("content://" + AUTHORITY + "/" + KAOMOJI_BASE_PATH);
    public static final Uri RIREKI_URI = Uri.parse("content://" + AUTHORITY + "/" + RIREKI_BASE_PATH);
    public static final Uri TAG_URI = Uri.parse("content://" + AUTHORITY + "/" + TAG_BASE_PATH);

    private static final UriMatcher URI_MATCHER;

    /**
     * Set once in onCreate and read by query, insert, delete, update and bulkInsert, so it must be
     * assigned before any of them runs.
     */
    private KaomojiDatabaseHelper dbHelper;

    // Constant to identify the requested operation
    private static final int KAOMOJI = 10;
    /**
     * Codes returned by URI_MATCHER.match; they only need to differ from each other and from
     * UriMatcher.NO_MATCH (-1), which every method sends to its default branch and throws.
     */
    private static final int KAOMOJI_ID = 20;
    private static final int KAOMOJI_TAG_ID = 28;
    private static final int RIREKI = 30;
    private static final int RIREKI_ID = 40;
    private static final int TAG = 50;
    private static final int TAG_ID = 60;

    static {
        // Setup the URI matcher
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, KAOMOJI_BASE_PATH, KAOMOJI);
        // "#" matches a numeric segment only, so "kaomoji/5" gives KAOMOJI_ID and "kaomoji/abc"
        // gives no match; the id later spliced into SQL is therefore digits.
        URI_MATCHER.addURI(AUTHORITY, KAOMOJI_BASE_PATH + "/#", KAOMOJI_ID);
        // "kaomoji/tag/3" has a non-numeric second segment, so it can never be read as KAOMOJI_ID;
        // its trailing number is a tag_id value, not a kaomoji _id.
        URI_MATCHER.addURI(AUTHORITY, KAOMOJI_BASE_PATH + "/" + TAG_BASE_PATH + "/#", KAOMOJI_TAG_ID);
        URI_MATCHER.addURI(AUTHORITY, RIREKI_BASE_PATH, RIREKI);
        URI_MATCHER.addURI(AUTHORITY, RIREKI_BASE_PATH + "/#", RIREKI_ID);
        URI_MATCHER.addURI(AUTHORITY, TAG_BASE_PATH, TAG);
        URI_MATCHER.addURI(AUTHORITY, TAG_BASE_PATH + "/#", TAG_ID);
    }

    @Override
    public boolean onCreate() {
        // The same helper instance backs every later call; the other methods open readable or
        // writable databases from it on demand.
        dbHelper = KaomojiDatabaseHelper.getInstance(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Uisng SQLiteQueryBuilder instead of query() method
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        String defaultOrderBy;

        // Each case picks a table and, for numbered paths, a fixed filter; SQLiteQueryBuilder ANDs
        // appendWhere text with the caller's selection, so "tag/4" with selection "x=?" runs
        // against tag WHERE _id=4 AND (x=?).
        switch (URI_MATCHER.match(uri)) {
            case KAOMOJI:
                checkProjection(projection);
                queryBuilder.setTables("kaomoji");
                defaultOrderBy = sortOrder;
                break;
            case KAOMOJI_ID:
                checkProjection(projection);
                queryBuilder.setTables("kaomoji");
                // adding the ID to the original query
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                defaultOrderBy = sortOrder;
                break;
            case KAOMOJI_TAG_ID:
                checkProjection(projection);
                queryBuilder.setTables("kaomoji");
                // Filters on tag_id rather than _id, so "kaomoji/tag/3" returns every kaomoji row
                // whose tag_id is 3.
                queryBuilder.appendWhere("tag_id=" + uri.getLastPathSegment());
                defaultOrderBy = sortOrder;
                break;
            case RIREKI:
                queryBuilder.setTables("rireki");
                // For the whole history table the caller's sortOrder is ignored and rows come back
                // ordered by access, highest first.
                defaultOrderBy = "access desc";
                break;
            case RIREKI_ID:
                queryBuilder.setTables("rireki");
                // adding the ID to the original query
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                defaultOrderBy = sortOrder;
                break;
            case TAG:
                queryBuilder.setTables("tag");
                defaultOrderBy = sortOrder;
                break;
            case TAG_ID:
                queryBuilder.setTables("tag");
                // adding the ID to the original query
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                defaultOrderBy = sortOrder;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Queries only read, so the readable database is enough here.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // groupBy, having and limit are all null; when the order is null too, SQLite returns rows
        // in no set order.
        Cursor cursor = queryBuilder.query(db, projection, selection,
            selectionArgs, null, null, defaultOrderBy, null);

        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the three base paths insert; numbered paths reach the default branch and throw.
        int uriType = URI_MATCHER.match(uri);
        SQLiteDatabase dbWritable = dbHelper.getWritableDatabase();
        long id;
        switch (uriType) {
            case KAOMOJI:
                // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed
                // kaomoji insert yields "kaomoji/-1".
                id = dbWritable.insert("kaomoji", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The result is the base path plus the new row id, e.g. "kaomoji/12", without
                // scheme or authority.
                return Uri.parse(KAOMOJI_BASE_PATH + "/" + id);
            case RIREKI:
                try {
                    id = dbWritable.insertOrThrow("rireki", null, values);
                } catch (SQLiteConstraintException e) {
                    // A constraint violation comes back as "rireki/0" instead of propagating, and
                    // the change notification below still fires.
                    id = 0;
                }
                getContext().getContentResolver().notifyChange(uri, null);
                return Uri.parse(RIREKI_BASE_PATH + "/" + id);
            case TAG:
                try {
                    id = dbWritable.insertOrThrow("tag", null, values);
                } catch (SQLiteConstraintException e) {
                    // Same handling as rireki: a constraint violation returns "tag/0" and still
                    // notifies.
                    id = 0;
                }
                getContext().getContentResolver().notifyChange(uri, null);
                return Uri.parse(TAG_BASE_PATH + "/" + id);
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = URI_MATCHER.match(uri);
        SQLiteDatabase dbWritable = dbHelper.getWritableDatabase();
        int rowsDeleted;
        String id;
        String selectionById;
        switch (uriType) {
            case KAOMOJI:
                rowsDeleted = dbWritable.delete("kaomoji", selection, selectionArgs);
                break;
            case KAOMOJI_ID:
                id = uri.getLastPathSegment();
                // With no selection the caller's selectionArgs are dropped; with one, both
                // conditions must hold, e.g. "kaomoji/7" plus "moji=?" deletes WHERE _id=7 and
                // moji=?.
                if (TextUtils.isEmpty(selection)) {
                    selectionById = "_id=" + id;
                    rowsDeleted = dbWritable.delete("kaomoji", selectionById, null);
                } else {
                    selectionById = "_id=" + id
                            + " and " + selection;
                    rowsDeleted = dbWritable.delete("kaomoji", selectionById, selectionArgs);
                }
                break;
            // Deletes every kaomoji row in one tag, e.g. "kaomoji/tag/3" removes all rows with
            // tag_id 3, narrowed further when a selection is given.
            case KAOMOJI_TAG_ID:
                id = uri.getLastPathSegment();
                // The plain tag_id filter is used when the selection is absent.
                if (TextUtils.isEmpty(selection)) {
                    selectionById = "tag_id=" + id;
                    rowsDeleted = dbWritable.delete("kaomoji", selectionById, null);
                } else {
                    selectionById = "tag_id=" + id
                            + " AND " + selection;
                    rowsDeleted = dbWritable.delete("kaomoji", selectionById, selectionArgs);
                }
                break;
            case RIREKI:
                rowsDeleted = dbWritable.delete("rireki", selection, selectionArgs);
                break;
            case RIREKI_ID:
                id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selectionById = "_id=" + id;
                    rowsDeleted = dbWritable.delete("rireki", selectionById, null);
                } else {
                    selectionById = "_id=" + id
                            + " and " + selection;
                    rowsDeleted = dbWritable.delete("rireki", selectionById, selectionArgs);
                }
                break;
            // There is no TAG_ID case here, so deleting by "tag/5" throws; single tags must be
            // deleted through TAG with a selection.
            case TAG:
                rowsDeleted = dbWritable.delete("tag", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Fires for every handled URI, even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = URI_MATCHER.match(uri);
        SQLiteDatabase dbWritable = dbHelper.getWritableDatabase();
        int rowsUpdated;
        String id;
        String selectionById;
        // Builds the WHERE clause the same way delete does, and unlike delete also accepts
        // "tag/#".
        switch (uriType) {
            case KAOMOJI:
                rowsUpdated = dbWritable.update("kaomoji", values, selection, selectionArgs);
                break;
            case KAOMOJI_ID:
                id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selectionById = "_id=" + id;
                    rowsUpdated = dbWritable.update("kaomoji", values, selectionById, null);
                } else {
                    selectionById = "_id=" + id
                            + " AND " + selection;
                    rowsUpdated = dbWritable.update("kaomoji", values, selectionById, selectionArgs);
                }
                break;
            case KAOMOJI_TAG_ID:
                id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selectionById = "tag_id=" + id;
                    rowsUpdated = dbWritable.update("kaomoji", values, selectionById, null);
                } else {
                    selectionById = "tag_id=" + id
                            + " AND " + selection;
                    rowsUpdated = dbWritable.update("kaomoji", values, selectionById, selectionArgs);
                }
                break;
            case RIREKI:
                rowsUpdated = dbWritable.update("rireki", values, selection, selectionArgs);
                break;
            case RIREKI_ID:
                id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selectionById = "_id=" + id;
                    rowsUpdated = dbWritable.update("rireki", values, selectionById, null);
                } else {
                    selectionById = "_id=" + id
                            + " and " + selection;
                    rowsUpdated = dbWritable.update("rireki", values, selectionById, selectionArgs);
                }
                break;
            case TAG:
                rowsUpdated = dbWritable.update("tag", values, selection, selectionArgs);
                break;
            case TAG_ID:
                id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selectionById = "_id=" + id;
                    rowsUpdated = dbWritable.update("tag", values, selectionById, null);
                } else {
                    selectionById = "_id=" + id
                            + " AND " + selection;
                    rowsUpdated = dbWritable.update("tag", values, selectionById, selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Sent for every handled URI, even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    private void checkProjection(String[] projection) {
        String[] mProjection = {
                "moji",
                "access",
                "_id"};

        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<>(Arrays.asList(mProjection));
            if (!(availableColumns.containsAll(requestedColumns))) {
                // Unknown columns in the projection are accepted as they are.
            }
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int returnCount;

        int uritype = URI_MATCHER.match(uri);

        // All rows commit together: if any bind or executeInsert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the whole batch back.
        db.beginTransaction();
        try {
            switch (uritype) {
                case KAOMOJI:
                    // Compiled once and rebound for each row; OR REPLACE makes a row that breaks a
                    // uniqueness constraint replace the existing row instead of failing.
                    SQLiteStatement sqLiteStatement = db.compileStatement("INSERT OR REPLACE INTO kaomoji(moji, tag_id, access) VALUES (?, ?, ?);");
                    // The count is the array length taken before the loop, so it counts rows sent,
                    // not rows newly added.
                    returnCount = values.length;
                    try {
                        for (ContentValues value : values) {
                            // bindString rejects null, so each value must carry moji and access.
                            sqLiteStatement.bindString(1, value.getAsString("moji"));
                            // tag_id must be present in each value: getAsInteger returns null for
                            // a missing key and intValue then throws, rolling back the batch.
                            sqLiteStatement.bindLong(2, value.getAsInteger("tag_id").intValue());
                            sqLiteStatement.bindString(3, value.getAsString("access"));
                            sqLiteStatement.executeInsert();
                        }
                    } finally {
                        // Closed in finally so the compiled statement is released even when a row
                        // fails.
                        sqLiteStatement.close();
                    }
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;
                default:
                    // Any other URI inserts nothing and returns 0, though the empty transaction
                    // still commits.
                    returnCount = 0;
                    break;
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return returnCount;
    }

}
