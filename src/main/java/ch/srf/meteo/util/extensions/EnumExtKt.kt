/*
 * Returns the constant at ordinal from the receiver's enum class, or null when ordinal is out of
 * range.
 */
@file:JvmName("EnumExtKt")

package ch.srf.meteo.util.extensions

fun <T : Enum<T>> T.fromOrdinal(ordinal: Int): T? {
    return declaringJavaClass.enumConstants?.let { enumValues ->
        if (ordinal < 0 || ordinal >= enumValues.size) null else enumValues[ordinal]
    }
}
