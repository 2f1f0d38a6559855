/*
 * Wraps a Locale so equality, hashing and text all use its BCP 47 language tag, suiting it as a
 * map key.
 */
package app.locale

import java.util.Locale

class LocaleKey(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (other !is LocaleKey) {
            return false
        } else if (this === other) {
            return true
        }

        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    /**
     * Hashing the tag keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
