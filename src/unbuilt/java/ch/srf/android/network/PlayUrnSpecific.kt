package ch.srf.android.network

/**
 * Parts join in fixed order: specialType, type, subType, swissTxtBu, id; reordering fields changes
 * the string.
 */
data class PlayUrnSpecific(
    private val specialType: PlaySpecialType?,
    private val type: PlayContentType,
    private val subType: PlaySubContentType?,
    private val swissTxtBu: SwissTxtBu?,
    private val id: String
) : NamespaceSpecific() {

    // Absent optional parts are left out of the joined string
    override fun toString(): String =
        listOfNotNull(specialType?.c(), type.c(), subType?.c(), swissTxtBu?.c(), id).joinToString(":")
}
