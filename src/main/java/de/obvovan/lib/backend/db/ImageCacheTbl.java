/*
 * Defines the image metadata table, which stores only the expiry, tag, last-modified value and
 * request date for each URL hash, plus the SQL that DatabaseCore uses to create, look up and
 * insert rows.
 */
package de.obvovan.lib.backend.db;

interface ImageCacheTbl {

    String TABLE_NAME = "icache";
    String ID = "id";
    String URL_HASH = "urlhash";
    String EXPIRY_TIME = "expires";
    String ETAG = "etag";
    String LAST_MODIFIED = "lmodified";
    String REQUEST_DATE = "requested";

    String STMT_SELECT_ID_BY_URL = "SELECT " + ID + " FROM "
            + TABLE_NAME + " WHERE " + URL_HASH + "=?";
    /**
     * The id is not selected here, so callers of this query can read only these four columns.
     */
    String STMT_SELECT_META_BY_URL = "SELECT " + EXPIRY_TIME
            + "," + ETAG + "," + LAST_MODIFIED + "," + REQUEST_DATE + " FROM " + TABLE_NAME + " WHERE " + URL_HASH + "=?";
    /**
     * The placeholders are, in order: URL hash, expiry, tag and last-modified. The id and request
     * date are filled in SQL.
     */
    String STMT_INSERT = "INSERT INTO " + TABLE_NAME + " (" + ID + "," + URL_HASH + "," + EXPIRY_TIME + "," + ETAG + "," + LAST_MODIFIED + "," + REQUEST_DATE + ") VALUES (NULL,?,?,?,?," +
            "datetime('now', 'localtime'))";

    String SQL_CREATE = "create table " + TABLE_NAME + " (" + ID + " integer primary key autoincrement, " +
            URL_HASH + " integer, " + EXPIRY_TIME + " integer, " + ETAG + " TEXT, " + LAST_MODIFIED + " integer, " +
            REQUEST_DATE + " date);";

    String STMT_INDEX = "CREATE INDEX i" + TABLE_NAME + " ON " + TABLE_NAME + "(" + URL_HASH + ")";
}
