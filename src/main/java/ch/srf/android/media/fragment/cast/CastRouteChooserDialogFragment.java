/*
 * Plain AndroidX media-route chooser dialog fragment, adding no behavior.
 */
package ch.srf.android.media.fragment.cast;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

public class CastRouteChooserDialogFragment extends MediaRouteChooserDialogFragment {
}
