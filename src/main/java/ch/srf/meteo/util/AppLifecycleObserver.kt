/*
 * Turns the ON_START and ON_STOP callbacks of the lifecycle it is added to into foreground and
 * background events on a subject that callers observe.
 */
package ch.srf.meteo.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AppLifecycleObserver : LifecycleObserver {

    sealed class AppLifecycleObserverEvent {
        object MoveToForeground : AppLifecycleObserverEvent()
        object MoveToBackground : AppLifecycleObserverEvent()
    }

    /**
     * BehaviorSubject keeps the latest event, so the first subscriber immediately receives the
     * current state. Before any callback, it emits nothing.
     */
    private val eventSubject = BehaviorSubject.create<AppLifecycleObserverEvent>()

    /**
     * share() runs one upstream subscription for all subscribers. Anyone who joins while it is
     * already active only receives later events.
     */
    fun observe(): Observable<AppLifecycleObserverEvent> = eventSubject.share()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        eventSubject.onNext(AppLifecycleObserverEvent.MoveToForeground)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        eventSubject.onNext(AppLifecycleObserverEvent.MoveToBackground)
    }
}
