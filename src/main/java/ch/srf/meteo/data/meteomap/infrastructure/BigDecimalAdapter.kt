/*
 * Moshi maps BigDecimal to JSON text and back; toPlainString avoids exponents, so 1E+3 is written
 * as "1000".
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String): BigDecimal {
        return BigDecimal(value)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toPlainString()
    }
}
