package launcher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Test host: a stack of activities started at once (TaskStackBuilder.startActivities) goes through
 * execStartActivitiesAsUser on SDK 35, which Robolectric does not record. Here it is recorded as
 * Robolectric records startActivities, each intent in turn, so getNextStartedActivity sees it.
 */
@Implements(Instrumentation.class)
public class ShadowStackStart extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return ActivityManager.START_SUCCESS;
    }
}
