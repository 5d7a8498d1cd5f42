package com.android.cz.appupdate

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.tracker.UpdateDialogManager
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.garlerix.model.Models
import standin.server.Store
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Job 17, the app update: the home screen's update check shows the dialog only for a newer version; its update
 * button downloads the package from the server in the dialog, which tells the download complete, and starts the
 * install of the downloaded file; a forced update's dialog stays showing after Back.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /** Runs [steps] as a new user logged in, then gives the stand-in back the version it offered before. */
    private fun offeringVersions(steps: (store: Store, manager: UpdateDialogManager) -> Unit) {
        val store = server.store
        val offered = HashMap(store.appVersion)
        try {
            StandInTests.loadOnlineConfig()
            StandInTests.logInNewUser()
            steps(store, UpdateDialogManager.getInstance())
        } finally {
            store.appVersion.clear()
            store.appVersion.putAll(offered)
        }
    }

    @Test
    fun aNewerVersionIsDownloadedAndInstalled() = offeringVersions { store, manager ->
        // The installed version offered: the check answers, no dialog.
        manager.updateConfig = null // as in a new process: no version fetched yet
        store.appVersion["version_code"] = 0
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { manager.updateConfig != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getShownDialogs().none { it === manager.dialog })

        // A newer version: the dialog shows; its update button downloads the package (FileDownloader) in the
        // dialog, which tells the download complete, and installs it.
        manager.updateConfig = null
        store.appVersion["version_code"] = 5
        store.appVersion["download_url"] = server.url + "package/boba.apk"
        StandInTests.bindDownloadService()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { ShadowDialog.getShownDialogs().any { it === manager.dialog } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        manager.rebootButton.performClick()
        var install: Intent? = null
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.let { install = it }; install != null
        }
        assertTrue(manager.dialog.isShowing)
        assertEquals(main.getString(R.string.update_version_complete), manager.statusDesc.text.toString())
        assertEquals(100, manager.progressBar.progress)
        assertEquals(Uri.parse("content://com.aldavia.boba.filesAuthority/cache_path/update_5.apk"), install!!.data)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertArrayEquals(store.appPackage, File(main.cacheDir, "update_5.apk").readBytes())

        // The download notification's receiver: no path, nothing; the file's path, its install.
        NotificationBroadcastReceiver().onReceive(main, Intent("cz.app.update.receiver").putExtra("path", ""))
        assertNull(shadowOf(main).nextStartedActivity)
        NotificationBroadcastReceiver().onReceive(main, Intent("cz.app.update.receiver").putExtra("path", File(main.cacheDir, "update_5.apk").path))
        assertEquals(install!!.data, shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun aForcedUpdateStaysShowingAfterBack() = offeringVersions { store, manager ->
        manager.updateConfig = null
        store.appVersion["version_code"] = 5
        store.appVersion["app_update_mode"] = 2 // always forced
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { ShadowDialog.getShownDialogs().any { it === manager.dialog } }
        manager.dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the forced update's dialog was dismissed with Back", manager.dialog.isShowing)
    }
}
