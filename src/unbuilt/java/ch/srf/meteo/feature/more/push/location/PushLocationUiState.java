package ch.srf.meteo.feature.more.push.location;

/**
 * UI state for Push Location Settings screen
 */
public interface PushLocationUiState {
}
