/*
 * Packs many small one-argument lambdas into one class. invoke casts p1 to the type its selector
 * expects and returns either a value or Unit. A wrong argument type throws ClassCastException at
 * the cast. Several branches only cast and return Unit, so the type check is their only effect.
 * Any selector outside 0 to 28 treats p1 as an Int.
 */
package ch.srf.meteo.feature.common

import E4.a_2
import androidx.compose.animation.A_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.g_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.o_2
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.r_2
import androidx.compose.ui.semantics.u_2
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import ch.srf.meteo.feature.localforecast.LocalForecastEntry
import ch.srf.meteo.navigation.HomeLocationSearchRoute
import com.usercentrics.sdk.x_2
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlin.time.Duration.Companion.seconds
import app.weather.WeatherWarning

// Single function object whose behaviour is chosen by selector.
class DispatchingFunction1(val selector: Int) : Function1<Any?, Any?> {
  /**
   * The result type depends on the branch: Unit, an OffsetDateTime, a Boolean, an Int, an entry
   * key or a warning's paragraph. Callers must cast it to what their selector yields.
   */
  override fun invoke(p1: Any?): Any? = when(selector) {
    0 -> { p1 as SemanticsPropertyReceiver; Unit }
    1 -> { p1 as Exception; Unit }
    2 -> { p1 as SemanticsPropertyReceiver; Unit }
    3 -> { val receiver = p1 as SemanticsPropertyReceiver; u_2.a(receiver); Unit }
    4 -> { val receiver = p1 as SemanticsPropertyReceiver; u_2.a(receiver); Unit }
    5 -> { val receiver = p1 as SemanticsPropertyReceiver; u_2.a(receiver); Unit }
    6 -> { p1 as SemanticsPropertyReceiver; Unit }
    7 -> { p1 as SemanticsPropertyReceiver; Unit }
    8 -> { val it = p1 as WeatherWarning; it.paragraph }
    9 -> { p1 as SemanticsPropertyReceiver; Unit }
    10 -> { p1 as SemanticsPropertyReceiver; Unit }
    11 -> {
      val it = p1 as NavOptionsBuilder
      // With inclusive true, HomeLocationSearchRoute itself is removed from the back stack,
      // together with everything above it.
      it.popUpTo<HomeLocationSearchRoute> { inclusive = true }
      Unit
    }
    // Branches 12, 13 and 26 step a time forward and keep its offset. For example, 10:30 becomes
    // 11:30 in the one-hour branches.
    12 -> { val nextDay = p1 as OffsetDateTime; nextDay.plusDays(1L) }
    13 -> { val tmpDate = p1 as OffsetDateTime; tmpDate.plusHours(1L) }
    // The first element of the pair is ignored. Only the second element's item key is returned.
    14 -> { val tmp = p1 as Pair<*, *>; (tmp.second as LocalForecastEntry).item.key }
    15 -> { p1 as SemanticsPropertyReceiver; Unit }
    16 -> { p1 as SemanticsPropertyReceiver; Unit }
    17 -> { p1 as Exception; Unit }
    18 -> { p1 as x_2; Unit }
    19 -> { p1 as SemanticsPropertyReceiver; Unit }
    20 -> { val receiver = p1 as SemanticsPropertyReceiver; (receiver as SemanticsConfiguration).set(r_2.n, Unit); Unit }
    21 -> { p1 as Boolean; Unit }
    22 -> {
      val it = p1 as a_2
      it.g = 30.seconds
      it.f = 10.seconds
      Unit
    }
    23 -> { p1 as Exception; Unit }
    24 -> {
      val drawScope = p1 as DrawScope
      // 14.dp is turned into pixels with the draw scope's density, so the radius keeps the same
      // physical size on every screen.
      with(drawScope) { drawCircle(o_2.d, 14.dp.toPx()) }
      Unit
    }
    25 -> { val it = p1 as Boolean; it }
    26 -> { val tmpDate = p1 as OffsetDateTime; tmpDate.plusHours(1L) }
    // Truncation drops the minutes and all smaller units. For example, 10:45:30 becomes 10:00:00.
    27 -> { val tmpDate = p1 as OffsetDateTime; tmpDate.truncatedTo(ChronoUnit.HOURS) }
    28 -> {
      val scope = p1 as g_2
      val transitionScope = scope as androidx.compose.animation.j_2
      // Compares a field of the two back stack entries. When they differ, the branch returns
      // A_2.a. Otherwise it returns a 300 ms tween.
      if ((transitionScope.e() as NavBackStackEntry).b.b != (transitionScope.d() as NavBackStackEntry).b.b) {
        A_2.a
      } else {
        g_2.b(transitionScope, 0, tween(300, easing = androidx.compose.animation.core.u_2.a))
      }
    }
    else -> { val value = p1 as Int; (value * 0.2f).toInt() }
  }
}
