/*
 * Defines the feed cache table: its column names, the create and index statements, and the SQL
 * that DatabaseCore runs to select, insert and prune cached feeds by URL hash.
 */
package de.obvovan.lib.backend.db;

interface FeedCacheTbl {

    String TABLE_NAME = "fcache";
    String ID = "id";
    String URL_HASH = "urlhash";
    String CONTENT = "content";
    String EXPIRY_TIME = "expires";
    String ETAG = "etag";
    String LAST_MODIFIED = "lmodified";
    String REQUEST_DATE = "requested";
    String CONTENT_LENGTH = "clength";
    String LAST_TIME_FEED_ACCESSED = "accessed";
    String DOWNLOAD_TO_GO = "dlToGo";


    String STMT_SELECT_CONTENT_BY_URL = "SELECT " + ID + "," + CONTENT + "," + CONTENT_LENGTH + "," + EXPIRY_TIME
            + "," + ETAG + "," + LAST_MODIFIED + "," + REQUEST_DATE + "," + LAST_TIME_FEED_ACCESSED + " FROM " +
            TABLE_NAME + " WHERE " + URL_HASH + "=?";
    String STMT_SELECT_ID_BY_URL = "SELECT " + ID + " FROM "
            + TABLE_NAME + " WHERE " + URL_HASH + "=?";

    /**
     * The id is passed as NULL so AUTOINCREMENT assigns it, and the request date comes from SQLite
     * local time. The eight placeholders are, in order: URL hash, content, length, expiry, tag,
     * last-modified, access date and download flag.
     */
    String STMT_INSERT = "INSERT INTO " + TABLE_NAME + " (" + ID + "," + URL_HASH + "," + CONTENT + "," + CONTENT_LENGTH +
            "," + EXPIRY_TIME + "," + ETAG + "," + LAST_MODIFIED + "," + REQUEST_DATE + "," +
            LAST_TIME_FEED_ACCESSED + "," + DOWNLOAD_TO_GO + ") VALUES (NULL,?,?,?,?,?,?,datetime('now', 'localtime'),?,?)";

    /**
     * A row is deleted only when both conditions hold: its last access is older than 20 days in
     * local time, and its download flag is 0.
     */
    String STMT_DELETE_OLD_FEEDS = "DELETE FROM " + TABLE_NAME + " WHERE (" + LAST_TIME_FEED_ACCESSED + " < datetime('now', 'localtime', '-20 days') " +
            "AND " + DOWNLOAD_TO_GO + " ='0');";


    String SQL_CREATE = "create table " + TABLE_NAME + " (" + ID + " integer primary key autoincrement, " + URL_HASH + " integer, " +
            CONTENT + " TEXT, " + CONTENT_LENGTH + " integer, " + EXPIRY_TIME + " integer, " + ETAG +
            " TEXT, " + LAST_MODIFIED + " integer, " + REQUEST_DATE + " date, " + LAST_TIME_FEED_ACCESSED + " date" +
            ", " + DOWNLOAD_TO_GO + " integer);";

    String STMT_INDEX = "CREATE INDEX i" + TABLE_NAME + " ON " + TABLE_NAME + "(" + URL_HASH + ")";
}
