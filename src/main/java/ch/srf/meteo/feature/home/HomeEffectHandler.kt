/*
 * Routes two home callbacks that both read the view model: kind 0 forwards a push tag update and
 * then runs the push permission handling, and kind 1 loads a video teaser into the player and
 * shows the video. The public constructors fix the kind and the order of the captured values,
 * which invoke casts back.
 */
package ch.srf.meteo.feature.home

import android.content.Context
import androidx.compose.runtime.MutableState
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.teaser.model.Teaser
import push.PushTagUpdate
import app.bridge.handlePushPermission

/** Handles home screen callbacks that need the view model; kind selects the callback. */
internal class HomeEffectHandler private constructor(
    private val kind: Int,
    private val viewModel: HomeViewModel,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Unit {
    constructor(
        playerState: PillarboxPlayerState,
        viewModel: HomeViewModel,
        isVideoSelected: MutableState<Boolean>,
    ) : this(1, viewModel, playerState, isVideoSelected)

    constructor(
        viewModel: HomeViewModel,
        context: Context,
        pushPermissionsState: PushPermissionsState,
    ) : this(0, viewModel, context, pushPermissionsState)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val context = first as Context
                val pushPermissionState = second as PushPermissionsState
                val payload = value as PushTagUpdate
                // The tag update reaches the view model before the permission handling runs.
                viewModel.onTagUpdate(payload)
                handlePushPermission(context, pushPermissionState)
            }

            else -> {
                val playerState = first as PillarboxPlayerState
                @Suppress("UNCHECKED_CAST")
                val isVideoSelected = second as MutableState<Boolean>
                val video = value as Teaser.Video
                // The item is set before the flag turns true, so the player already holds the
                // video when the modal driven by that flag appears.
                playerState.setMediaItem(video.toMediaItem(viewModel.srfEnvironment))
                isVideoSelected.value = true
            }
        }
    }
}
