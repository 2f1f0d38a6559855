/*
 * Holds one of two kinds of content, chosen by the constructor, and draws it when invoked. A day
 * name is drawn as activeDayText when compact and as inactiveDayText otherwise.
 * LocationDetailsData is drawn as a header, a spacing element, the location name and, only when
 * not compact, a smaller spacing element. invoke takes untyped parameters and casts them, so
 * callers must pass a receiver of the matching scope type and a Composer.
 */
package ch.srf.meteo.feature.localforecast.days

import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.d_2
import app.forecast.widget.LocationDetailsData
import widget.locationDetailHeader
import widget.locationDetailName

internal class DayOrDetailsContent : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Set once by the constructor: 0 for a day name and 1 for details. It selects both the branch
     * in invoke and the type that content is cast to.
     */
    private val kind: Int
    private val isCompact: Boolean
    private val content: Any

    constructor(dayName: String, isCompact: Boolean) {
        kind = 0
        this.isCompact = isCompact
        content = dayName
    }

    constructor(details: LocationDetailsData, isCompact: Boolean) {
        kind = 1
        this.isCompact = isCompact
        content = details
    }

    override fun invoke(receiver: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        // Any kind other than 0 falls through to the details branch.
        when (kind) {
            0 -> {
                receiver as t_2
                val dayName = content as String
                // p3 is read only for day names; the details branch ignores it and passes 0 to
                // every call.
                val changed = p3 as Int
                if (isCompact) {
                    activeDayText(receiver, dayName, null, composer, changed and 0xe)
                } else {
                    inactiveDayText(receiver, dayName, null, composer, changed and 0xe)
                }
            }
            else -> {
                receiver as ColumnScope
                val details = content as LocationDetailsData
                locationDetailHeader(details.locationDetailHeaderData, composer, 0)
                // The element built from details.spacing sits between the header and the name.
                d_2.d(
                    d_2.h(
                        GlanceModifier,
                        details.spacing
                    ),
                    composer,
                    0,
                    0
                )
                locationDetailName(details.locationNameData, composer, 0)
                // When compact, output ends right after the name, with no trailing smallSpacing
                // element.
                if (!isCompact) {
                    d_2.d(
                        d_2.h(
                            GlanceModifier,
                            details.smallSpacing
                        ),
                        composer,
                        0,
                        0
                    )
                }
            }
        }
    }
}
