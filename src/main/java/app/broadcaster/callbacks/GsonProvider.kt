package app.broadcaster.callbacks

import com.google.gson.Gson

/**
 * Creates a new [Gson] instance on each call.
 */
object GsonProvider : () -> Gson {
    /**
     * Nothing is cached, so every call builds a fresh Gson with default settings.
     */
    override fun invoke(): Gson = Gson()
}
