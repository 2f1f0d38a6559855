/*
 * Moshi adapter mapping JSON strings to BigDecimal and back.
 */
package ch.srf.meteo.data.source.rainapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalAdapter {

    @FromJson
    fun fromJson(value: String): BigDecimal {
        return value.toBigDecimal()
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        // Plain string avoids exponent notation such as 1E+3.
        return value.toPlainString()
    }
}
