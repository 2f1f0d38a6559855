/*
 * Converts JSON strings to BigDecimal and back; toPlainString writes without an exponent, so 1E+3
 * becomes 1000.
 */
package ch.srf.meteo.data.headlinedata.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String): BigDecimal = BigDecimal(value)

    @ToJson
    fun toJson(value: BigDecimal): String = value.toPlainString()
}
