// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.media.fragment.cast;

import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

public class CastRouteControllerDialogFragment extends MediaRouteControllerDialogFragment {
}
