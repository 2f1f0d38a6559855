package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.player.VideoPlaybackSettingsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

// The subscriber info and school-TV access come from the sign-in service, which is not part of this
// app, so there is one answer: no subscriber, no school-TV access.
internal val VideoPlaybackSettingsManager.subscriberInfoFlow: Flow<Unit> get() = flowOf(Unit)
internal val VideoPlaybackSettingsManager.isSchoolTvAccess: Boolean get() = false
