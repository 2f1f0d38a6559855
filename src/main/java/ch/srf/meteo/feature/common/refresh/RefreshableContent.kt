/*
 * Wraps content in a Box that takes pull-down gestures and draws the refresh indicator over it.
 * The caller owns isRefreshing and must set it back to false when the refresh ends.
 */
package ch.srf.meteo.feature.common.refresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Pull-to-refresh around content: pulling down calls onRefresh while enabled, and the indicator
 * shows while isRefreshing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshableContent(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // The remembered state keeps the pull distance across recompositions, and it is shared by the
    // gesture modifier and the indicator.
    val state = rememberPullToRefreshState()
    // When enabled is false, pulling does nothing, but the indicator still follows isRefreshing.
    Box(modifier.pullToRefresh(isRefreshing = isRefreshing, state = state, enabled = enabled, onRefresh = onRefresh)) {
        content()
        // Drawn after the content, so it sits on top of it at the top centre.
        PullToRefreshDefaults.Indicator(state = state, isRefreshing = isRefreshing, modifier = Modifier.align(Alignment.TopCenter))
    }
}
