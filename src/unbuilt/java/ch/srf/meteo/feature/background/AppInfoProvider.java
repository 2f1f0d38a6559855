/*
 * Returns the AppInfo held in the view model's pendingRequest state each time it is invoked.
 */
package ch.srf.meteo.feature.background;

import androidx.compose.runtime.J0_2;

import ch.srf.android.webview.AppInfo;

public final class AppInfoProvider implements functions.ActionCallback {
    public final BackgroundViewModel state;

    public AppInfoProvider(BackgroundViewModel backgroundViewModel) {
        this.state = backgroundViewModel;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // The value is read at call time. A state that isn't a J0_2, or a value that isn't an
        // AppInfo, throws ClassCastException.
        AppInfo appInfo = (AppInfo) ((J0_2) this.state.pendingRequest).getValue();
        return appInfo;
    }
}
