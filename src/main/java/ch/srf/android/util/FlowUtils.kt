package ch.srf.android.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

fun <T> Flow<T>.asScopedLiveData(scope: CoroutineScope): LiveData<T> {
    val liveData = MutableLiveData<T>()
    scope.launch {
        collect {
            // The LiveData value setter requires the main thread, so scope must dispatch there;
            // collection ends when scope is cancelled.
            liveData.value = it
        }
    }
    return liveData
}

inline fun <T, R> Flow<T>.mapIfSuccess(

    crossinline transform: suspend (value: T) -> R
) = flow {
    collect { value ->
        try {
            // A failing value is logged and skipped; the flow continues.
            emit(transform(value))
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}

inline fun <T, R> Flow<T>.mapOrNull(

    crossinline transform: suspend (value: T) -> R
) = map { value ->
    try {
        // A failure becomes null instead of ending the flow.
        transform(value)
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        null
    }
}
