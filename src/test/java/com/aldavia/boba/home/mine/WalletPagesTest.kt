package com.aldavia.boba.home.mine

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.HomeEndpoints
import standin.server.SettingsEndpoints
import standin.server.StandInServer
import java.time.Duration

/**
 * Job 10, the wallet's web pages: the diamonds page and the income page come from the server setting, for the logged-in
 * user (the income page opened from the "My account" tab, which reloads the user's settings when it is left); the give-away page loads for a room's owner (started directly: the "My account" tab that opens it lacks its
 * layout, fragment_myself_item, in this build).
 */
@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInTests.server }
    }

    @Test
    fun theWalletPageIsSignedOverWhatItCarriesAndTheIncomePageIsTheUsers() {
        StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId

        val recharge = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        val page = shadowOf(recharge.findViewById<WebView>(R.id.webView)!!)
        val url = Uri.parse(page.lastLoadedUrl)
        assertEquals(StandInTests.server.url + "payment/wallet.html", url.buildUpon().clearQuery().build().toString())
        assertEquals(userId, url.getQueryParameter("userId"))
        val args = JsonObject().apply { url.queryParameterNames.forEach { addProperty(it, url.getQueryParameter(it)) } }
        assertEquals(StandInServer.signOf(args), page.lastAdditionalHttpHeaders["sign"])

        // the income page, opened from the "My account" tab; left with back, the tab reloads the user's settings
        StandInTests.loadOnlineConfig()
        val (main, tab) = StandInTests.openMyAccount()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tab.binding.titleBarIncomeLayout.performClick()
        val opened = shadowOf(main).nextStartedActivity
        val income = Robolectric.buildActivity(IncomeActivity::class.java, opened).setup().get()
        val incomeUrl = Uri.parse(shadowOf(income.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertEquals(StandInTests.server.url + "withdraw/index.html", incomeUrl.buildUpon().clearQuery().build().toString())
        assertEquals(userId, incomeUrl.getQueryParameter("userId"))
        synchronized(StandInTests.server.store) { StandInTests.server.store.settings.users.getOrPut(userId) { SettingsEndpoints.UserSettings() }.realName = "Ann Lee" }
        income.navigateBack()
        shadowOf(main).receiveResult(opened, shadowOf(income).resultCode, null)
        StandInTests.await { Models.userModel.identityInfo?.displayName == "Ann Lee" }
    }

    /** A room's owner logs in (the login names the room) and the give-away page loads for them. */
    @Test
    fun aRoomOwnersGiveAwayPageLoads() {
        val server = StandInTests.server
        val phone = "86" + (10_000_000..99_999_999).random()
        val owner = server.store.userForIdentity("MOBILE_PHONE", phone)
        server.store.home.rooms.add(HomeEndpoints.Room("give" + owner.accountId, "Giving Room", owner.userId))
        StandInTests.logIn(phone)
        val activity = Robolectric.buildActivity(GiveAwayActivity::class.java).setup().get()
        val url = Uri.parse(shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertEquals(server.url + "payment/give_diamond_page.html", url.buildUpon().clearQuery().build().toString())
        assertEquals(owner.userId, url.getQueryParameter("userId"))
    }

    @Test
    fun aGiveAwayWithoutAnOwnRoomIsRefusedWithTheAppsMessage() {
        StandInTests.logInNewUser()
        val activity = Robolectric.buildActivity(GiveAwayActivity::class.java).setup().get()
        val text = RuntimeEnvironment.getApplication().getString(R.string.loading_fail_toast, "103")
        StandInTests.await { ShadowToast.getTextOfLatestToast() == text }
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }
}
