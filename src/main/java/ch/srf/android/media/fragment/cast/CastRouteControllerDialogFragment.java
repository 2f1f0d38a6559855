/*
 * Plain AndroidX media-route controller dialog fragment, adding no behavior.
 */
package ch.srf.android.media.fragment.cast;

import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

public class CastRouteControllerDialogFragment extends MediaRouteControllerDialogFragment {
}
