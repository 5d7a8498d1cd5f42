package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as kotlinxLaunch

/** Starts block in this scope on dispatcher (the log client's token load runs on AppDispatchers.background). */
fun CoroutineScope.launch(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
    kotlinxLaunch(dispatcher, block = block)
