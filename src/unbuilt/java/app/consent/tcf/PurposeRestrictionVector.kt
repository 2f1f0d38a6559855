/*
 * Groups purpose ids under the hash string of each restriction, so each distinct restriction is
 * stored once along with the set of ids it applies to. addRestriction hashes the restriction and
 * either creates or extends that key's set. toRestrictions parses the keys back into restriction
 * objects, optionally keeping only those whose set holds a given id. Equality and hashing use only
 * bitLength and map.
 */
package app.consent.tcf

import com.usercentrics.tcf.core.b_2

class PurposeRestrictionVector {
    // restriction hash to the purpose ids it applies to
    val map: MutableMap<String, PurposeIdSet> = mutableMapOf()
    
    val pendingKeys: LinkedHashSet<Any> = LinkedHashSet()
    
    var bitLength: Int = 0
    
    var changeListener: b_2? = null
    
    fun addRestriction(purposeId: Int, restriction: PurposeRestriction) {
        // toHashString throws for an invalid restriction, so nothing is stored in that case.
        val key = restriction.toHashString()
        if (!this.map.containsKey(key)) {
            val myIdSet: PurposeIdSet = PurposeIdSet()
            myIdSet.add(purposeId)
            this.map.put(key, myIdSet)
            // bitLength drops to 0 only when a new key appears. Adding an id to an existing key
            // leaves it as is.
            this.bitLength = 0
        } else {
            this.map[key]?.add(purposeId)
        }
    }
    
    /**
     * Every result is a new object parsed from its key, in the map's insertion order. A null
     * filter returns one restriction per key.
     */
    fun toRestrictions(filterByPurposeId: Int?): ArrayList<PurposeRestriction> {
        val result = ArrayList<PurposeRestriction>()
        for ((key: String, value: PurposeIdSet) in this.map) {
            if (filterByPurposeId != null) {
                val idSet = value
                if (idSet.contains(filterByPurposeId)) {
                    result.add(PurposeRestriction.fromHash(key))
                }
            } else {
                result.add(PurposeRestriction.fromHash(key))
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurposeRestrictionVector) return false

        if (bitLength != other.bitLength) return false
        if (map != other.map) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitLength.hashCode()
        result = 31 * result + map.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurposeRestrictionVector(bitLength=$bitLength, map=$map)"
    }
}
