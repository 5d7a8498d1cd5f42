package mediautil

import mediacommon.EventFlags

/** Receives each listener once a batch of events has been sent to all listeners. */
fun interface IterationFinishedListener<T> {
    fun reportPlaybackEvents(listener: T, events: EventFlags)
}
