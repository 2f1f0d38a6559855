/*
 * Wraps one SQLite database that caches downloaded feeds and image metadata, keyed by the hash
 * code of each URL. A single instance, created through getInstance, owns the open database and
 * shares one cursor field and one statement field across methods, which is why every public data
 * method is synchronized. Feed rows are inserted, updated by id, read back as CachedDBFeed objects
 * and pruned by last access time and a download flag. Image rows are inserted or updated in place
 * and read as CachedDBItem. The inner helper creates the schema and handles version changes.
 */
package de.obvovan.lib.backend.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import de.obvovan.lib.kompost.log.LL;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DatabaseCore {

    private static final String DB_NAME = "backend.db";
    /**
     * Raising this triggers onUpgrade, which drops both cache tables and recreates them empty.
     */
    private static final int DB_VERSION = 5;
    private static DatabaseCore sInstance;

    /**
     * Request and access dates are written in this pattern because it sorts as text in time order
     * and matches SQLite datetime() output, so the string comparison in the prune statement works.
     */
    public static final String DATE_FORMAT_SQL = "yyyy-MM-dd HH:mm:ss";

    private SQLiteDatabase mDB;
    private SQLiteStatement mStmt;
    private Cursor mCursor;

    /**
     * If a writable database cannot be opened, this falls back to read-only access.
     */
    private DatabaseCore(Context c) {
        DatabaseHelper databaseHelper = new DatabaseHelper(c, DB_NAME, null, DB_VERSION);
        try {
            mDB = databaseHelper.getWritableDatabase();
        } catch (SQLiteException sqle) {
            mDB = databaseHelper.getReadableDatabase();
        }
    }

    /**
     * Uses the application context so the long-lived singleton does not keep the caller's context
     * alive; synchronized so two threads cannot create two instances.
     */
    public static synchronized DatabaseCore getInstance(Context c) {
        if (sInstance == null)
            sInstance = new DatabaseCore(c.getApplicationContext());
        return sInstance;
    }

    /**
     * Removes feeds last accessed more than 20 days ago unless they are flagged for
     * download-to-go, then VACUUM shrinks the file. Errors are logged, not thrown.
     */
    public synchronized void deleteOldFeeds() {
        try {
            mDB.execSQL(FeedCacheTbl.STMT_DELETE_OLD_FEEDS);
            mDB.execSQL("VACUUM");
        } catch (SQLException sqle) {
            LL.warn("Error deleting old feeds", sqle);
        }
    }

    /**
     * Clears the download-to-go flag on the first feed row whose URL hash matches, making it
     * eligible for deleteOldFeeds again. A null URL or no match does nothing.
     */
    public synchronized void resetDownloadToGoFlag(String url) {
        if (url != null) {
            String urlHash = String.valueOf(url.hashCode());
            mCursor = mDB.rawQuery(FeedCacheTbl.STMT_SELECT_ID_BY_URL, new String[]{urlHash});
            try {
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                ContentValues cv = new ContentValues();
                cv.put(FeedCacheTbl.DOWNLOAD_TO_GO, 0);
                mDB.update(FeedCacheTbl.TABLE_NAME, cv, FeedCacheTbl.ID + "=?", new String[]{
                        String.valueOf(mCursor.getInt(mCursor.getColumnIndex(FeedCacheTbl.ID)))});
            }
            } finally {
                mCursor.close();
            }
        }
    }

    /**
     * Always adds a new row without checking for an existing one for the same URL. Returns -1 for
     * a null URL, otherwise the new row id from executeInsert. SQLite sets the request date, and
     * the access date comes from lastTimeFeedAccessed.
     */
    public synchronized long insertFeedContent(String url, String content, int expiry, String eTag,
                                               int lastMod,
                                               int contentLength, boolean downloadToGo, Date lastTimeFeedAccessed) {
        long hash = -1;
        if (url != null) {
            hash = url.hashCode();
            // Null tag and content become empty strings because bindString rejects null.
            if (eTag == null)
                eTag = "";
            if (content == null)
                content = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            mStmt = mDB.compileStatement(FeedCacheTbl.STMT_INSERT);
            try {
            // Bind positions follow the placeholder order in FeedCacheTbl.STMT_INSERT. The request
            // date is filled in SQL, so position 7 is the access date.
            mStmt.bindLong(1, hash);
            mStmt.bindString(2, content);
            mStmt.bindLong(3, contentLength);
            mStmt.bindLong(4, expiry);
            mStmt.bindString(5, eTag);
            mStmt.bindLong(6, lastMod);
            mStmt.bindString(7, sdf.format(lastTimeFeedAccessed));
            mStmt.bindLong(8, downloadToGo ? 1 : 0);

            hash = mStmt.executeInsert();
            mStmt.clearBindings();
            } finally {
            // Released in finally so the compiled statement is freed even when the insert throws.
            mStmt.releaseReference();
            }
        }
        return hash;
    }

    /**
     * Overwrites the content and validators of the row with this id and stamps the request date
     * with the current time. The access date and download flag stay untouched, and an id with no
     * row changes nothing.
     */
    public synchronized void updateFeedContentById(int id, String content, int expiry, String eTag, int lastMod, int contentLength) {
        if (eTag == null)
            eTag = "";
        if (content == null)
            content = "";
        ContentValues cv = new ContentValues();
        cv.put(FeedCacheTbl.CONTENT, content);
        cv.put(FeedCacheTbl.CONTENT_LENGTH, contentLength);
        cv.put(FeedCacheTbl.EXPIRY_TIME, expiry);
        cv.put(FeedCacheTbl.ETAG, eTag);
        cv.put(FeedCacheTbl.LAST_MODIFIED, lastMod);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_SQL, Locale.US);
        Date date = new Date();
        cv.put(FeedCacheTbl.REQUEST_DATE, dateFormat.format(date));
        try {
            mDB.update(FeedCacheTbl.TABLE_NAME, cv, FeedCacheTbl.ID + " = " + id, null);
        } catch (SQLiteException sqle) {
            LL.error("Error while trying to update feed with ID: " + id, sqle);
        }
    }

    /**
     * Reading through this overload also refreshes the access date, which postpones deletion by
     * deleteOldFeeds.
     */
    public synchronized CachedDBFeed getCachedFeedByURL(String url) {
        return getCachedFeedByURL(url, true);
    }

    /**
     * Returns the first row matching the URL hash, or null when the URL is null, nothing matches
     * or the query fails. Columns are looked up by name, so each column read here must be listed
     * in STMT_SELECT_CONTENT_BY_URL.
     */
    public synchronized CachedDBFeed getCachedFeedByURL(String url, boolean updateLastAccessed) {
        CachedDBFeed result = null;
        if (url != null) {
            try {

                String urlHash = String.valueOf(url.hashCode());
                mCursor = mDB.rawQuery(FeedCacheTbl.STMT_SELECT_CONTENT_BY_URL, new String[]{urlHash});
                if (mCursor.getCount() > 0) {

                    mCursor.moveToFirst();
                    result = new CachedDBFeed(mCursor.getString(mCursor.getColumnIndex(FeedCacheTbl.CONTENT)),
                                              mCursor.getString(mCursor.getColumnIndex(FeedCacheTbl.ETAG)),
                                              mCursor.getInt(mCursor.getColumnIndex(FeedCacheTbl.EXPIRY_TIME)),
                                              mCursor.getInt(mCursor.getColumnIndex(FeedCacheTbl.LAST_MODIFIED)),
                                              mCursor.getString(mCursor.getColumnIndex(FeedCacheTbl.REQUEST_DATE)),
                                              mCursor.getInt(mCursor.getColumnIndex(FeedCacheTbl.CONTENT_LENGTH)),
                                              mCursor.getInt(mCursor.getColumnIndex(FeedCacheTbl.ID)));

                    if (updateLastAccessed) {
                        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_SQL, Locale.US);
                        ContentValues cv = new ContentValues();
                        cv.put(FeedCacheTbl.LAST_TIME_FEED_ACCESSED, sdf.format(new Date()));
                        // If this update throws, the error is logged and the result already built
                        // is still returned.
                        mDB.update(FeedCacheTbl.TABLE_NAME, cv, FeedCacheTbl.ID + " = " + result.getId(), null);
                    }
                }
                mCursor.close();
            } catch (Exception e) {
                LL.error("Error while getting a feed from the cache", e);
            } finally {
                // Closes again here because an exception can skip the close above.
                if (mCursor != null)
                    mCursor.close();
            }
        }
        return result;
    }

    /**
     * Inserts image metadata for a new URL hash, or updates the first matching row in place. The
     * return value depends on the path: -1 for a null URL, the new row id after an insert, and the
     * count of updated rows after an update.
     */
    public synchronized long insertImageMeta(String url, int expiry, String eTag, int lastMod) {
        long hash = -1;
        if (url != null) {
            hash = url.hashCode();
            String urlHash = String.valueOf(hash);
            mCursor = mDB.rawQuery(ImageCacheTbl.STMT_SELECT_ID_BY_URL, new String[]{urlHash});
            try {
            if (eTag == null) {
                eTag = "";
            }

            if (mCursor.getCount() < 1) {
                mStmt = mDB.compileStatement(ImageCacheTbl.STMT_INSERT);
                mStmt.bindLong(1, hash);
                mStmt.bindLong(2, expiry);
                mStmt.bindString(3, eTag);
                mStmt.bindLong(4, lastMod);
                hash = mStmt.executeInsert();
                mStmt.clearBindings();
                mStmt.releaseReference();

            } else {
                // On the insert path SQLite sets the request date; here it comes from the Java
                // clock in the same text pattern.
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                mCursor.moveToFirst();
                ContentValues cv = new ContentValues();
                cv.put(ImageCacheTbl.EXPIRY_TIME, expiry);
                cv.put(ImageCacheTbl.ETAG, eTag);
                cv.put(ImageCacheTbl.LAST_MODIFIED, lastMod);
                cv.put(ImageCacheTbl.REQUEST_DATE, sdfDate.format(new Date()));
                hash = mDB.update(ImageCacheTbl.TABLE_NAME, cv, ImageCacheTbl.ID + "=?",
                        new String[]{String.valueOf(mCursor.getInt(mCursor.getColumnIndex(ImageCacheTbl.ID)))});
            }
            } finally {
                mCursor.close();
            }
        }

        return hash;
    }

    /**
     * Returns null when the URL is null, no row matches or the query fails; errors are only
     * logged.
     */
    public synchronized CachedDBItem getCachedImageByURL(String url) {
        CachedDBItem result = null;
        if (url != null) {
            try {
                String urlHash = String.valueOf(url.hashCode());
                mCursor = mDB.rawQuery(ImageCacheTbl.STMT_SELECT_META_BY_URL, new String[]{urlHash});
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    result = new CachedDBItem(mCursor.getString(mCursor.getColumnIndex(ImageCacheTbl.ETAG)),
                                              mCursor.getInt(mCursor.getColumnIndex(ImageCacheTbl.EXPIRY_TIME)),
                                              mCursor.getInt(mCursor.getColumnIndex(ImageCacheTbl.LAST_MODIFIED)),
                                              mCursor.getString(mCursor.getColumnIndex(ImageCacheTbl.REQUEST_DATE)));
                }
                mCursor.close();
            } catch (Exception e) {
                LL.error("Error while getting an image from the cache", e);
            }

        }
        return result;
    }


    /**
     * Deletes every feed row with this URL hash and reports whether at least one row was removed.
     */
    public synchronized boolean deleteCachedFeedByURL(String url) {
        int deletedRows = 0;
        if (url != null) {
            try {
                String urlHash = String.valueOf(url.hashCode());
                deletedRows = mDB.delete(FeedCacheTbl.TABLE_NAME, FeedCacheTbl.URL_HASH + "=?", new String[]{urlHash});
            } catch (SQLiteException sqle) {
                LL.error("Error deleting Feed", sqle);
            }
        }
        return deletedRows > 0;
    }

    /**
     * Empties both tables and removes their sqlite_sequence entries so AUTOINCREMENT ids restart
     * at 1, then VACUUM shrinks the database file.
     */
    public synchronized void deleteAllRecords() {
        try {
            mDB.execSQL("DELETE FROM " + FeedCacheTbl.TABLE_NAME);
            mDB.execSQL("DELETE FROM " + ImageCacheTbl.TABLE_NAME);

            mDB.execSQL("DELETE FROM sqlite_sequence WHERE NAME='" + FeedCacheTbl.TABLE_NAME + "'");
            mDB.execSQL("DELETE FROM sqlite_sequence WHERE NAME='" + ImageCacheTbl.TABLE_NAME + "'");

            mDB.execSQL("VACUUM");
        } catch (SQLException sqle) {
            LL.warn("Error while trying to delete All tables", sqle);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (mDB != null) {
            mDB.close();
        }
        super.finalize();
    }

    /**
     * Creates both tables with their URL-hash indexes on first open. Any version change discards
     * all cached data instead of migrating it.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(FeedCacheTbl.SQL_CREATE);
            db.execSQL(FeedCacheTbl.STMT_INDEX);
            db.execSQL(ImageCacheTbl.SQL_CREATE);
            db.execSQL(ImageCacheTbl.STMT_INDEX);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + FeedCacheTbl.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + ImageCacheTbl.TABLE_NAME);

            onCreate(db);
        }
    }

}
