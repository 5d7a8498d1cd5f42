package concurrent.semaphore

import java.util.concurrent.Semaphore

/** A permit holder whose permit is given back when the work ends (CallbackLambda kind 11). */
class SemaphoreController(permits: Int = 1) {
    val semaphore = Semaphore(permits)

    fun release() = semaphore.release()
}
