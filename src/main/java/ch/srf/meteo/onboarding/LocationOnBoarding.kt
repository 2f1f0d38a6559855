/*
 * Drives the location onboarding steps as a state machine. Each UI callback pushes the next State
 * into a PublishSubject, and currentState exposes it. The first state is chosen once, at
 * construction. Later states are pushed by onPermissionResult, enableLocalPush,
 * enableBackgroundLocation and onBackgroundPermissionResult, roughly in that order. Both the
 * local-push decision and the "dialog showed" flag live in userSettings, so they persist beyond
 * this object.
 */
package ch.srf.meteo.onboarding

import android.content.Context
import android.os.Build
import ch.srf.meteo.data.local.UserSettings
import ch.srf.meteo.location.LocalAlarmRegionManager
import ch.srf.meteo.location.LocationUtil
import ch.srf.meteo.util.Prefs
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * This Class takes care of the updating the user settings and updating the UI state.
 */
class LocationOnBoarding(
    private val context: Context,
    private val locationUtil: LocationUtil,
    private val localAlarmRegionManager: LocalAlarmRegionManager,
    private val userSettings: UserSettings,
    prefs: Prefs
) {

    enum class State {
        REQUEST_PERMISSION, LOCAL_PUSH, BACKGROUND_LOCATION, REQUEST_BACKGROUND_PERMISSION, DONE
    }

    private val state = PublishSubject.create<State>()
    /**
     * Fixed at construction; true only while appStartCount is 0.
     */
    private val isFirstSession = prefs.appStartCount == 0

    /**
     * replay(1).autoConnect() hands the latest state to late subscribers. The subject is connected
     * only at the first subscription, so states pushed before then are not seen.
     */
    val currentState: Observable<State> = state
        .startWith(
            if (isFirstSession) {
                State.REQUEST_PERMISSION
            } else if (getShouldShowLocalPush()) {
                State.LOCAL_PUSH
            } else {
                State.DONE
            }
        )
        .replay(1)
        .autoConnect()

    fun onPermissionResult() {
        if (getShouldShowLocalPush()) {
            state.onNext(State.LOCAL_PUSH)
        } else {
            // Marking the dialog as shown keeps later sessions from offering it again.
            userSettings.localWarningsPushDialogShowed = true
            state.onNext(State.DONE)
        }
    }

    fun onBackgroundPermissionResult() {
        // Stores the current background permission result, whether granted or denied, before
        // finishing.
        localAlarmRegionManager.updateLocalPushPermission(locationUtil.checkSelfPermissionInBackground(context))
        state.onNext(State.DONE)
    }

    fun enableLocalPush(enable: Boolean) {
        // The dialog counts as shown whatever the user chose.
        userSettings.localWarningsPushDialogShowed = true
        if (!enable) {
            state.onNext(State.DONE)
        } else if (locationUtil.checkSelfPermissionInBackground(context)) {
            // all permissions already granted
            onBackgroundPermissionResult()
        } else {
            // Below API 30 the background permission is requested directly, otherwise the background location step is shown first.
            state.onNext(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) State.REQUEST_BACKGROUND_PERMISSION else State.BACKGROUND_LOCATION)
        }
    }

    fun enableBackgroundLocation(enable: Boolean) {
        if (enable) {
            state.onNext(State.REQUEST_BACKGROUND_PERMISSION)
        } else {
            state.onNext(State.DONE)
        }
    }

    /**
     * In the first session the local-push step is offered only if foreground location is already
     * granted. In later sessions it is offered whenever it hasn't been shown yet.
     */
    private fun getShouldShowLocalPush(): Boolean =
            !userSettings.localWarningsPushDialogShowed && (!isFirstSession || locationUtil.checkSelfPermission(context))

}
