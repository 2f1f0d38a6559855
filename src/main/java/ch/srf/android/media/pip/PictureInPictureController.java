/*
 * Tracks which activity is in picture-in-picture mode and enters that mode for one activity. Each
 * activity gets its own controller, but the static currentPipReference is shared by all of them.
 * onChangePipContext sets or clears that reference as the activity enters or leaves PIP, and
 * dispose clears it only when it still points to this controller's activity.
 * stopOtherPipSrfActivity reads the reference before another PIP-capable activity starts, so that
 * only one PIP activity stays open. enterPictureInPictureMode first checks
 * isPictureInPictureAvailable and then uses the platform call that fits the API level.
 */
package ch.srf.android.media.pip;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;
import android.util.Rational;

import ch.srf.android.Srf;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.Functions;
import ch.srf.android.media.helper.CastHelper;
import ch.srf.android.media.receiver.PipPlayPauseReceiver;

public class PictureInPictureController implements Disposeable {

    /*
     * The activity instance currently in picture-in-picture mode, together with its PIP support.
     * There can only ever be one activity in PIP mode.
     */
    private static Pair<Activity, PictureInPictureSupport> currentPipReference;
    private Activity activity;
    /**
     * Stays null when the activity does not implement PictureInPictureSupport, so
     * isPictureInPictureAvailable returns false and onChangePipContext never records this
     * activity.
     */
    private PictureInPictureSupport pipSupport;

    public static boolean isInPictureInPictureMode(final Activity activity) {
        // Compares by reference, so only the exact instance recorded by onChangePipContext counts,
        // not another instance of the same class.
        return currentPipReference != null && currentPipReference.first == activity;
    }

    public PictureInPictureController(Activity activity) {
        this.activity = activity;

        if (activity instanceof PictureInPictureSupport) {
            this.pipSupport = (PictureInPictureSupport) activity;
        }
    }

    public static Activity getCurrentPipActivity() {
        return (currentPipReference != null) ? currentPipReference.first : null;
    }

    public static Boolean supportsPictureInPicture(Class<?> clazz) {
        return PictureInPictureSupport.class.isAssignableFrom(clazz);
    }

    /**
     * Maintain only one open picture-in-picture activity.
     *
     * @param mainActivityClass name of the activity class about to be started
     */
    public static void stopOtherPipSrfActivity(String mainActivityClass) {
        Class<?> clazz = Functions.uncheckedException(() -> Class.forName(mainActivityClass));
        // Starting an activity class that does not implement PictureInPictureSupport leaves the
        // current PIP activity running.
        if (clazz == null || !supportsPictureInPicture(clazz)) {
            return;
        }
        if (currentPipReference != null && currentPipReference.second != null) {
            Activity currentActivity = currentPipReference.first;

            // finish the current PIP activity unless it is reused for the new one
            if (Compat.isInPictureInPictureMode(currentActivity) && (!currentPipReference.second.shouldReuseActivityFromPIP() || !mainActivityClass.equals(currentActivity.getClass().getName()))) {
                currentActivity.finish();
                currentPipReference = null;
            }
        }
    }

    public void onChangePipContext(boolean isInPipMode) {
        if (pipSupport != null && isInPipMode) {
            // Entering PIP replaces any earlier reference. Leaving PIP, or having no PIP support,
            // clears the reference whichever activity had set it.
            currentPipReference = new Pair<>(activity, pipSupport);
        } else {
            currentPipReference = null;
        }
        if (activity instanceof OnChangedListener) {
            if (isInPipMode) {
                ((OnChangedListener) activity).onEnterPictureInPicture();
            } else {
                ((OnChangedListener) activity).onLeavePictureInPicture();
            }
        }
    }

    public interface OnChangedListener {
        void onEnterPictureInPicture();

        void onLeavePictureInPicture();
    }

    public boolean isPictureInPictureAvailable() {
        // Availability needs all of the following: API level N or higher, PIP enabled in the app
        // configuration, PIP support from the activity, and the system feature on the device.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !Srf.Configuration.getPipEnabled() || pipSupport == null) {
            return false;
        }
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Enter PIP mode.
     *
     * @return true if enter PIP mode was supported
     */
    public boolean enterPictureInPictureMode(int width, int height) {
        if (!isPictureInPictureAvailable()) {
            return false;
        }
        // No PIP while a cast session is active; the method then returns false without changing
        // the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !CastHelper.isCastActive(activity.getApplicationContext())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Below API level O the no-argument call returns nothing, so success is assumed
                // and the action bar is hidden right away.
                this.activity.enterPictureInPictureMode();
                AppUtil.hideActionBar(activity);
                return true;
            } else {
                // The window keeps the video's shape, for example width 1920 and height 1080 give
                // the ratio 1920:1080. The play/pause action is built from the current playback
                // state.
                PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(width, height))
                        .setActions(PipPlayPauseReceiver.buildRemoteActions(activity));
                if (activity.enterPictureInPictureMode(builder.build())) {
                    AppUtil.hideActionBar(activity);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        // Only clear the shared reference if it belongs to this activity, so disposing one
        // controller does not forget another activity that is in PIP.
        if (currentPipReference != null && currentPipReference.first == activity) {
            currentPipReference = null;
        }
        activity = null;
        pipSupport = null;
    }
}
