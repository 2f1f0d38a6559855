// Stand-in for the Urban Airship SDK's Autopilot: takes off with the default config options when
// the application starts, as the SDK does from its content provider.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

public class Autopilot {
    private Autopilot() {}

    public static synchronized void automaticTakeOff(Context context) {
        if (UAirship.isFlying()) {
            return;
        }
        Application application = (Application) context.getApplicationContext();
        UAirship.takeOff(application);
    }
}
