package ch.srf.android.data.util

/**
 * A result still being loaded; carries no data.
 */
object LoadingResult : Result<Nothing>()
