/*
 * Binds a shared Compose MutableState to an integer id and, when invoked, either updates that
 * state from the input or builds a value around it. Depending on the id, it reacts to layout
 * positioning, drag changes, loaded images or a new location. Because the state object is shared
 * with the caller, any write made here is visible to everyone who reads it. An input of the wrong
 * type for the id throws ClassCastException.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import ch.srf.meteo.feature.favorites.DragState
import ch.srf.meteo.feature.favorites.EditStatus
import ch.srf.meteo.feature.favorites.StateDisposer
import coil3.compose.AsyncImagePainter
import app.weather.WeatherLocationInfo

class TeaserStateFunction(@JvmField val state: MutableState<Any?>, @JvmField val id: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (id) {
            0 -> onPlaceholderPositioned(state, input as LayoutCoordinates)
            1 -> StateDisposer(state)
            2 -> {
                val dragState = input as DragState
                // Branches follow the declaration order of DragState.
                when (dragState.ordinal) {
                    // Ordinal 0 sets OnDragged unless the status is already Location2, OnDragged
                    // or OnClicked, so a click or an earlier drag is not overwritten.
                    0 -> {
                        val value = state.value as EditStatus
                        if (value !is EditStatus.Location2
                            && value !is EditStatus.OnDragged
                            && value !is EditStatus.OnClicked
                        ) {
                            state.value = EditStatus.OnDragged
                        }
                    }
                    1 -> {
                        // Ordinal 1 resets only an in-progress drag to Off, and every other status
                        // is left as it is.
                        if ((state.value as EditStatus) is EditStatus.OnDragged) {
                            state.value = EditStatus.Off
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            3 -> {
                val painterState = input as AsyncImagePainter.State
                if (painterState is AsyncImagePainter.State.Success) {
                    val result = painterState.result
                    // Landscape images fill the height, portrait images are fitted.
                    val contentScale = if (result.image.width >= result.image.height) {
                        ContentScale.FillHeight
                    } else {
                        ContentScale.Fit
                    }
                    state.value = contentScale
                }
                Unit
            }
            else -> {
                // Any id other than 0 to 3 replaces the state with the given WeatherLocationInfo.
                state.value = input as WeatherLocationInfo
                Unit
            }
        }
    }
}
