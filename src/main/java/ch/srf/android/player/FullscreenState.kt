/*
 * Models fullscreen as either None or a Dynamic holder whose active flag lives in Compose mutable
 * state, so composables reading it recompose when it changes. The saver stores only that Boolean
 * and rebuilds a Dynamic from it, letting rememberDynamicFullscreenState keep the flag across
 * configuration changes.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.Saver

sealed interface FullscreenState {
  data object None : FullscreenState

  class Dynamic(
    isActive: Boolean,
  ) : FullscreenState {
    private val isActiveState = mutableStateOf(isActive)

    fun isActive(): Boolean = isActiveState.value

    private fun setActive(isActive: Boolean) {
      isActiveState.value = isActive
    }

    fun setIsActive(active: Boolean) {
      setActive(active)
    }

    companion object {
      /**
       * Restore passes the saved Boolean straight to the constructor.
       */
      internal val saver: Saver<Dynamic, Boolean> = Saver(
          save = { value -> value.isActive() },
          restore = ::Dynamic,
      )
    }
  }
}

/**
 * A fullscreen state that starts inactive and survives configuration changes through its saver
 * (used by TopSheetMediaPlayer).
 */
@Composable
fun rememberDynamicFullscreenState(): FullscreenState.Dynamic =
  rememberSaveable(saver = FullscreenState.Dynamic.saver) { FullscreenState.Dynamic(false) }
