package ch.srf.meteo.feature.localforecast

import android.net.Uri
import java.time.LocalDateTime

/**
 * Loaded screen state. initialHour may be null.
 */
public data class Content(
    public val isOnline: Boolean,
    public val weatherLocation: LocalForecastWeatherLocation,
    public val initialHour: LocalDateTime?,
    public val isRefreshing: Boolean,
    public val snowEnabled: Boolean,
    public val shareUri: Uri
) : LocalForecastState
