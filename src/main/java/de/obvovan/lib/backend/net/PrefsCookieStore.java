package de.obvovan.lib.backend.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import de.obvovan.lib.kompost.log.LL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

/**
 * A {@link java.net.CookieStore} implementation which stores the cookies to persistent
 * storage.
 */
public class PrefsCookieStore implements CookieStore {
    /**
     * Stands for a null URI in a preferences key, so populateStore can rebuild a null URI from the
     * word "null".
     */
    private static final String NULL_URI = "null";
    /**
     * Separates the URI and the cookie name in a preferences key. It must match DELIMITER_EXPR.
     */
    private static final String DELIMITER = "|";
    /**
     * DELIMITER escaped for String.split, which takes a regular expression in which a bare "|"
     * means alternation.
     */
    private static final String DELIMITER_EXPR = "\\|";

    private final SharedPreferences mPrefs;
    private CookieStore mStore;

    /**
     * All cookies go into the one private preferences file "cookies", which removeAll clears
     * completely.
     */
    private PrefsCookieStore(Context context) {
        mPrefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    /**
     * Factory.
     *
     * @param context context to access shared preferences.
     * @return instance of this class to store cookies.
     */
    public static CookieStore newInstance(Context context) {
        // The application context is kept so the store does not hold on to an activity.
        final PrefsCookieStore store = new PrefsCookieStore(context.getApplicationContext());
        // Reading and deserializing every stored cookie runs off the calling thread, so
        // newInstance returns at once.
        new Thread() {
            @Override
            public void run() {
                store.populateStore();
            }
        }.start();
        return store;
    }

    /**
     * The cookie goes into memory first. If serializing fails, it is logged and the cookie lasts
     * only in memory.
     */
    @Override
    public void add(URI uri, HttpCookie httpCookie) {
        getStore().add(uri, httpCookie);
        try {
            String cookieString = new SerializableHttpCookie(httpCookie).serialize();
            mPrefs.edit().putString(prefsKey(uri, httpCookie), cookieString).apply();
        } catch (IOException e) {
            LL.warn("serializing cookie failed", e);
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return getStore().get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return getStore().getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return getStore().getURIs();
    }

    /**
     * The preferences entry is removed even when the in-memory store had no such cookie.
     */
    @Override
    public boolean remove(URI uri, HttpCookie httpCookie) {
        boolean removed = getStore().remove(uri, httpCookie);
        mPrefs.edit().remove(prefsKey(uri, httpCookie)).apply();
        return removed;
    }

    @Override
    public boolean removeAll() {
        boolean removed = getStore().removeAll();
        mPrefs.edit().clear().apply();
        return removed;
    }

    /**
     * Builds a key such as "null|sid" for a null URI and cookie name "sid". The same URI and name
     * overwrite one entry.
     */
    private static String prefsKey(URI uri, HttpCookie httpCookie) {
        return (uri != null ? uri.toString() : NULL_URI) + DELIMITER + httpCookie.getName();
    }

    /**
     * Shares the lock with populateStore, so a caller waits while the in-memory store is being
     * filled.
     */
    private synchronized CookieStore getStore() {
        if (mStore == null) {
            populateStore();
        }
        return mStore;
    }


    /**
     * Rebuilds the in-memory store from preferences. Expired entries are deleted, and the editor
     * applies them once after the loop.
     */
    private synchronized void populateStore() {
        if (mStore != null) {
            return;
        }
        mStore = new CookieManager().getCookieStore();

        Map<String, ?> cookies = mPrefs.getAll();
        SharedPreferences.Editor editor = mPrefs.edit();
        for (String prefsKey : cookies.keySet()) {
            String[] parts = prefsKey.split(DELIMITER_EXPR);
            // Keys whose URI or cookie name contains "|" split into more than two parts and are
            // skipped.
            if (parts.length != 2) {
                continue;
            }

            String uriStr = parts[0];
            // An unreadable entry is logged and skipped but stays in preferences.
            try {
                URI uri = NULL_URI.equals(uriStr) ? null : new URI(uriStr);
                HttpCookie cookie = SerializableHttpCookie.
                        deserialize(mPrefs.getString(prefsKey, ""));
                if (cookie.hasExpired()) {
                    // remove expired cookies.
                    editor.remove(prefsKey);
                } else {
                    mStore.add(uri, cookie);
                }
            } catch (URISyntaxException e) {
                LL.warn("invalid cookie uri: " + uriStr, e);
            } catch (ClassNotFoundException e) {
                LL.warn("deserializing cookie failed", e);
            } catch (IOException e) {
                LL.warn("deserializing cookie failed", e);
            }
        }
        editor.apply();
    }


    /**
     * Serializable HttpCookie.
     */
    public static class SerializableHttpCookie implements Serializable {
        /**
         * Changing this value or a field's type makes stored cookies fail to deserialize. They are
         * then logged and skipped on load. An added field reads as 0 or null from older cookies.
         */
        private static final long serialVersionUID = 4278008529514760L;

        private String mComment;
        private String mCommentURL;
        private boolean mDiscard;
        private String mDomain;
        private long mMaxAge;
        /**
         * When this copy was made, in ms; mMaxAge counts from here. 0 for cookies stored before
         * this field was kept.
         */
        private long mSavedAt;
        private String mName;
        private String mPath;
        private String mPortList;
        private boolean mSecure;
        private String mValue;
        private int mVersion;

        /**
         * Constructor creating a serializable cookie from the given
         * HTTP cookie.
         *
         * @param cookie non-serializable cookie to populate the values from.
         */
        public SerializableHttpCookie(HttpCookie cookie) {
            mName = cookie.getName();
            mValue = cookie.getValue();
            mComment = cookie.getComment();
            mCommentURL = cookie.getCommentURL();
            mDiscard = cookie.getDiscard();
            mDomain = cookie.getDomain();
            mMaxAge = cookie.getMaxAge();
            mSavedAt = System.currentTimeMillis();
            mPath = cookie.getPath();
            mPortList = cookie.getPortlist();
            mSecure = cookie.getSecure();
            mVersion = cookie.getVersion();
        }

        /**
         * Create a new HTTP cookie from the values of this instance.
         *
         * @return a new HTTP cookie.
         */
        HttpCookie createHTTPCookie() {
            HttpCookie cookie = new HttpCookie(mName, mValue);
            cookie.setComment(mComment);
            cookie.setCommentURL(mCommentURL);
            cookie.setDiscard(mDiscard);
            cookie.setDomain(mDomain);
            // What is left of the max age since saving; a new cookie counts it from now.
            cookie.setMaxAge(mMaxAge < 0 || mSavedAt == 0 ? mMaxAge
                    : Math.max(0, mMaxAge - (System.currentTimeMillis() - mSavedAt) / 1000));
            cookie.setPath(mPath);
            cookie.setPortlist(mPortList);
            cookie.setSecure(mSecure);
            cookie.setVersion(mVersion);

            return cookie;
        }


        /**
         * Serializes this cookie.
         *
         * @return a string representation of the serialized cookie.
         * @throws IOException if cookie cannot be serialized.
         */
        public String serialize() throws IOException {
            // serialize
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(this);
            } finally {
                if (oos != null) {
                    oos.close();
                }
            }

            // The value is Base64 encoded because preferences can only store strings; deserialize
            // decodes with the same flag.
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        }

        /**
         * Deserializes a serialized cookie which was serialized with
         * {@link SerializableHttpCookie#serialize()}
         *
         * @param cookieString serialized cookie.
         * @return an {@link HttpCookie} which is a deserialized version of the given serialized
         * cookie.
         * @throws IOException            if cookie cannot be deserialized.
         * @throws ClassNotFoundException if cookie cannot be deserialized.
         */
        public static HttpCookie deserialize(String cookieString) throws IOException, ClassNotFoundException {
            // deserialize
            byte[] data = Base64.decode(cookieString, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                return ((SerializableHttpCookie) ois.readObject()).createHTTPCookie();
            } finally {
                if (ois != null) {
                    ois.close();
                }
            }
        }

    }
}
