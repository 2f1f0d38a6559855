/*
 * On any auth result, synchronizes access tokens in the view model's scope and ignores the
 * result's content.
 */
package ch.srf.meteo.feature.more.about

import androidx.lifecycle.viewModelScope

import auth.AuthResult

import kotlinx.coroutines.launch

class AboutUsAuthListener(val viewModel: AboutUsViewModel): Function1<AuthResult, Unit> {
    override fun invoke(p1: AuthResult) {
        viewModel.viewModelScope.launch {
            viewModel.synchronizeAccessTokens()
        }
    }
}
