/*
 * Packs many small two-argument callbacks into one class: each instance holds two captured values
 * and a kind number, and invoke casts those values to the types its kind expects before calling
 * the matching function. Most kinds pass the captured values and p1 to a rendering function
 * together with a fixed androidx.compose.runtime.c_2.M value. The kinds that read p2 as an Int
 * test it through composer.K and otherwise call composer.N(). Kind 0 fills a CoroutineContext
 * array through a shared counter, and kind 1 copies two floats into a state holder. Kinds 15 and
 * 18 build widget layouts that nest further ContentLambda instances with kinds 3 and 4.
 */
package app.lambda

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri

import androidx.compose.foundation.Z_2
import androidx.compose.material3.B_2
import androidx.compose.material3.X_2
import androidx.compose.runtime.D0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.r_2
import androidx.compose.ui.unit.DpSize
import androidx.glance.l_2

import app.audio.AudioPlayerView
import app.forecast.hourly.HourlyForecastWidgetContent
import app.forecast.widget.HourlyForecastLayout
import app.map.legend.LegendArticleLink
import app.map.legend.LegendData
import app.map.legend.LegendSource
import app.map.rainGroup
import app.map.rainLegend
import app.motionlayout.MotionLayoutInList
import app.system.isDarkMode
import app.temperature.feltTemperatureText
import app.theme.BaseTheme
import app.theme.baseThemeStyle
import app.util.DimensionUtils
import app.weather.CurrentTemperature
import app.weather.FeltTemperature
import app.weather.Latitude
import app.weather.Longitude
import app.weather.MapsScreenState
import app.weather.WarningDetail
import app.weather.WindDirection
import app.widget.FlatDailyForecastColumn
import app.wind.WindDirectionIcon

import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.MarqueeGradient
import ch.srf.android.audioplayer.compose.MiniAudioPlayer
import ch.srf.android.location.Connect
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.LocationObserver
import ch.srf.android.player.countdown.invokeCardContent
import ch.srf.android.teaser.ui.TeaserStateFunction
import ch.srf.android.ui.dialog.ContentLambda
import ch.srf.android.ui.motionlayout.MotionLayoutInListScrollState
import ch.srf.meteo.feature.common.CurrentTemperatureText
import ch.srf.meteo.feature.common.ScrollPageProgress
import ch.srf.meteo.feature.common.map.TeaserTimeLabel
import ch.srf.meteo.feature.common.search.favoriteStarLambda
import ch.srf.meteo.feature.maps.MapBoundsConstants
import ch.srf.meteo.navigation.OnStandardScreenNavigation
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.proto.gen.HourlyForecastWidgetStore
import ch.srf.meteo.widget.BackgroundLocationPermissionRationale
import ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastElement
import ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastListData
import ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastRow
import ch.srf.meteo.widget.rainfall.RainfallError
import ch.srf.meteo.widget.rainfall.RainfallNothing
import ch.srf.meteo.widget.rainfall.RainfallState
import ch.srf.meteo.widget.rainfall.RainfallWidgetScreen
import ch.srf.meteo.widget.rainfall.Success
import ch.srf.meteo.widget.rainfall.screenContent

import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.R1
import com.google.android.gms.internal.measurement.t1_2
import com.google.android.gms.internal.measurement.v1_2

import java.io.InputStream
import java.time.OffsetDateTime

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The kind, fixed at construction, picks the branch in invoke, and first and second must hold
 * exactly the types that branch casts them to. A mismatch fails at the cast on the first call, not
 * at construction. Any kind outside 0 to 28 falls through to the final hourly-forecast branch
 * rather than failing.
 */
class ComposeContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    // The third argument only tells this constructor apart; the last one is the kind.
    constructor(first: Any?, second: Any?, marker: Int, kind: Int) : this(first, second, kind)

    /**
     * p1 and p2 are the two call arguments. In the rendering kinds p1 is cast to the composer type
     * (k_2 or o_2) and p2, where it is read, to an Int. Every kind returns Unit except kind 6,
     * which returns whatever invokeCardContent returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This is read on every call, but only kinds 15 and 18 use it, as the base modifier for
        // their layout and image calls.
        val glanceModifier = l_2.a
        when (kind) {
            0 -> {
                // Callers must size the array to hold every element passed in, and all calls must
                // share the same IntRef so that successive elements land in consecutive slots.
                val arr = first as Array<CoroutineContext?>
                val idx = second as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // The post-increment writes at the current index before advancing it. With idx at
                // 0, the element goes into arr[0] and idx becomes 1, so the next call writes
                // arr[1]. p1 is ignored here.
                arr[idx.element++] = element
                return Unit
            }

            1 -> {
                val h = first as androidx.compose.material3.internal.h_2
                val totalH = second as Ref.FloatRef
                val off = p1 as Float
                val ch = p2 as Float
                // Both incoming floats are pushed into the holder reached through h.a: the offset
                // into its j field and the second value into its k field, each through n.
                val state = h.a
                (state.j as D0_2).n(off)
                (state.k as D0_2).n(ch)
                // Only the offset is written back to the shared FloatRef; the second float ch is
                // kept in state.k alone.
                totalH.element = off
                return Unit
            }

            2 -> {
                val rows = first as List<*>
                val modifier = second as r_2
                // This is the plain pass-through pattern shared by kinds 2 to 5, 7 to 10, 13, 14,
                // 16, 19 to 24, 28 and the final branch. It casts the captured values, passes p1
                // as the composer and ignores p2. Keep each c_2.M argument exactly as it is,
                // because it differs between kinds (9 in kind 5, 7 in kind 14, 65 in kind 19).
                MarqueeGradient(androidx.compose.runtime.c_2.M(1), p1 as k_2, modifier, rows)
                return Unit
            }

            3 -> {
                val state = first as AudioPlayerUiState
                val onAction = second as () -> Unit
                MiniAudioPlayer(state, onAction, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            4 -> {
                val state = first as AudioPlayerUiState
                val modifier = second as r_2
                AudioPlayerView(state, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            5 -> {
                val eventHolder = first as LocationEventHolder
                val connectionCallback = second as LocationObserver
                Connect(eventHolder, connectionCallback, p1 as k_2, androidx.compose.runtime.c_2.M(9))
                return Unit
            }

            6 -> {
                val modifier = first as r_2
                val content = second as (Any?, Any?, Any?) -> Unit
                // Unlike the other pass-through kinds, this one forwards p2 as an Int and returns
                // the callee's result instead of Unit.
                return invokeCardContent(modifier, content, p1 as k_2, p2 as Int)
            }

            7 -> {
                val listState = first as Z_2
                val scrollBottom = second as (Any?) -> Unit
                ScrollPageProgress(listState, scrollBottom, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            8 -> {
                val currentTemp = first as CurrentTemperature
                val modifier = second as r_2
                CurrentTemperatureText(currentTemp, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            9 -> {
                val timeBinding = first as OffsetDateTime
                val modifier = second as r_2
                TeaserTimeLabel(timeBinding, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            10 -> {
                val state = first as MapsScreenState
                val containerSize = second as r_2
                rainGroup(state, containerSize, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            11 -> {
                val title = first as String
                val onDismiss = second as () -> Unit
                val changed = p2 as Int
                val composer = p1 as o_2
                // The body runs only when composer.K returns true. K receives the low bit of
                // changed and whether the low two bits differ from 2. For changed = 2, (2 and 3)
                // == 2, so the second argument is false and the low bit is 0. For changed = 3 both
                // come out as true and 1. Otherwise composer.N() is called. The same gate opens
                // kinds 12, 15, 17, 18 and 25 to 27.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // The label string is handed to p_2.k only when p_2.g() returns true. The
                    // matching p_2.j() call at the end of the body is guarded the same way, so the
                    // two calls stay paired.
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.feature.common.search.SearchInput.<anonymous> (SearchInput.kt:97)")
                    }
                    // The B_2.e button, wired to onDismiss and favoriteStarLambda, appears only
                    // for a non-empty title. An empty title takes the other branch with a
                    // different U key, and both paths close with the shared composer.p(false)
                    // below.
                    if (title.length > 0) {
                        composer.U(-1781056534)
                        B_2.e(onDismiss, null, false, null, null, null, favoriteStarLambda, composer, 1572864, 62)
                    } else {
                        composer.U(-1784880198)
                    }
                    composer.p(false)
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composer.N()
                }
                return Unit
            }

            12 -> {
                val userName = first as String
                val text = second as List<*>
                val changed = p2 as Int
                val composer = p1 as o_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.feature.common.warning.WarningIcon.<anonymous> (WarningIcon.kt:78)")
                    }
                    // The captured String and List are forwarded unchanged to v1_2.a with no
                    // modifier. Kind 25 makes the same call with a warning's title and items.
                    v1_2.a(userName, text, null, composer, 0)
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composer.N()
                }
                return Unit
            }

            13 -> {
                val navController = first as androidx.navigation.o_2
                val modifier = second as () -> Unit
                OnStandardScreenNavigation(navController, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            14 -> {
                val onDismiss = first as () -> Unit
                val onOpenSettings = second as () -> Unit
                BackgroundLocationPermissionRationale(
                    onDismiss,
                    onOpenSettings,
                    p1 as k_2,
                    androidx.compose.runtime.c_2.M(7)
                )
                return Unit
            }

            15 -> {
                val forecast = first as DailyForecastListData
                val widgetStore = second as DailyForecastWidgetStore
                val changed = p2 as Int
                val composer = p1 as o_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastWidgetContent.<anonymous>.<anonymous> (DailyForecastWidgetContent.kt:71)")
                    }
                    // The row content is not built here. It is wrapped via b_2.e as
                    // ContentLambda(forecast, widgetStore, 3) under a fixed key, and that lambda
                    // performs the actual drawing when d_2.b invokes it.
                    androidx.glance.layout.d_2.b(
                        androidx.glance.layout.d_2.g(glanceModifier),
                        2,
                        1,
                        androidx.compose.runtime.internal.b_2.e(
                            1914350058,
                            ContentLambda(forecast, widgetStore, 3),
                            composer
                        ),
                        composer,
                        3072,
                        0
                    )
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composer.N()
                }
                return Unit
            }

            16 -> {
                val elementData = first as DailyForecastRow
                val widgetStore = second as String
                DailyForecastElement(elementData, widgetStore, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            17 -> {
                val context = first as Context
                val intent = second as Intent
                val changed = p2 as Int
                val composer = p1 as o_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.widget.rainfall.RainfallWidget.provideGlance.<anonymous> (RainfallWidget.kt:73)")
                    }
                    // The captured Intent is converted through
                    // androidx.glance.appwidget.action.c_2.a before reaching the screen, so
                    // callers capture the raw Intent and not the converted action.
                    RainfallWidgetScreen(context, androidx.glance.appwidget.action.c_2.a(intent), composer, 0)
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composer.N()
                }
                return Unit
            }

            18 -> {
                val state = first as RainfallState
                val context = second as Context
                val changed = p2 as Int
                val composer = p1 as o_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.widget.rainfall.RainfallWidgetScreen.<anonymous>.<anonymous> (RainfallWidget.kt:120)")
                    }
                    // Each state branch opens a group with composer.U and closes it with
                    // composer.p(false), with nested pairs inside the Success branch. Any added or
                    // removed branch must keep these calls matched on every path.
                    if (state is Success) {
                        composer.U(-1782864144)
                        // The image file is chosen by the current dark-mode setting of the given
                        // Context, so the light and dark variants are separate files that must
                        // both be present in filesDir.
                        val fileName = if (isDarkMode(context)) "rainfall-widget-dark.png" else "rainfall-widget-light.png"
                        val path = androidx.compose.foundation.l_2.o(context.filesDir.path, "/", fileName)
                        var bitmap: Bitmap?
                        if (path.startsWith("content://", false)) {
                            val stream: InputStream? = context.contentResolver.openInputStream(Uri.parse(path))
                            bitmap = BitmapFactory.decodeStream(stream)
                            stream?.close()
                        } else {
                            bitmap = BitmapFactory.decodeFile(path)
                        }
                        val latitude = state.latitude
                        val longitude = state.longitude
                        // The location indicator is drawn only when both coordinates and the
                        // bitmap are present. A bitmap with a missing coordinate is still shown,
                        // just without the marker.
                        if (latitude != null && longitude != null && bitmap != null) {
                            composer.U(-1782700247)
                            val latitudeValue: Double = latitude
                            val latitudeCreator = Latitude.CREATOR
                            val longitudeValue: Double = longitude
                            val longitudeCreator = Longitude.CREATOR
                            if (p_2.g()) {
                                p_2.k("ch.srf.meteo.widget.rainfall.getCurrentLocationIndicatorSize (RainfallWidget.kt:202)")
                            }
                            // Indicator size scaled from the widget size to the bitmap's pixels.
                            val localSize = androidx.glance.g_2.a
                            val widthPx = DimensionUtils.dpToPx(context, (composer.k(localSize) as DpSize).width.value)
                            val heightPx = DimensionUtils.dpToPx(context, (composer.k(localSize) as DpSize).height.value)
                            // scale is bitmap pixels per widget pixel. For a 200 px wide widget
                            // and a 400 px wide bitmap, scale is 2.
                            val scale = 1.0f / widthPx * bitmap.width
                            val indicatorPx = DimensionUtils.dpToPx(context, 15f)
                            // scaledHeight is the bitmap height expressed in widget pixels, which
                            // shows whether height or width is the limiting side when the bitmap
                            // is fitted into the widget.
                            val scaledHeight = bitmap.height / scale
                            val heightPxFloat = heightPx.toFloat()
                            // The marker is 15 dp converted to pixels, multiplied by the
                            // bitmap-to-widget ratio of the limiting side. For a 200 x 100 px
                            // widget, a 400 x 400 bitmap and 15 dp = 30 px: scale is 2 and
                            // scaledHeight is 200 > 100. The height ratio 400 / 100 = 4 is
                            // therefore used, giving a 120 px marker. A 400 x 100 bitmap would
                            // instead give scaledHeight 50 and a size of 30 * 2 = 60.
                            val indicatorSize = if (scaledHeight > heightPxFloat) {
                                indicatorPx * (1.0f / heightPxFloat * bitmap.height)
                            } else {
                                indicatorPx * scale
                            }
                            if (p_2.g()) {
                                p_2.j()
                            }
                            // Canvas needs a mutable bitmap, and decoded bitmaps are generally not
                            // mutable, so the image is copied as a mutable ARGB_8888 bitmap before
                            // drawing. The copy replaces the reference, so the shown image carries
                            // the marker.
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                            val canvas = Canvas(bitmap)
                            val outlinePaint = Paint()
                            // -1 as an ARGB int is 0xFFFFFFFF, opaque white. The 2-pixel stroke
                            // forms a white ring around the blue fill.
                            outlinePaint.color = -1
                            outlinePaint.style = Paint.Style.STROKE
                            outlinePaint.strokeWidth = 2.0f
                            val fillPaint = Paint()
                            fillPaint.color = Color.parseColor("#4A90E2")
                            fillPaint.style = Paint.Style.FILL
                            // Project the location linearly into the map bounds covered by the bitmap.
                            val bounds = MapBoundsConstants.mapBounds
                            // The c() values of the bounds corners feed the horizontal (longitude)
                            // span and the b() values the vertical (latitude) span. The bitmap is
                            // assumed to cover exactly these bounds.
                            val minLongitude = bounds.southWest.c().toFloat()
                            val maxLongitude = bounds.northEast.c().toFloat()
                            val minLatitude = bounds.southWest.b().toFloat()
                            val maxLatitude = bounds.northEast.b().toFloat()
                            // The fraction is the longitude's share of the bounds span. With
                            // bounds from 6 to 10 and a longitude of 8 it is 0.5, and that
                            // fraction, 0 and the bitmap width go to R1.g to get x.
                            val x = R1.g(
                                0.0f,
                                bitmap.width.toFloat(),
                                (longitudeValue.toFloat() - minLongitude) / (maxLongitude - minLongitude)
                            )
                            // Bitmap rows count downward from the top, so the latitude result is
                            // subtracted from the height. This places larger latitudes higher in
                            // the image.
                            val y = bitmap.height - R1.g(
                                0.0f,
                                bitmap.height.toFloat(),
                                (latitudeValue.toFloat() - minLatitude) / (maxLatitude - minLatitude)
                            )
                            val radius = indicatorSize / 2
                            // The fill is drawn first and the outline second, so the white ring
                            // stays visible on top of the blue disc at the same centre and radius.
                            canvas.drawCircle(x, y, radius, fillPaint)
                            canvas.drawCircle(x, y, radius, outlinePaint)
                        } else {
                            composer.U(-1787272995)
                        }
                        composer.p(false)
                        // Here bitmap holds either the marked copy or the unmarked decode, and it
                        // is shown with a resource string as its content description. Only a null
                        // bitmap falls back to the fixed drawable with no description.
                        if (bitmap != null) {
                            composer.U(-1782161095)
                            androidx.glance.o_2.b(
                                androidx.glance.d_2(bitmap),
                                context.getString(2131886906),
                                androidx.glance.layout.d_2.f(glanceModifier),
                                0,
                                null,
                                composer,
                                0,
                                24
                            )
                            composer.p(false)
                        } else {
                            composer.U(-1781834510)
                            androidx.glance.o_2.b(
                                androidx.glance.a_2(2131231617),
                                null,
                                androidx.glance.layout.d_2.f(glanceModifier),
                                0,
                                null,
                                composer,
                                48,
                                24
                            )
                            composer.p(false)
                        }
                        composer.p(false)
                    } else if (state is RainfallNothing) {
                        composer.U(-1781468369)
                        // In the nothing state no image is loaded. The layout call receives a fill
                        // modifier, the c_2.e alignment and the shared screenContent.
                        androidx.glance.layout.d_2.a(
                            androidx.glance.layout.d_2.f(glanceModifier),
                            androidx.glance.layout.c_2.e,
                            screenContent,
                            composer,
                            384,
                            0
                        )
                        composer.p(false)
                    } else {
                        // Any state that is neither Success, RainfallNothing nor RainfallError
                        // ends in the exception built by l_2.x. Adding a new RainfallState subtype
                        // therefore requires a branch here.
                        if (state !is RainfallError) {
                            throw androidx.compose.foundation.l_2.x(composer, 635223592, false)
                        }
                        composer.U(-1781120022)
                        // The error state shows the same fixed drawable used when a Success bitmap
                        // cannot be decoded.
                        androidx.glance.o_2.b(
                            androidx.glance.a_2(2131231617),
                            null,
                            androidx.glance.layout.d_2.f(glanceModifier),
                            0,
                            null,
                            composer,
                            48,
                            24
                        )
                        composer.p(false)
                    }
                    // After whichever state branch ran, a second layout call is always made. Its
                    // content comes from ContentLambda(context, state, 4), so that lambda must
                    // handle every state value passed here.
                    androidx.glance.layout.d_2.b(
                        androidx.glance.layout.d_2.f(glanceModifier),
                        0,
                        0,
                        androidx.compose.runtime.internal.b_2.e(
                            2105463695,
                            ContentLambda(context, state, 4),
                            composer
                        ),
                        composer,
                        3072,
                        6
                    )
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composer.N()
                }
                return Unit
            }

            19 -> {
                val modifier = first as r_2
                val scrollState = second as MotionLayoutInListScrollState
                MotionLayoutInList(modifier, scrollState, p1 as k_2, androidx.compose.runtime.c_2.M(65))
                return Unit
            }

            20 -> {
                val currentTemp = first as FeltTemperature
                val modifier = second as r_2
                feltTemperatureText(currentTemp, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            21 -> {
                val direction = first as WindDirection
                val modifier = second as r_2
                WindDirectionIcon(direction, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            22 -> {
                val renderFunction = first as LegendData
                val modifier = second as r_2
                rainLegend(renderFunction, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            23 -> {
                val linesPerPage = first as LegendSource
                val modifier = second as r_2
                coil3.network.g_2.d(linesPerPage, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            24 -> {
                val article = first as LegendArticleLink
                val modifier = second as r_2
                coil3.network.g_2.b(article, modifier, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }

            25 -> {
                val data = first as d0_2
                val featuredArticles = second as Map<*, *>
                val changed = p2 as Int
                val composer = p1 as o_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.feature.weatherwarning.WarningsBottomSheet.<anonymous> (WarningsBottomSheet.kt:52)")
                    }
                    // The holder's value is read on each pass. A non-null WarningDetail shows its
                    // title and items through v1_2.a and sets shown, so the featured-article
                    // section below is skipped.
                    val value = data.value as WarningDetail?
                    val shown: Unit?
                    if (value == null) {
                        composer.U(904666485)
                        composer.p(false)
                        shown = null
                    } else {
                        composer.U(904666486)
                        v1_2.a(value.title, value.items, null, composer, 0)
                        composer.p(false)
                        shown = Unit
                    }
                    if (shown == null) {
                        composer.U(904851246)
                        // With no warning, a non-empty article map shows the t1_2.a list and an
                        // empty map shows B1_2.e instead.
                        if (!featuredArticles.isEmpty()) {
                            composer.U(76616543)
                            // A new TeaserStateFunction over data, with kind 4, is built and
                            // handed to composer.f0 only when composer.H() returns the j_2.a
                            // marker. Otherwise the value returned by H is cast and used as the
                            // click handler as is.
                            var remembered = composer.H()
                            if (remembered === androidx.compose.runtime.j_2.a) {
                                remembered = TeaserStateFunction(data, 4)
                                composer.f0(remembered)
                            }
                            t1_2.a(featuredArticles, remembered as (Any?) -> Unit, null, composer, 48)
                            composer.p(false)
                        } else {
                            composer.U(76824708)
                            B1_2.e(null, composer, 0)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.U(-1910480038)
                        composer.p(false)
                    }
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composer.N()
                }
                return Unit
            }

            26 -> {
                val materialYouViewModel = first as X_2
                val profileSheetState = second as androidx.compose.runtime.internal.a_2
                val changed = p2 as Int
                val composer = p1 as o_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.theme.MeteoTheme.<anonymous> (MeteoTheme.kt:75)")
                    }
                    // The captured view model and content are passed to BaseTheme with a fixed
                    // false first argument and baseThemeStyle. The trailing 0 and 5 are passed
                    // exactly as given.
                    BaseTheme(false, materialYouViewModel, null, baseThemeStyle, profileSheetState, composer, 0, 5)
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composer.N()
                }
                return Unit
            }

            27 -> {
                val image = first as Bitmap
                val column = second as FlatDailyForecastColumn
                val changed = p2 as Int
                val composer = p1 as o_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.widget.forecast.flatdailyforecast.ui.FlatDailyForecastElement.<anonymous> (FlatDailyForecastWidgetContent.kt:236)")
                    }
                    // The captured bitmap is shown with the column's content description and no
                    // modifier, and the trailing arguments are passed exactly as given.
                    androidx.glance.o_2.b(
                        androidx.glance.d_2(image),
                        column.contentDescription,
                        null,
                        0,
                        null,
                        composer,
                        0,
                        28
                    )
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composer.N()
                }
                return Unit
            }

            28 -> {
                val widgetStore = first as HourlyForecastWidgetStore
                val actionRunCallbackClass = second as androidx.glance.appwidget.action.e_2
                // The widget store and the captured action object are forwarded as captured, with
                // p1 as the composer.
                HourlyForecastWidgetContent(
                    widgetStore,
                    actionRunCallbackClass,
                    p1 as k_2,
                    androidx.compose.runtime.c_2.M(1)
                )
                return Unit
            }

            else -> {
                // This branch receives every kind not listed above, and it expects first to be an
                // ArrayList and second a String.
                val forecasts = first as ArrayList<*>
                val utcNow = second as String
                HourlyForecastLayout.HourlyForecasts(forecasts, utcNow, p1 as k_2, androidx.compose.runtime.c_2.M(1))
                return Unit
            }
        }
    }
}
