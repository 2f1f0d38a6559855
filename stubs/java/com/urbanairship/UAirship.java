// Stand-in for the Urban Airship SDK (com.urbanairship:urbanairship-core), which no registry here
// serves: takeOff/shared, the push manager and the channel, with the members the app calls.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static volatile UAirship sharedAirship;

    private final Application application;
    private final AirshipConfigOptions airshipConfigOptions;
    private final PushManager pushManager;
    private final AirshipChannel channel = new AirshipChannel();

    private UAirship(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.airshipConfigOptions = options;
        this.pushManager = new PushManager(application, options, channel);
    }

    /** Takes off once; later calls keep the first instance. */
    public static synchronized void takeOff(Application application, AirshipConfigOptions options) {
        if (sharedAirship != null) {
            UALog.e("Take off can only be called once.");
            return;
        }
        sharedAirship = new UAirship(application, options);
    }

    public static void takeOff(Application application) {
        takeOff(application, new AirshipConfigOptions.Builder().applyDefaultProperties(application).build());
    }

    public static boolean isFlying() {
        return sharedAirship != null;
    }

    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public static Context getApplicationContext() {
        return shared().application;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    /** Lands the shared instance (used between tests). */
    public static synchronized void land() {
        sharedAirship = null;
    }
}
