/*
 * Pairs a purpose id with a restriction type and converts it to and from an "id-code" hash string.
 * toHashString only accepts a positive id with one of three restriction types. fromHash splits the
 * string on '-' and fills an object made by the no-argument constructor.
 */
package app.consent.tcf

import com.usercentrics.tcf.core.errors.TCModelError
import com.usercentrics.tcf.core.model.RestrictionType

class PurposeRestriction {
    var purposeId: Int? = null
    lateinit var restrictionType: RestrictionType

    /**
     * With a null restrictionType the lateinit property stays unset, and toHashString then throws
     * UninitializedPropertyAccessException when it reads it.
     */
    constructor(purposeId: Int?, restrictionType: RestrictionType?) {
        this.purposeId = purposeId
        if (restrictionType != null) {
            this.restrictionType = restrictionType
        }
    }

    constructor() {
    }

    fun toHashString(): String {
        val isRestrictionValid = restrictionType == RestrictionType.NOT_ALLOWED ||
        restrictionType == RestrictionType.REQUIRE_CONSENT ||
        restrictionType == RestrictionType.REQUIRE_LI
        val valid = purposeId != null && purposeId!! > 0 && isRestrictionValid
        if (valid) {
            return "$purposeId-${restrictionType.a()}"
        } else {
            throw Throwable("cannot hash invalid PurposeRestriction")
        }
    }

    companion object {

        internal fun fromHash(hash: String): PurposeRestriction {
            // Input "3-1" gives id 3 and RestrictionType.a(1). A negative id or extra dash gives
            // more than two parts and is rejected. Non-numeric parts make toInt throw
            // NumberFormatException.
            val parts = hash.split("-")
            val purposeRestriction = PurposeRestriction()
            if (parts.size != 2) {
                throw TCModelError("hash", hash)
            }
            purposeRestriction.purposeId = parts[0].toInt()
            purposeRestriction.restrictionType = RestrictionType.a(parts[1].toInt())
            return purposeRestriction
        }
    }
}
