/*
 * Maps each app type to a numeric id and a string resource for its settings label.
 */
package ch.srf.meteo.enums

import ch.srf.meteo.R

private const val ID_LIVE = 0
private const val ID_ACCEPTANCE = 2
private const val ID_STAGE = 1

enum class AppType(val id: Int, val resourceId: Int) {
    LIVE(ID_LIVE, R.string.settings_type_live),
    ACCEPTANCE(ID_ACCEPTANCE, R.string.settings_type_acceptance),
    STAGE(ID_STAGE, R.string.settings_type_stage);

    companion object {
        @JvmStatic
        fun getTypeById(id: Int) = when (id) {
            ID_LIVE -> LIVE
            ID_STAGE -> STAGE
            else -> ACCEPTANCE
        }

        const val ID_DEFAULT = ID_LIVE
    }

}
