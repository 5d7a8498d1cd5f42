package com.aldavia.boba.user.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.user.invite.InviteActivity
import com.aldavia.boba.user.invite.InviteFragment
import com.aldavia.boba.user.invite.InvitedUserListActivity
import com.garlerix.model.Models
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.garlerix.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.aldavia.boba.user.country.SelectCountryActivity
import org.robolectric.shadows.ShadowToast
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowDialog
import app.room2.SelectDialog2
import standin.server.SettingsEndpoints

/**
 * Job 2: a phone-code login through the login screen's views, then the new user's profile (with an inviter's code,
 * which the inviter's invite page then counts), then the main screen; with a SIM card the login screen offers the
 * Google and LINE logins too, and a new user's Google login opens the profile screen once; a device in Germany (mcc
 * 262) gets +49 on the login screen; the login screen's agreement link opens its titled page; an account waiting for
 * its deletion is offered its recovery at the login.
 */
@RunWith(RobolectricTestRunner::class)
class LoginProfileJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
            ShadowLog.stream = System.out
        }
    }

    private val store get() = StandInTests.server.store

    /** The app's clicks drop taps that come too soon after the clock's start: let a second pass first. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun nextStarted(activity: android.app.Activity): Intent {
        var next: Intent? = null
        StandInTests.await {
            next = next ?: shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** A logged-out start: the splash screen, past the agreement, shows the login screen. */
    private fun loginScreen(): Pair<SplashActivity, BobaLoginFragment> {
        // On a device the Facebook SDK's own manifest entry starts it; no library manifest is merged here, so the test
        // starts it, with its background work (network) dropped.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setExecutor {}
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        Models.userModel.logout(UserModel.LogoutReason.SwitchAccount)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        StandInTests.await {
            (splash.supportFragmentManager.findFragmentByTag("AgreementDialogFragment") as DialogFragment?)?.view
                ?.findViewById<View>(R.id.tvAgree)?.let(::tap)
            splash.supportFragmentManager.findFragmentByTag("BobaLoginFragment")?.view != null
        }
        shadowOf(splash).clearNextStartedActivities()
        return splash to splash.supportFragmentManager.findFragmentByTag("BobaLoginFragment") as BobaLoginFragment
    }

    @Test
    fun aPhoneCodeLoginLeadsANewUserThroughTheProfileToTheMainScreen() {
        val (splash, login) = loginScreen()
        val phone = (10_000_000..99_999_999).random().toString()
        login.binding.agreeCheckBox.isChecked = true
        tap(login.binding.coverFrame)
        login.binding.signatureInput.setText(phone)
        tap(login.binding.cancelButton)
        val toCode = nextStarted(splash)
        assertEquals(VerifySmsCodeActvity::class.java.name, toCode.component!!.className)

        val verify = Robolectric.buildActivity(VerifySmsCodeActvity::class.java, toCode).setup().get()
        verify.binding.codeInput.setText(store.sentCodes[login.countryCode + phone]!!)
        val toProfile = nextStarted(verify)
        assertEquals(BoBaProfileActivity::class.java.name, toProfile.component!!.className)

        val profile = Robolectric.buildActivity(BoBaProfileActivity::class.java, toProfile).setup().get()
        profile.binding.inputTwo.setText("Milk Tea")
        val inviterPhone = "86" + (10_000_000..99_999_999).random()
        val inviter = store.userForIdentity("MOBILE_PHONE", inviterPhone)
        profile.binding.inputOne.setText(inviter.accountId.toString())
        tap(profile.binding.searchBox)
        tap(profile.binding.titleBar.rightView)
        assertEquals(MainActivity::class.java.name, nextStarted(profile).component!!.className)
        val user = store.users[Models.userModel.loggedUser!!.userId]!!
        assertEquals("Milk Tea" to 1, user.nickname to user.gender)
        assertEquals(login.countryCode + phone, user.mobilePhone)

        // the invite code given there: the inviter's invite page counts the new user, and its invited users list them
        StandInTests.logIn(inviterPhone)
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        val page = invite.supportFragmentManager.fragments.filterIsInstance<InviteFragment>().single()
        StandInTests.await { page.binding.totalInviteCount.text.toString() == "1" }
        tap(page.binding.inviteDetailEntrance)
        val invited = Robolectric.buildActivity(InvitedUserListActivity::class.java, nextStarted(invite)).setup().get()
        StandInTests.await { StandInTests.shownLaidOut(invited.window.decorView, "Milk Tea") }
    }

    @Test @LazyApplication(LazyApplication.LazyLoad.ON)
    fun withASimCardTheLoginScreenShowsTheGoogleAndLineLogins() {
        StandInTests.startWithSimCard("my")
        val (_, login) = loginScreen()
        assertTrue(login.binding.clearIcon.isShown && login.binding.pickIcon.isShown)
    }

    /** Google's sign-in screen answers with a new account: the login opens the profile screen, once. */
    @Test @LazyApplication(LazyApplication.LazyLoad.ON)
    fun aNewUsersGoogleLoginOpensTheProfileScreenOnce() {
        StandInTests.startWithSimCard("my")
        // the earlier tests' login screens are never destroyed and would log in too on the app's event bus: drop them
        val bus = LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST") (bus.get(LiveEventBusCore.get()) as MutableMap<String, Any?>).remove("googleLogin")
        val (splash, login) = loginScreen()
        login.binding.agreeCheckBox.isChecked = true
        tap(login.binding.clearIcon)
        val id = (10_000_000..99_999_999).random().toString()
        val account = GoogleSignInAccount.zaa(id, null, null, "Boba Fan", null, null, null, 0L, id, emptySet<Scope>())
        shadowOf(splash).receiveResult(nextStarted(splash), Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        val started = listOf(nextStarted(splash)) + generateSequence { shadowOf(splash).nextStartedActivity }
        assertEquals(1, started.count { it.component?.className == BoBaProfileActivity::class.java.name })
    }

    @Test @Config(qualifiers = "mcc262")
    fun aDeviceInGermanyGetsItsDialingCodeOnTheLoginScreen() {
        val (_, login) = loginScreen()
        assertEquals("+49", login.binding.titleText.text.toString())
    }

    @Test
    fun anEmptyPhoneAndAWrongCodeAreRefusedWithTheirMessages() {
        val (splash, login) = loginScreen()
        login.binding.agreeCheckBox.isChecked = true
        tap(login.binding.coverFrame)
        login.binding.signatureInput.setText("  ")
        tap(login.binding.cancelButton)
        assertEquals(splash.getString(R.string.boba_input_phone_number), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).nextStartedActivity)

        val phone = (10_000_000..99_999_999).random().toString()
        login.binding.signatureInput.setText(phone)
        // the send button takes no second tap within 800 ms of the wall clock
        Thread.sleep(900)
        tap(login.binding.cancelButton)
        val verify = Robolectric.buildActivity(VerifySmsCodeActvity::class.java, nextStarted(splash)).setup().get()
        val sent = store.sentCodes[login.countryCode + phone]!!
        verify.binding.codeInput.setText(if (sent == "111111") "222222" else "111111")
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "wrong code" }
        assertNull(shadowOf(verify).nextStartedActivity)
        assertEquals(sent, store.sentCodes[login.countryCode + phone])
    }

    @Test
    fun theAgreementLinkOpensItsTitledPage() {
        val (splash, login) = loginScreen()
        tap(login.binding.genderText)
        val page = Robolectric.buildActivity(AgreementActivity::class.java, nextStarted(splash)).setup().get()
        assertTrue(StandInTests.shows(page.binding.titleBar, splash.getString(R.string.boba_usePolicy)))
    }

    @Test
    fun aCountryPickedFromTheListGivesTheLoginItsDialingCode() {
        val (splash, login) = loginScreen()
        tap(login.binding.titleText)
        val toPicker = nextStarted(splash)
        val picker = Robolectric.buildActivity(SelectCountryActivity::class.java, toPicker).setup().get()
        var row: View? = null
        StandInTests.await {
            row = StandInTests.textView(picker.indexableLayout, "+60")
            row != null
        }
        tap(row!!.parent as View)
        assertEquals(257, shadowOf(picker).resultCode)
        shadowOf(splash).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        StandInTests.await { login.binding.titleText.text.toString() == "+60" }
        assertEquals("60", login.countryCode)
    }

    /** An account waiting for its deletion (rest/apply/logoff) logs in: the app offers to recover it, and then it logs in. */
    @Test
    fun aLoginDuringTheDeletionWaitOffersTheRecoveryAndTheNextLoginGoesThrough() {
        val (splash, login) = loginScreen()
        val phone = (10_000_000..99_999_999).random().toString()
        val settings = synchronized(store) {
            val user = store.userForIdentity("MOBILE_PHONE", login.countryCode + phone) { it.mobilePhone = login.countryCode + phone }
            SettingsEndpoints.UserSettings().apply { logoffApplied = true }.also { store.settings.users[user.userId] = it }
        }
        login.binding.agreeCheckBox.isChecked = true
        tap(login.binding.coverFrame)
        login.binding.signatureInput.setText(phone)
        tap(login.binding.cancelButton)
        val verify = Robolectric.buildActivity(VerifySmsCodeActvity::class.java, nextStarted(splash)).setup().get()
        verify.binding.codeInput.setText(store.sentCodes[login.countryCode + phone]!!)

        // the refusal's dialog offers to give the deletion up: that recovers the account
        var offer: SelectDialog2? = null
        StandInTests.await { offer = ShadowDialog.getLatestDialog() as? SelectDialog2; offer?.isShowing == true }
        assertEquals(verify.getString(R.string.toast_giveup_logoff), offer!!.cancelButton.text.toString())
        tap(offer!!.cancelButton)
        StandInTests.await { synchronized(store) { !settings.logoffApplied } }
        StandInTests.logIn(login.countryCode + phone)
    }
}
