/*
 * Decides when onboarding aids appear, using persisted flags and counters from OnBoardingPrefs and
 * the app start count from Prefs. The show checks read those values, while acknowledgeHint and
 * changeFavoriteCount write them back, so a hint keeps showing until its acknowledgement is
 * stored. createViewForHint builds a hint view and wires only its close button to the caller's
 * listener, so the caller decides what closing does. Push permission state is read live from
 * PushNotificationManager on each call rather than stored here.
 */
package ch.srf.meteo.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.srf.meteo.R;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.util.Prefs;

import java.util.concurrent.TimeUnit;

public class OnBoardingManager {

    private final OnBoardingPrefs mOnBoardingPrefs;
    private final Prefs mPrefs;
    private final PushNotificationManager mPushNotificationManager;
    private static final int APP_STARTS_SWIPE_TUTORIAL = 5;
    public static final long HINT_SHOW_DELAY = TimeUnit.SECONDS.toMillis(1);

    /**
     * Each hint pairs a threshold used by shouldShowHintForType with the text shown in its view;
     * ADD_FAVORITE ignores its threshold.
     */
    public enum Hint {
        WEBCAM(3, R.string.hint_webcam),
        ADD_FAVORITE(1, R.string.hint_add_favorite),
        MANAGE_FAVORITES(2, R.string.hint_manage_favorites),
        EDIT_FAVORITES(2, R.string.hint_edit_favorites);

        private final int mActionCount;
        private final int mDescriptionRes;

        Hint(int actionCount, int descriptionRes) {
            mActionCount = actionCount;
            mDescriptionRes = descriptionRes;
        }

        public int getActionCount() {
            return mActionCount;
        }
    }

    /**
     * App start count used for the second push notification dialog.
     */
    static final int APP_START_TIMES_FOR_SECOND_PUSH_NOTIFICATION_DIALOG = 10;

    public OnBoardingManager(OnBoardingPrefs onBoardingPrefs, Prefs prefs, PushNotificationManager pushNotificationManager) {
        mOnBoardingPrefs = onBoardingPrefs;
        mPrefs = prefs;
        mPushNotificationManager = pushNotificationManager;
    }

    public boolean isPushNotificationPermissionGiven() {
        return mPushNotificationManager.getAreNotificationsEnabled();
    }

    public boolean shouldShowSwipeTutorial() {
        if (mOnBoardingPrefs.getSwipeDiscovered()) return false;

        // Shown on app starts 5, 10, 15 and so on until the swipe is marked discovered; a count of
        // 0 is excluded because 0 % 5 is also 0.
        int appStartCount = mPrefs.getAppStartCount();
        return appStartCount > 0 && appStartCount % APP_STARTS_SWIPE_TUTORIAL == 0;
    }

    public boolean shouldShowHintForType(Hint hint) {

        switch (hint) {
            case ADD_FAVORITE:
                return !mOnBoardingPrefs.wasFavoriteAdded();
            case WEBCAM:
                // Example: with a threshold of 3, the webcam hint first appears on the third app
                // start and keeps appearing until it is closed.
                return mPrefs.getAppStartCount() >= hint.getActionCount() && !mOnBoardingPrefs.webcamHintClosed();
            case MANAGE_FAVORITES:
                // Both favorite hints need at least two stored favorites, so once a second
                // favorite is counted both can appear, each until its own close flag is set.
                return mOnBoardingPrefs.getFavoriteCount() >= hint.getActionCount() && !mOnBoardingPrefs.manageFavoritesHintWasClosed();
            case EDIT_FAVORITES:
                return mOnBoardingPrefs.getFavoriteCount() >= hint.getActionCount() && !mOnBoardingPrefs.editFavoritesHintWasClosed();
            // Reached only if a Hint constant is added without a case here; such a hint is then
            // never shown.
            default:
                break;
        }
        return false;
    }

    /**
     * Stores the flag that the matching show check reads, so the hint stays hidden from then on.
     */
    public void acknowledgeHint(Hint hint) {
        switch (hint) {
            case ADD_FAVORITE:
                mOnBoardingPrefs.favoriteViaMenuAdded();
                break;
            case WEBCAM:
                mOnBoardingPrefs.setWebcamHintClosed();
                break;
            case MANAGE_FAVORITES:
                mOnBoardingPrefs.setManageFavoritesHintWasClosed();
                break;
            case EDIT_FAVORITES:
                mOnBoardingPrefs.setEditFavoritesHintWasClosed();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the favorite counter that the favorite hints read in step with additions and removals.
     */
    public void changeFavoriteCount(boolean increase) {
        if (increase) {
            mOnBoardingPrefs.increaseFavorites();
        } else {
            mOnBoardingPrefs.decreaseFavorites();
        }
    }

    public static View createViewForHint(final ViewGroup parent, final Hint hint, View.OnClickListener clicklistener) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the view itself.
        final View clue = LayoutInflater.from(parent.getContext()).inflate(R.layout.hint, parent, false);
        //The webcam hint uses the bottom background, all others the top background.
        final int background = hint == Hint.WEBCAM ? R.drawable.bg_clue_bottom : R.drawable.bg_clue_top;
        clue.setBackgroundResource(background);
        clue.findViewById(R.id.hint_close_iv).setOnClickListener(clicklistener);
        ((TextView) clue.findViewById(R.id.hint_description_tv)).setText(hint.mDescriptionRes);
        return clue;
    }
}
