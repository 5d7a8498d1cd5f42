package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's coroutine dispatchers for work off the main thread: background (logging, effect files)
 * and worker (the music box's local scan) both run on the IO pool.
 */
object AppDispatchers {
    val background: CoroutineDispatcher = Dispatchers.IO
    val worker: CoroutineDispatcher = Dispatchers.IO
}
