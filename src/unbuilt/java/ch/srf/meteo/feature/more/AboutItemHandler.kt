/*
 * Routes a single untyped argument to one of two actions chosen by the integer kind, reading the
 * three untyped constructor fields differently in each branch. Callers must pair each kind with
 * matching field types, or a cast throws at invocation.
 */
package ch.srf.meteo.feature.more

import android.app.Activity
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

// Kinds 0 and 1 open the tapped settings entry; any other kind runs the
// click callback together with a ripple at the tapped position.
class AboutItemHandler(
  val navigation: Any?,
  val source: Any?,
  val payload: Any?,
  val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        // A null value or a value of any other type fails this cast.
        val entry = value as SettingsEntry
        handleEntryClick(
          navigation as NavController,
          entry,
          source as Activity,
          (payload as MoreViewModel).configDataSource,
        )
      }

      1 -> {
        val entry = value as SettingsEntry
        handleEntryClick(
          navigation as NavController,
          entry,
          source as Activity,
          (payload as MoreViewModel).configDataSource,
        )
      }

      else -> {
        // In this branch, the navigation field holds a coroutine scope instead.
        val scope = navigation as CoroutineScope
        val interactionSource = source as MutableInteractionSource
        // At runtime this cast checks only that the payload is a one-argument function.
        @Suppress("UNCHECKED_CAST")
        val onEffect = payload as (Any?) -> Any?
        scope.withRipple(
          value as Offset,
          interactionSource,
          onEffect::invoke,
        )
      }
    }
    // Any result from either branch is dropped, so callers always receive Unit.
    return Unit
  }
}
