/*
 * Checks that a change of connection reaches the app's NetworkMonitor. The companion starts the
 * StandInTests server before any test. connect makes a network the active one in Robolectric's
 * ConnectivityManager and broadcasts the change. The test then waits on the monitor's fields: wifi
 * connected gives networkType 1, wifi lost gives 3, and previousType keeps the 1.
 */
package app.network2

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.aldavia.boba.StandInTests
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Job 17, the connectivity receiver the app registers at start: each change of connection reaches the network monitor. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityJobTest {
    companion object {
        /** The app reads the stand-in's address when it starts, so the stand-in runs first. */
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    /**
     * Builds a NetworkInfo whose connected flag, state and detailed state all agree, so a receiver
     * gets the same answer whichever of them it reads.
     */
    private fun connect(type: Int, connected: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detail = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detail, type, 0, connected, state))
        // The broadcast is only sent here; receivers handle it on the main looper, which is why
        // the test waits through StandInTests.await instead of asserting at once.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @Test
    fun connectionChangesReachTheNetworkMonitor() {
        val monitor = NetworkMonitor.getInstance()
        connect(ConnectivityManager.TYPE_WIFI, true)
        StandInTests.await { monitor.networkType == 1 }
        connect(ConnectivityManager.TYPE_WIFI, false)
        StandInTests.await { monitor.networkType == 3 }
        // previousType is checked only after the second wait, so it must still hold the type
        // reached by the first connect.
        assertEquals(1, monitor.previousType)
    }
}
