/*
 * Wraps URLDecoder and URLEncoder with UTF-8 as the default charset. Any failure, such as an
 * unknown charset name, is logged at WARN and the input comes back unchanged.
 */
package ch.srf.android.core.util;

import ch.srf.android.core.helper.LogHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlEncodeDecode {

    public static String decode(String s, String charsetName) {
        try {
            return URLDecoder.decode(s, charsetName);
        } catch (Throwable t) {
            LogHelper.log(UrlEncodeDecode.class, LogHelper.WARN, "Failed to decode value: " + s, t);
            return s;
        }
    }

    public static String decode(String s) {
        return decode(s, StandardCharsets.UTF_8.name());
    }

    public static String encode(String s, String charsetName) {
        try {
            return URLEncoder.encode(s, charsetName);
        } catch (Throwable t) {
            LogHelper.log(UrlEncodeDecode.class, LogHelper.WARN, "Failed to encode value: " + s, t);
            return s;
        }
    }

    public static String encode(String s) {
        return encode(s, StandardCharsets.UTF_8.name());
    }

    /**
     * True when decoding changes the string: "a%20b" and "a+b" both decode to "a b" and count as
     * encoded, while "a b" does not and null gives false.
     */
    public static boolean isEncoded(String url) {
        return url != null && !url.equals(decode(url));
    }

}
