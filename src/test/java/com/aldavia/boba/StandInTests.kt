package com.aldavia.boba

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * One server stand-in for the whole run: the app builds its Retrofit once, on its first request, with the URL
 * set here, and Models keeps its state from one test class to the next.
 */
object StandInTests {
    val server: StandInServer by lazy {
        StandInServer.start().also {
            System.setProperty("boba.server.url", it.url)
            System.setProperty("boba.server.key", it.publicKey)
        }
    }

    /** Runs the main looper until [done] says so: answers come back on the main thread. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("not in time", done())
    }
}
