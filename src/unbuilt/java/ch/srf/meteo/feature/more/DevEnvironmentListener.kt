/*
 * Handles a new environment choice by writing it to the view model's data source and showing the
 * dev menu. Nothing happens when the choice equals the current UI state's environment.
 */
package ch.srf.meteo.feature.more

import ch.srf.android.data.commonpreferences.CommonPreferences
import ch.srf.meteo.data.EnvironmentRepository

class DevEnvironmentListener(private val viewModel: MoreViewModel) : (CommonPreferences.SrfEnvironment) -> Unit {
    override fun invoke(environment: CommonPreferences.SrfEnvironment) {
        if (viewModel.uiState.value.srfEnvironment != environment) {
            (viewModel.dataSource as EnvironmentRepository).setSrfEnvironment(environment)
            viewModel.isDevMenuVisible.value = true
        }
    }
}
