/*
 * SemanticsAction packs many one-argument callbacks into one class: text is the captured string,
 * and kind picks the branch that invoke runs. Most kinds write text into a semantics receiver
 * through t_2 calls. Kinds 7 and 8 delete from, or check for a row in, the location table, using
 * text as the id. Kind 21 combines text with a string input. The result is Unit for receiver
 * kinds, a Boolean for 8, applyMetaData's result for 4, and a chosen string or l_2.n's result for
 * 21.
 */
package app.ui.expandable

import Ya.l_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.r_2
import androidx.compose.ui.semantics.t_2
import androidx.sqlite.SQLiteConnection
import ch.srf.android.teaser.ui.media.applyMetaData
import ib.k_2

// Several small callbacks sharing one class; kind selects which one runs.
class SemanticsAction(@JvmField val text: String, @JvmField val kind: Int) : l_2<Any?, Any?> {

    /**
     * Input type depends on kind: a semantics receiver for most kinds, an SQLiteConnection for 7
     * and 8 and a String for 21. Any other input throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        // Kinds with no branch, including 19 and any negative, fall through to else and act like
        // kind 5.
        return when (kind) {
            0 -> {
                // Expandable builds this kind for its row, with the expand state text.
                t_2.j(text, input as SemanticsPropertyReceiver)
                Unit
            }
            1 -> {
                t_2.f(text, input as SemanticsPropertyReceiver)
                Unit
            }
            2 -> {
                val receiver = input as SemanticsPropertyReceiver
                t_2.e(text, receiver)
                t_2.i(receiver, 5)
                Unit
            }
            3 -> {
                val receiver = input as SemanticsPropertyReceiver
                t_2.f(text, receiver)
                // After t_2.f, writes 0.0f through r_2.r.a on the same receiver.
                r_2.r.a(receiver, 0.0f)
                Unit
            }
            // Returns whatever applyMetaData returns instead of Unit.
            4 -> applyMetaData(text, input as SemanticsPropertyReceiver)
            5 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            6 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            7 -> {
                val id = text
                val connection = input as SQLiteConnection
                // text is bound as the id; deleting an id that has no row is not an error, and no
                // count of removed rows is returned.
                val statement = connection.prepare("DELETE FROM location WHERE id = ?")
                // The finally closes the statement even when bindText or step throws.
                try {
                    statement.bindText(1, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            8 -> {
                val id = text
                val connection = input as SQLiteConnection
                // EXISTS yields one row holding 0 or 1, so the result is true only when a location
                // whose id equals text is present.
                val statement = connection.prepare("SELECT EXISTS (SELECT * FROM location WHERE id = ?)")
                val exists = try {
                    statement.bindText(1, id)
                    // Example: a stored id gives getLong(0) = 1 and 1 != 0, so the result is true;
                    // if step returns no row, the result is false.
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
                exists
            }
            9 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Kinds 9 and 10 call t_2.i with 0 before t_2.e, whereas kinds 2 and 20 call t_2.e
                // first and then t_2.i with 5.
                t_2.i(receiver, 0)
                t_2.e(text, receiver)
                Unit
            }
            10 -> {
                val receiver = input as SemanticsPropertyReceiver
                t_2.i(receiver, 0)
                t_2.e(text, receiver)
                Unit
            }
            11 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            12 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            13 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            14 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            15 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            16 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            17 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            18 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            20 -> {
                val receiver = input as SemanticsPropertyReceiver
                t_2.e(text, receiver)
                t_2.i(receiver, 5)
                Unit
            }
            21 -> {
                // Kind 21 requires a String input; any other type throws here.
                val value = input as String
                // If k_2.S(value) holds, the longer string wins and value is kept on a tie: text
                // "abc" with value "ab" gives "abc", and text "ab" with value "xy" gives "xy".
                // Otherwise both strings go to l_2.n.
                if (k_2.S(value)) (if (value.length < text.length) text else value) else androidx.compose.foundation.l_2.n(text, value)
            }
            22 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            23 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            24 -> {
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
            else -> {
                // The input must be a SemanticsPropertyReceiver, as in every kind not listed
                // above.
                t_2.e(text, input as SemanticsPropertyReceiver)
                Unit
            }
        }
    }
}
