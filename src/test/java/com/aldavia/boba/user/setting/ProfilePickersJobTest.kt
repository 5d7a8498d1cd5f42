package com.aldavia.boba.user.setting

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.mine.feedback.LiteralAddressesOnly
import com.aldavia.boba.res.R.color as ResColor
import com.aldavia.boba.user.country.CountrySelectedActivity
import com.aldavia.boba.user.occupation.SelectOccupationActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.zendelio.selector.SelectPictureDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Job 2, completing a profile: the profile editor's country row opens the country picker, whose tapped country
 * becomes the user's and shows on the row once back; its occupation row opens the occupation picker, where a tapped
 * type shows its occupations and the occupation tapped comes back to the row and to the user. Opened from the "My
 * account" tab's avatar, the editor replaces the avatar and a wall picture in place, and adds a wall picture.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePickersJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private val store get() = StandInTests.server.store

    /**
     * The picture library opens no picker within 600 ms after its last open (a static time of SystemClock, which
     * Robolectric starts again each test): forget this test's opens, so a later test's picker opens.
     */
    @After
    fun forgetPickerOpens() {
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    /** The app's clicks drop taps that come too soon: let a second pass first. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Waits for [text] in [view] and gives its view. */
    private fun awaitText(view: View, text: String): View {
        var found: View? = null
        StandInTests.await {
            found = StandInTests.textView(view, text)
            found != null
        }
        return found!!
    }

    /**
     * Taps the editor's picture at [position] (the avatar first, then the wall, then the add tile) and, where it offers
     * them, the replace entry; hands [file] back from the gallery of the picture sheet that opens.
     */
    private fun pick(main: MainActivity, editor: PersonalSettingDialogNew, position: Int, file: File) {
        val wall = editor.binding.rvAvatar
        wall.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        wall.layout(0, 0, 1080, 1920)
        tap(wall.findViewHolderForAdapterPosition(position)!!.itemView)
        if (position < editor.adapter!!.items.size - 1) tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvReplace)!!)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.childFragmentManager.findFragmentByTag(SelectPictureDialog::class.java.name) as SelectPictureDialog
        sheet.requireView().findViewById<View>(com.zendelio.obs.R.id.album)!!.performClick()
        val picker = shadowOf(main).nextStartedActivity
        file.writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(file.path, "image/png"))))
    }

    @Test @Config(shadows = [LiteralAddressesOnly::class])
    fun theAvatarAndWallPicturesAreReplacedAndAddedFromMyAccount() {
        StandInTests.logInNewUser()
        StandInTests.loadOnlineConfig()
        val me = store.users[Models.userModel.loggedUser!!.userId]!!
        val (main, tab) = StandInTests.openMyAccount()
        tap(tab.binding.userDetailUserIcon)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = tab.childFragmentManager.findFragmentByTag("moreMyDetailedInfoDialog") as PersonalSettingDialogNew
        fun urls() = editor.adapter?.items.orEmpty().filterIsInstance<UserModel.GalbeRenItem>().map { it.url }
        StandInTests.await { urls().size == 1 }

        // the avatar replaced: on the stand-in's user and first in the editor
        pick(main, editor, 0, File(main.cacheDir, "face.png"))
        StandInTests.await { synchronized(store) { "user/avatar/" in me.avatarUrl } && urls() == listOf(me.avatarUrl) }

        // a wall picture added from the add tile is listed; replaced, it keeps its place
        pick(main, editor, 1, File(main.cacheDir, "tea.png"))
        StandInTests.await { urls().size == 2 }
        val added = synchronized(store) { store.albums.pictures[me.userId]!!.single() }
        assertEquals(added.url, urls()[1])
        pick(main, editor, 1, File(main.cacheDir, "cake.png"))
        StandInTests.await { urls().size == 2 && urls()[1] != added.url }
        val replaced = synchronized(store) { store.albums.pictures[me.userId]!!.single() }
        assertEquals(added.id to urls()[1], replaced.id to replaced.url)
    }

    @Test
    fun theCountryAndOccupationPickedComeBackToTheProfileEditor() {
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val editor = PersonalSettingDialogNew()
        XBBaseDialogFragment.showAllowingStateLoss(editor, host.get().supportFragmentManager, "moreMyDetailedInfoDialog")
        StandInTests.await { editor.view != null }

        tap(editor.binding.country)
        val toCountries = shadowOf(host.get()).nextStartedActivity
        assertEquals(CountrySelectedActivity::class.java.name, toCountries.component!!.className)
        val countries = Robolectric.buildActivity(CountrySelectedActivity::class.java, toCountries).setup().get()
        tap(awaitText(countries.window.decorView, "Malaysia").parent as View)
        StandInTests.await { countries.isFinishing }
        host.pause().resume()
        assertEquals("Malaysia", editor.binding.country.text.toString())
        assertEquals(3, store.users[me]!!.countryId)

        tap(editor.binding.occupation)
        var toOccupations: Intent? = null
        StandInTests.await {
            toOccupations = toOccupations ?: shadowOf(host.get()).nextStartedActivity
            toOccupations != null
        }
        val occupations = Robolectric.buildActivity(SelectOccupationActivity::class.java, toOccupations).setup().get()
        val root = occupations.window.decorView
        // the first type's occupations show at first; a tapped type shows its own, and the highlight moves to it
        awaitText(root, "High school")
        tap(awaitText(root, "Information technology"))
        val programmer = awaitText(root, "Programmer")
        assertEquals(null, StandInTests.textView(root, "High school"))
        fun background(label: String) = (StandInTests.textView(root, label)!!.background as ColorDrawable).color
        assertEquals(occupations.getColor(ResColor.white) to occupations.getColor(ResColor.mainGray2),
            background("Information technology") to background("Students"))
        tap(programmer)
        assertEquals(true, occupations.isFinishing)
        shadowOf(host.get()).receiveResult(toOccupations, shadowOf(occupations).resultCode, shadowOf(occupations).resultIntent)
        assertEquals("Programmer", editor.binding.occupation.text.toString())
        StandInTests.await { store.users[me]!!.occupation?.label == "Programmer" }
    }
}
