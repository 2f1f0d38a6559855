/*
 * Forwards app-resume navigation events to comScore as a view event and supplies the default
 * ComScoreService implementation.
 */
package ch.srf.android.tracking.comscore

import ch.srf.android.tracking.service.NavigationEvent

import com.comscore.Analytics

object ComScoreModule {

    fun onAppResume(@Suppress("unused") resume: NavigationEvent.AppResume) {
        Analytics.notifyViewEvent()
    }

    fun provideComScoreService(): ComScoreService = ComScoreServiceImpl()
}
