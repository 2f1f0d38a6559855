@file:JvmName("LocationKt")

package ch.srf.meteo.data.location

/**
 * German first, then orig with the smallest locType ("MOUNTAIN" before "city"), then the first
 * entry; an empty list gives null.
 */
fun <T : Location> List<T>.findBestMatchingLocation() : T? {
    // use DE as primary language and orig translation before any other option
    return this.firstOrNull { it.langCode == Location.LANG_CODE_DE }
            ?: this.sortedBy { it.locType }
                    .firstOrNull { it.translationType == Location.TRANSLATION_TYPE_ORIG }
                    ?: this.firstOrNull()
}
