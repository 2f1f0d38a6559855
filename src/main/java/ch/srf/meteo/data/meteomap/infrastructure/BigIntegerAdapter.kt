/*
 * Moshi maps BigInteger to decimal text and back; fromJson throws NumberFormatException on text
 * that is not a whole number.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigInteger

class BigIntegerAdapter {
    @FromJson
    fun fromJson(value: String): BigInteger {
        return BigInteger(value)
    }

    @ToJson
    fun toJson(value: BigInteger): String {
        return value.toString()
    }
}
