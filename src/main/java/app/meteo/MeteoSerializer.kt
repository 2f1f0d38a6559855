package app.meteo

import ch.srf.meteo.data.meteo.infrastructure.BigDecimalAdapter
import ch.srf.meteo.data.meteo.infrastructure.BigIntegerAdapter
import ch.srf.meteo.data.meteo.infrastructure.ByteArrayAdapter
import ch.srf.meteo.data.meteo.infrastructure.LocalDateAdapter
import ch.srf.meteo.data.meteo.infrastructure.LocalDateTimeAdapter
import ch.srf.meteo.data.meteo.infrastructure.OffsetDateTimeAdapter
import ch.srf.meteo.data.meteo.infrastructure.URIAdapter
import ch.srf.meteo.data.meteo.infrastructure.UUIDAdapter
import com.squareup.moshi.Moshi

// The Moshi of the forecast API: its value adapters; the models' generated adapters are found by
// their @JsonClass annotation.
object MeteoSerializer {
    val moshi: Moshi = Moshi.Builder()
        .add(OffsetDateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .add(LocalDateAdapter())
        .add(UUIDAdapter())
        .add(ByteArrayAdapter())
        .add(URIAdapter())
        .add(BigDecimalAdapter())
        .add(BigIntegerAdapter())
        .build()
}
