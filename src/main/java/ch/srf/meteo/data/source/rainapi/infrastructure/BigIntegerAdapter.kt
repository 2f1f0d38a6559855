/*
 * Moshi adapter converting BigInteger to and from decimal JSON strings.
 */
package ch.srf.meteo.data.source.rainapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigInteger

class BigIntegerAdapter {

    @FromJson
    fun fromJson(value: String): BigInteger {
        // Non-integer text throws NumberFormatException.
        return value.toBigInteger()
    }

    @ToJson
    fun toJson(value: BigInteger): String {
        return value.toString()
    }
}
