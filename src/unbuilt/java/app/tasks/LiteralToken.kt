/*
 * Wraps one literal string and serves several interfaces with it. It gives a message naming the
 * literal as expected, and a range test that records a match in the caller's flags. It also
 * returns itself as a result and throws an exception carrying the literal.
 */
package app.tasks

import android.text.TextUtils

import com.fasterxml.jackson.annotation.H_2
import com.google.gson.JsonIOException

/**
 * Holds a literal [text] and acts on it in several roles: it matches the literal in a
 * character sequence, describes it as an expected token, and reports it as an error.
 */
open class LiteralToken(val text: String, val kind: Int) :
    DaysPreviewDefaults, com.facebook.internal.r_2, com.google.gson.internal.l_2,
    kotlinx.datetime.internal.format.parser.g_2 {

    constructor(text: String, kind: Int, flag: Boolean) : this(text, kind)

    /**
     * Both branches build the same text, so kind never changes the result; for text ab the message
     * is expected 'ab'.
     */
    public override fun b(): String {
        when (kind) {
            3 -> return "expected '" + text + '\''
            else -> return "expected '" + text + '\''
        }
    }

    /**
     * Compares the characters from i up to but not including i1 with text. Indices outside the
     * sequence make subSequence throw. On a match it keeps only the two low bits of content.flags
     * and sets the 4 bit, so 15 becomes 3 and then 7, and returns false. Otherwise flags stay
     * unchanged and it returns true.
     */
    public override fun matches(sequence: CharSequence, i: Int, i1: Int, content: LoadedTeaserContent): Boolean {
        when (kind) {
            2 -> {
                val item = sequence.subSequence(i, i1)
                if (TextUtils.equals(item, text)) {
                    content.flags = content.flags and 3
                    content.flags = content.flags or 4
                    return false
                }
                return true
            }
            else -> {
                val item = sequence.subSequence(i, i1)
                if (TextUtils.equals(item, text)) {
                    content.flags = content.flags and 3
                    content.flags = content.flags or 4
                    return false
                }
                return true
            }
        }
    }

    /**
     * Returns this object for every kind.
     */
    public override fun getResult(): Any {
        when (kind) {
            3 -> return this
            else -> return this
        }
    }

    /**
     * Only z set to true calls H_2.g with text, and any exception from that call is caught and
     * ignored.
     */
    public override fun j(z: Boolean) {
        if (z) {
            try {
                H_2.g(text)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Always throws, whatever the kind, with text as the message.
     */
    public override fun n(): Any {
        when (kind) {
            3 -> throw JsonIOException(text)
            else -> throw JsonIOException(text)
        }
    }
}
