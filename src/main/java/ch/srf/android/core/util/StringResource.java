// A text given as a string resource or as a plain string, formatted with its arguments when
// compiled.
package ch.srf.android.core.util;

import android.content.Context;

import java.io.Serializable;

public class StringResource implements Serializable {
    private final int resId;
    private final String text;
    private final Object[] args;

    public StringResource(int resId, Object... args) {
        this.resId = resId;
        this.text = null;
        this.args = args;
    }

    public StringResource(String text, Object... args) {
        this.resId = 0;
        this.text = text;
        this.args = args;
    }

    /** Resolves the text with the arguments given at construction. */
    public String compile(Context context) {
        return compile(context, args);
    }

    /** Resolves the text with these arguments instead; null when neither resource nor text is set. */
    public String compile(Context context, Object... arguments) {
        String pattern = resId != 0 ? context.getString(resId) : text;
        if (pattern == null || arguments == null || arguments.length == 0) {
            return pattern;
        }
        return String.format(pattern, arguments);
    }
}
