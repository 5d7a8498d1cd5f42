package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

/** Starts block in this scope on dispatcher (the log client's token load runs on AppDispatchers.background). */
fun CoroutineScope.launch(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
    launchIn(dispatcher, block = block)
