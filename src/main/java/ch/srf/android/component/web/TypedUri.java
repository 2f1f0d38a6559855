/*
 * Wraps an Android Uri and classifies it by scheme, host and file extension so that web code can
 * decide how to treat a link. The constructor parses the input twice: once as an Android Uri and
 * query, and once as a decoded java.net.URL whose success or failure is recorded in url or
 * invalidUrl. The scheme, extension and login checks read these stored fields. Callers can
 * register regular expressions with setTypePattern, and checkPattern uses them when the extension
 * alone does not settle a type. Instances are built through the configured web factory, which also
 * creates BLANK_URI.
 */
package ch.srf.android.component.web;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.util.Pair;

import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.UrlEncodeDecode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public class TypedUri {

    public static final String P_TEL = "tel";

    public static final String P_HTTP = "http";

    public static final String P_HTTPS = "https";

    public static final String P_FILE = "file";

    public static final String P_MAILTO = "mailto";

    public static final String P_DATA = "data";

    public static final String EXT_CSS = "css";

    public static final String EXT_JS = "js";

    public static final String EXT_PDF = "pdf";

    public static final String EXT_ICS = "ics";

    public static final String EXT_HTML = "html";

    public static final String EXT_HTM = "htm";

    private static final String SRF_HOST_PATTERN = "([-a-z]*\\.)?srf\\.ch";

    private static final String SOCIAL_OAUTH_PATTERN = "(http|https).*(twitter|facebook)\\.com.*\\/oauth.*";

    private static final String JANRAIN_LOGIN_PATTERN = "(http|https).*\\.rpxnow\\.com\\/(twitter|facebook|redirect).*";

    private static final String LOGIN_HOST = "login.srf.ch";

    /**
     * Built when the class loads, so the web factory in Srf.Configuration must already be set
     * before TypedUri is first used.
     */
    public static final TypedUri BLANK_URI = Srf.Configuration.getWebFactory().createUri(Uri.parse("about:blank"));

    private static final List<String> EXT_IMAGES = new ArrayList<>();

    /**
     * Holds the image extensions plus css, js, pdf and ics; only getFile reads it.
     */
    private static final List<String> KNOWN_EXTENSIONS = new ArrayList<>();

    static {

        EXT_IMAGES.add("png");

        EXT_IMAGES.add("jpg");

        EXT_IMAGES.add("jpeg");

        EXT_IMAGES.add("gif");

        EXT_IMAGES.add("bmp");

        EXT_IMAGES.add("tif");

        KNOWN_EXTENSIONS.addAll(EXT_IMAGES);

        KNOWN_EXTENSIONS.add(EXT_CSS);

        KNOWN_EXTENSIONS.add(EXT_JS);

        KNOWN_EXTENSIONS.add(EXT_PDF);

        KNOWN_EXTENSIONS.add(EXT_ICS);
    }

    private Uri uri;

    private String protocol;

    /**
     * Holds the decoded string when URL parsing failed and stays null otherwise, so it is set
     * exactly when url is null.
     */
    private String invalidUrl;

    private URL url;

    private UrlQuerySanitizer query;

    /**
     * Maps a type key such as EXT_JS to a regex that checkPattern matches against the full URI
     * string.
     */
    private Map<String, String> typePattern = new HashMap<>();

    public static TypedUri newInstance(String s) {
        return newInstance(Uri.parse(s));
    }

    public static TypedUri newInstance(Uri uri) {
        return Srf.Configuration.getWebFactory().createUri(uri);
    }

    TypedUri(String s) {
        this(Uri.parse(s));
    }

    /**
     * The scheme is taken from the Uri first and replaced by URL.getProtocol() only if the decoded
     * string parses as a URL.
     */
    TypedUri(Uri u) {
        uri = u;
        protocol = uri.getScheme();
        query = new UrlQuerySanitizer();
        query.setAllowUnregisteredParamaters(true);
        query.parseUrl(uri.toString());

        String s = String.valueOf(uri);
        try {
            s = UrlEncodeDecode.decode(s);
            url = new URL(s);
            protocol = url.getProtocol();
        } catch (MalformedURLException e) {
            LogHelper.log(this, LogHelper.INFO, "not a valid url - url: {0}", s);
            invalidUrl = s;
        }

        // A missing scheme defaults to http, and lowercasing makes the equals and startsWith
        // checks below case-insensitive.
        protocol = (protocol == null) ? P_HTTP : protocol.toLowerCase(Locale.ROOT);
    }

    public void setTypePattern(String typ, String p) {
        typePattern.put(typ, p);
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return uri.getHost();
    }

    public String getPath() {
        return uri.getPath();
    }

    public UrlQuerySanitizer getQuery() {
        return query;
    }

    public String getUrlWithoutQuery() {
        String s = toString();
        int qIndex = s.indexOf("?");
        return (qIndex != -1) ? s.substring(0, qIndex) : s;
    }

    public Uri toUri() {
        return uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    /**
     * Returns the opposite of isUrl, because the constructor sets exactly one of url and
     * invalidUrl.
     */
    public boolean isInvalid() {
        return !(url != null);
    }

    /**
     * A prefix test, so both "http" and "https" count as web.
     */
    public boolean isWww() {
        return protocol.startsWith(P_HTTP);
    }

    public boolean isData() {
        return protocol.startsWith(P_DATA);
    }

    public boolean isFile() {
        return protocol.startsWith(P_FILE);
    }

    public boolean isSrf() {
        Pair<String, String> deeplinkSchema = Srf.Configuration.getDeepLinkSchema();

        // A protocol equal to either scheme of the configured deep-link pair counts as SRF
        // regardless of host.
        if (deeplinkSchema != null && (deeplinkSchema.first.equals(protocol) || deeplinkSchema.second.equals(protocol))) {
            return true;
        }

        if (getHost() == null) {
            return false;
        }

        return Pattern.compile(SRF_HOST_PATTERN, Pattern.CASE_INSENSITIVE).matcher(getHost()).matches();
    }

    public boolean isSocialLogin() {
        // When url is null, the matcher sees the text "null", which matches neither pattern, so
        // the method returns false.
        boolean matches = Pattern.compile(SOCIAL_OAUTH_PATTERN, Pattern.CASE_INSENSITIVE)
                .matcher(String.valueOf(url))
                .matches();
        if (matches) {
            return true;
        }
        return Pattern.compile(JANRAIN_LOGIN_PATTERN, Pattern.CASE_INSENSITIVE)
                .matcher(String.valueOf(url))
                .matches();
    }

    public boolean isBlank() {
        return BLANK_URI.equals(this);
    }

    public boolean isLogin() {
        // The host comparison runs only when parsing succeeded, and it is lowercased so that
        // "LOGIN.srf.ch" also counts.
        return url != null && (LOGIN_HOST.equals(url.getHost().toLowerCase(Locale.ROOT)) || isSocialLogin());
    }

    public boolean isTel() {
        return protocol.equals(P_TEL);
    }

    public boolean isMailTo() {
        return protocol.equals(P_MAILTO);
    }

    public boolean isJavascript() {
        return getFileExt().equals(EXT_JS) || checkPattern(EXT_JS);
    }

    public boolean isCss() {
        return getFileExt().equals(EXT_CSS) || checkPattern(EXT_CSS);
    }

    public boolean isPdf() {
        return getFileExt().equals(EXT_PDF) || checkPattern(EXT_PDF);
    }

    public boolean isIcs() {
        return getFileExt().equals(EXT_ICS) || checkPattern(EXT_ICS);
    }

    public boolean isUrl() {
        return invalidUrl == null;
    }

    public boolean isImage() {
        String s = getFileExt();
        return s.equals("png")
                || s.equals("jpg")
                || s.equals("jpeg")
                || s.equals("gif")
                || s.equals("bmp")
                || s.equals("tif");
    }

    public boolean isHtml() {
        String fileExt = getFileExt();
        return fileExt.length() == 0
                || fileExt.equals(EXT_HTM)
                || fileExt.equals(EXT_HTML)
                || checkPattern(EXT_HTML);
    }

    /**
     * Returns the extension only if it is in KNOWN_EXTENSIONS, otherwise "", so "html" maps to "".
     */
    protected String getFile() {
        String ext = getFileExt();
        if (!KNOWN_EXTENSIONS.contains(ext)) {
            ext = "";
        }
        return ext;
    }

    protected String getFileExt() {
        String file = getSimpleFile();
        String ext = "";
        if (file.contains(".")) {
            ext = file.substring(file.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
        }
        return ext;
    }

    protected String getSimpleFile() {
        String file = "";
        if (url != null) {
            file = url.getFile();
            int qIndex = file.indexOf("?");
            file = (qIndex != -1) ? file.substring(0, qIndex) : file;

            int cIndex = file.indexOf("&");
            file = (cIndex != -1) ? file.substring(0, cIndex) : file;

            // String.split drops trailing empty parts, so "/a/b/" yields "b" and "/" yields an
            // empty array, which maps to "".
            if (file.indexOf("/") != -1) {
                String[] split = file.split("/");
                if (split.length > 0) {
                    file = split[split.length - 1];
                } else {
                    file = "";
                }
            }
        }
        return file;
    }

    private boolean checkPattern(String type) {
        String pattern = typePattern.get(type);
        // The match is case-sensitive and must cover the whole URI string; a type with no
        // registered pattern always gives false.
        return (pattern != null) ? Pattern.compile(pattern).matcher(toString()).matches() : false;
    }

    /**
     * The getClass comparison means a TypedUri equals only an instance of the exact same runtime
     * class, which matters for isBlank because BLANK_URI comes from the factory.
     */
    @Override
    public boolean equals(Object o) {
        //null check
        if (o == null) return false;

        //type check and cast
        if (o.getClass() != getClass()) return false;

        TypedUri typedUri = (TypedUri) o;

        //same reference check
        if (o == this) return true;

        //field check
        return Objects.equals(this.uri, typedUri.uri)
                && Objects.equals(this.url, typedUri.url)
                && Objects.equals(this.invalidUrl, typedUri.invalidUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.uri, this.url, this.invalidUrl);
    }
}
