package ch.srf.meteo.interfaces

/**
 * interface for objects which contain values to track
 */

interface ITrackable {
    /**
     * the SRG Analytics property form meta docu
     */
    fun getSrgTitle(): String? = null
    /**
     * Every value defaults to null, so implementers override only the ones they can supply.
     */
    fun getSrgTitlePretty(): String? = null
    fun getCategory1(): String? = null
    fun getCategory2(): String? = null

    fun getSrgCType(): String? = null
    fun getSrgn1(): String? = null
    fun getSrgn2(): String? = null
    fun getSrgn3(): String? = null
    fun getSrgn4(): String? = null
}
