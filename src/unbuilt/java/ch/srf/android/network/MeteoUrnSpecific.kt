/*
 * Joins the literal "meteo", type.c() and id with colons; id 42 ends with ":42".
 */
package ch.srf.android.network

data class MeteoUrnSpecific(
    private val type: MeteoContentType,
    private val id: Long
) : NamespaceSpecific() {

    override fun toString(): String = listOfNotNull("meteo", type.c(), id.toString()).joinToString(":")
}
