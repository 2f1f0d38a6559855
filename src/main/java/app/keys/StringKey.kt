/*
 * Wraps a string so that two keys are equal and hash alike exactly when their names match, and
 * print as that name.
 */
package app.keys

class StringKey(val name: String) {
    override fun equals(other: Any?): Boolean {
        return other is StringKey && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }
}
