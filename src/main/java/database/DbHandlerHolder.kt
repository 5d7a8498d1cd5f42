package database

import android.os.Handler
import java.util.concurrent.Executor

/** The database thread: tasks run one after another on [handler]'s looper. */
class DbHandlerHolder : Executor {
    var name: String = ""
    lateinit var handler: Handler

    /** The name the executor runs under; an empty name once it has been stopped. */
    var executorName: String
        get() = name
        set(value) {
            name = value
        }

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    fun execute(task: () -> Any?) {
        handler.post { task() }
    }
}
