/*
 * Builds strings, URLs and URIs from MessageFormat patterns. With no args the pattern is used as
 * is, so its quotes and braces are not interpreted, e.g. "it's {0}" stays unchanged.
 */
package ch.srf.android.core.util;

import android.net.Uri;

import java.net.URL;
import java.text.MessageFormat;

public class StringUtils {

    public static String format(String pattern, Object ... args) {
        return args.length > 0 ? MessageFormat.format(pattern, args) : pattern;
    }

    public static String urlEncode(String pattern, Object ... args) {
        return UrlEncodeDecode.encode(format(pattern, args));
    }

    public static URL toUrl(String pattern, Object ... args) {
        String s = format(pattern, args);
        return Functions.checkedException(() -> new URL(s), s + " is not a valid URL");
    }

    public static Uri toUri(String pattern, Object ... args) {
        String s = format(pattern, args);
        return Functions.checkedException(() -> Uri.parse(s), s + " is not a valid URI");
    }

}
