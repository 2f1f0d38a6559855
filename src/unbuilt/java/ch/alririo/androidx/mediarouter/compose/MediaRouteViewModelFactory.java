/*
 * Builds a MediaRouteViewModel from creation extras, using the Application stored under key b0_2.d
 * and a value that k_2.d derives from the same extras.
 */
package ch.alririo.androidx.mediarouter.compose;

import android.app.Application;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.c0_2;

public final class MediaRouteViewModelFactory implements c0_2 {
    @Override
    public final a0_2 c(Class cls, Y0.c_2 extras) {
        Object obj = extras.a.get(b0_2.d);
        // A missing Application entry fails at once with IllegalStateException instead of reaching
        // the view model as null.
        if (obj == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new MediaRouteViewModel((Application) obj, androidx.lifecycle.k_2.d(extras));
    }
}
