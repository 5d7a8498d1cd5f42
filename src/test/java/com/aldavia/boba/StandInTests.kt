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

    /**
     * Runs the main looper until [done] says so (answers come back on the main thread), for up to 15 s of real time:
     * counted in rounds, since Robolectric's clocks only move when the test moves them.
     */
    fun await(done: () -> Boolean) {
        var rounds = 750
        while (!done() && rounds-- > 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("not in time", done())
    }
}
