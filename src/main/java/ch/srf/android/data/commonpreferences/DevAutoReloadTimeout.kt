package ch.srf.android.data.commonpreferences

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * The timeouts a developer can choose for SetDevAutoReloadTimeout; the last one is the 30 minutes
 * the screens use by default.
 */
enum class DevAutoReloadTimeout(val duration: Duration) {
    TenSeconds(10.seconds),
    OneMinute(1.minutes),
    FiveMinutes(5.minutes),
    ThirtyMinutes(30.minutes),
}
