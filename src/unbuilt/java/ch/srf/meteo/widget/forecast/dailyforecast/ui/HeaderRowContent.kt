package ch.srf.meteo.widget.forecast.dailyforecast.ui

import android.content.Context
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.graphics.u_2
import androidx.glance.l_2
import androidx.glance.layout.m_2
import androidx.glance.layout.n_2
import ch.srf.meteo.proto.gen.DailyWeatherWarningIconInfo
import ch.srf.meteo.widget.GlanceComposables
import P0.b_2

// Row content of the widget header: variant 0 is the daily forecast header, any other variant the flat daily forecast header.
class HeaderRowContent(
    @JvmField val warningInfo: DailyWeatherWarningIconInfo?,
    @JvmField val compact: Boolean,
    @JvmField val label: String,
    @JvmField val context: Context,
    @JvmField val variant: Int
) : Function3<n_2, k_2, Int, Unit> {
    /**
     * rowScope and changed are never read, so the output depends only on the constructor fields.
     */
    override fun invoke(
        rowScope: n_2,
        composer: k_2,
        changed: Int
    ) {
        // Any non-zero variant takes the flat layout: warning icon size 8 with a 4 spacer after it
        // in every mode, compact icon size 10 with no padding, and text size 12.
        if (variant != 0) {
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.widget.forecast.flatdailyforecast.ui.FlatDailyForecastWidgetHeader.<anonymous> (FlatDailyForecastWidgetContent.kt:106)")
            }
            val modifier = l_2.a
            val info = warningInfo
            val composerImpl = composer as o_2
            // Each outcome calls U once, and the single p(false) after the if follows either one,
            // so any new branch must keep that pairing.
            if (info == null) {
                composerImpl.U(-1379597490)
            } else {
                composerImpl.U(-1379597489)
                val image = androidx.glance.a_2(info.iconRes)
                val colorProvider = b_2(u_2.d(info.backgroundColor), u_2.d(info.backgroundColor))
                val colorFilter = androidx.glance.e_2(androidx.glance.q_2(colorProvider))
                androidx.glance.o_2.b(
                    image,
                    androidx.compose.foundation.l_2.o(label, ", ", context.getString(2131887109)),
                    androidx.glance.layout.d_2.j(androidx.glance.o_2.c(modifier, u_2.d(info.backgroundColor)), 8),
                    0, colorFilter, composerImpl, 32768, 8
                )
                androidx.glance.layout.d_2.d(androidx.glance.layout.d_2.l(modifier, 4), composerImpl, 0, 0)
            }
            composerImpl.p(false)
            if (compact) {
                composerImpl.U(-1378896858)
                androidx.glance.o_2.b(androidx.glance.a_2(2131231666), null, androidx.glance.layout.d_2.j(modifier, 10), 0, null, composerImpl, 48, 24)
                androidx.glance.layout.d_2.d(androidx.glance.layout.d_2.l(modifier, 4), composerImpl, 0, 0)
            } else {
                composerImpl.U(-1383342723)
            }
            composerImpl.p(false)
            // The warning icon's text already begins with label, so label goes in here only when
            // there is no warning icon.
            GlanceComposables.WidgetText(label, 2131296261, coil3.network.g_2.r(12), null, androidx.compose.ui.graphics.o_2.d, if (info == null) label else null, composer, 24960, 8)
            if (p_2.g()) {
                p_2.j()
            }
        } else {
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastWidgetHeader.<anonymous> (DailyForecastWidgetContent.kt:106)")
            }
            val modifier = l_2.a
            val info = warningInfo
            val composerImpl = composer as o_2
            if (info == null) {
                composerImpl.U(1862427356)
            } else {
                composerImpl.U(1862427357)
                val image = androidx.glance.a_2(info.iconRes)
                val colorProvider = b_2(u_2.d(info.backgroundColor), u_2.d(info.backgroundColor))
                val colorFilter = androidx.glance.e_2(androidx.glance.q_2(colorProvider))
                androidx.glance.o_2.b(
                    image,
                    androidx.compose.foundation.l_2.o(label, ", ", context.getString(2131887109)),
                    androidx.glance.layout.d_2.j(androidx.glance.o_2.c(modifier, u_2.d(info.backgroundColor)), 16),
                    0, colorFilter, composerImpl, 32768, 8
                )
                // Unlike the flat variant, the 8 spacer after the warning icon is dropped in
                // compact mode, where the padded compact icon follows instead.
                if (!compact) {
                    composerImpl.U(-1889150651)
                    androidx.glance.layout.d_2.d(androidx.glance.layout.d_2.l(modifier, 8), composerImpl, 0, 0)
                } else {
                    composerImpl.U(-1893589913)
                }
                composerImpl.p(false)
            }
            composerImpl.p(false)
            // Same U and p(false) pairing as the warning block: one U per outcome, closed by the
            // p(false) below.
            if (compact) {
                composerImpl.U(1863183044)
                val image = androidx.glance.a_2(2131231666)
                val sizeModifier = androidx.glance.layout.d_2.j(modifier, 16)
                val padding = androidx.glance.layout.d_2.k(4)
                androidx.glance.o_2.b(image, null, sizeModifier.d(m_2(padding, padding, padding, padding)), 0, null, composerImpl, 48, 24)
            } else {
                composerImpl.U(1858628772)
            }
            composerImpl.p(false)
            // The daily header uses text size 18 against 12 in the flat variant, and label follows
            // the same null rule.
            GlanceComposables.WidgetText(label, 2131296261, coil3.network.g_2.r(18), null, androidx.compose.ui.graphics.o_2.d, if (info == null) label else null, composer, 24960, 8)
            if (p_2.g()) {
                p_2.j()
            }
        }
    }
}
