/*
 * Data class tying a work spec id and generation to a system id.
 */
package app.adapters

data class SystemIdInfo(
    @JvmField val workSpecId: String,
    @JvmField val generation: Int,
    @JvmField val systemId: Int,
)
