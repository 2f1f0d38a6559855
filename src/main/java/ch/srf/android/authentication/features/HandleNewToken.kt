package ch.srf.android.authentication.features

import de.talvario.sdk.android.Talvario

class HandleNewToken(private val talvario: Talvario) {

  /**
   * Hands the token to the Talvario instance unchanged and returns its result.
   */
  operator fun invoke(token: String) = talvario.handleToken(token)
}
