/*
 * Holds one cached feed row read from the feed cache table: its content, content length and row
 * id, plus the tag and timing fields kept by the base class.
 */
package de.obvovan.lib.backend.db;

public class CachedDBFeed extends CachedDBItem {

    private String mContent;
    private int mContentLength;
    private int mId;

    public CachedDBFeed(String content, String etag, int expiry_time, int last_modified, String requested, int contentLength, int id) {
        super(etag, expiry_time, last_modified, requested);

        mContent = content;
        mContentLength = contentLength;
        mId = id;
    }

    public int getContentLength() {
        return mContentLength;
    }

    public String getContent() {
        return mContent;
    }

    public int getId() {
        return mId;
    }
}
