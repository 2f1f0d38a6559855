/*
 * Joins type.c() and id with a colon, omitting any null result of type.c().
 */
package ch.srf.android.network

data class CmsUrnSpecific(
    val type: CmsContentType,
    val id: String
) : NamespaceSpecific() {

    override fun toString(): String = listOfNotNull(type.c(), id).joinToString(":")
}
