package ch.srf.meteo.data.location

// Runs block; an exception it throws is handed to onError, whose result (or throw) takes its place.
suspend fun <T> catchErrors(block: suspend () -> T, onError: suspend (Exception) -> T): T =
    try {
        block()
    } catch (e: Exception) {
        onError(e)
    }
