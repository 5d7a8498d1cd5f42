/*
 * Tests the dress mall against the store of StandInTests.server. Each test logs in a new user,
 * sets its balance and items under the store's lock, and then drives the mall and My dress-up
 * screens by clicks. buyMount opens SyviNexMallActivity, selects a row on its first page, presses
 * buy and confirms. myDresses fires the mall's title item and builds the activity that was started
 * from its Intent. Afterwards the tests check the store: the balance, the owned dress and its worn
 * flag, or that nothing changed when the price exceeded the balance.
 */
package com.aldavia.boba.home.mine.syvinex

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.titlebar.MainTitleBar
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.SyvinexEndpoints
import java.time.Duration

/** Job 12, dress mall: SyviNexMallActivity lists the mounts for sale and buys one; MySyviNexActivity shows it and puts it on. */
@RunWith(RobolectricTestRunner::class)
class DressMallJobTest {
    companion object {
        val server get() = StandInTests.server

        /**
         * Reading server here evaluates StandInTests.server once, before any test in the class
         * runs.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /** Moves the clock past the app's click debounce, then clicks. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** The row of [list] that shows [name]. */
    private fun row(list: View, name: String): View {
        val recycler = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Only children currently attached to the RecyclerView are searched, so a row that is not
        // bound is not found.
        await { (0 until recycler.childCount).any { StandInTests.shows(recycler.getChildAt(it), name) } }
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { StandInTests.shows(it, name) }
    }

    /** Opens the mall as the "Me" page does, selects the mount [name] on its first tab, asks to buy it and confirms. */
    private fun buyMount(name: String): SyviNexMallFragment {
        // With both extras at 0, the page tagged f0 is cast to MountListFragment below.
        val intent = Intent().putExtra("syviNexType", 0).putExtra("itemIndex", 0)
        val activity = Robolectric.buildActivity(SyviNexMallActivity::class.java, intent).setup().get()
        val mall = activity.supportFragmentManager.fragments.filterIsInstance<SyviNexMallFragment>().single()
        // f0 is the tag the ViewPager2 fragment adapter gives its first page; waiting for its view
        // means that page has been created.
        await { mall.childFragmentManager.findFragmentByTag("f0")?.view != null }
        val mounts = mall.childFragmentManager.findFragmentByTag("f0") as MountListFragment
        click(row(mounts.requireView(), name))
        // The row is selected first because the confirm dialog checked below must name that mount.
        click(mall.binding.rightFunctionBt)
        // The confirm dialog is hosted by the mounts page's child fragment manager, not by the
        // mall's.
        await { mounts.childFragmentManager.fragments.any { it is ConfirmTipsDialogFragment && it.view != null } }
        val confirm = mounts.childFragmentManager.fragments.filterIsInstance<ConfirmTipsDialogFragment>().single()
        assertTrue(confirm.requireView().findViewById<TextView>(R.id.tips_desc)!!.text.contains(name))
        confirm.requireView().findViewById<View>(R.id.bt_confirm)!!.performClick()
        return mall
    }

    /** My dress-up, as the mall's title item opens it, its first tab shown. */
    private fun myDresses(mall: SyviNexMallFragment): MySyviNexFragment {
        // Invokes the title item's action directly rather than clicking the title bar; the Intent
        // it starts is read on the next line.
        mall.onItemAction(0, (mall.toolbar as MainTitleBar).currentItem!!, mall.requireView())
        val started = shadowOf(mall.requireActivity()).nextStartedActivity
        // Building from the started Intent keeps whatever extras the mall put into it.
        val my = Robolectric.buildActivity(MySyviNexActivity::class.java, started).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<MySyviNexFragment>().single()
        await { my.childFragmentManager.findFragmentByTag("f0")?.view != null }
        return my
    }

    @Test
    fun aMountBoughtWithEnoughDiamondsShowsInMyDressesAndIsWorn() {
        StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId
        synchronized(server.store) {
            // Balance 100 covers the 30-diamond bike and leaves 70; the 80-diamond car and the
            // avatar item are listed too, the avatar under another kind.
            server.store.wallet.diamonds[userId] = 100
            server.store.dress.sell(SyvinexEndpoints.MOUNT, "Red car", 80, 7)
            server.store.dress.sell(SyvinexEndpoints.MOUNT, "Blue bike", 30, 7)
            server.store.dress.sell(SyvinexEndpoints.AVATAR, "Gold frame", 10)
        }

        val mall = buyMount("Blue bike")
        // The avatar must not appear on the mount page.
        assertFalse(StandInTests.shows(mall.childFragmentManager.findFragmentByTag("f0")!!.requireView(), "Gold frame"))
        await { ShadowToast.getTextOfLatestToast() == "购买成功" }
        val owned = synchronized(server.store) {
            // 100 minus the bike's 30 leaves 70.
            assertEquals(70, server.store.wallet.diamonds[userId])
            // single also proves that exactly one dress went to this user.
            server.store.dress.owned.single { it.userId == userId }
        }
        assertEquals("Blue bike", owned.dress.name)

        // the mall's title item opens My dress-up, where the bike is listed and put on
        val my = myDresses(mall)
        row(my.childFragmentManager.findFragmentByTag("f0")!!.requireView(), "Blue bike")
        // Waits for leftFunctionBt to become visible before pressing it to put the bike on.
        await { my.binding.leftFunctionBt.visibility == View.VISIBLE }
        click(my.binding.leftFunctionBt)
        // owned is the store's own record, so its worn flag is read under the lock until the
        // request has been handled.
        await { synchronized(server.store) { owned.worn } }
        await { ShadowToast.getTextOfLatestToast() == "佩戴成功" }
    }

    @Test
    fun aMountCostingMoreThanTheBalanceIsRefusedWithTheRechargePrompt() {
        StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId
        synchronized(server.store) {
            // Balance 20 against a price of 50, so the purchase is expected to be refused.
            server.store.wallet.diamonds[userId] = 20
            server.store.dress.sell(SyvinexEndpoints.MOUNT, "Gold coach", 50)
        }

        val mall = buyMount("Gold coach")
        // The refusal opens a second ConfirmTipsDialogFragment, this time in the mall's own child
        // fragment manager.
        await { mall.childFragmentManager.fragments.any { it is ConfirmTipsDialogFragment && it.view != null } }
        val prompt = mall.childFragmentManager.fragments.filterIsInstance<ConfirmTipsDialogFragment>().single()
        assertEquals(mall.getString(R.string.diamond_not_enough_tips), prompt.requireView().findViewById<TextView>(R.id.tips_desc)!!.text.toString())
        synchronized(server.store) {
            // After the refusal the balance is unchanged and the user owns nothing.
            assertEquals(20, server.store.wallet.diamonds[userId])
            assertTrue(server.store.dress.owned.none { it.userId == userId })
        }
    }

    /** My dress-up's bubble, decoration and tail-light tabs each list the user's dress of that kind alone. */
    @Test
    fun eachTabOfMyDressesListsItsOwnKind() {
        StandInTests.logInNewUser()
        val userId = Models.userModel.loggedUser!!.userId
        val kinds = listOf(SyvinexEndpoints.BUBBLE to "Pink bubble", SyvinexEndpoints.DECORATION to "Lamp", SyvinexEndpoints.TAIL_LIGHT to "Comet")
        // sell's result is passed straight to give, so the user owns each dress without paying for
        // it.
        synchronized(server.store) { kinds.forEach { (type, name) -> server.store.dress.give(userId, server.store.dress.sell(type, name, 5)) } }
        val intent = Intent().putExtra("syviNexType", 0).putExtra("itemIndex", 0)
        val mall = Robolectric.buildActivity(SyviNexMallActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<SyviNexMallFragment>().single()
        val my = myDresses(mall)
        kinds.forEachIndexed { i, (_, name) ->
            my.binding.viewPager.currentItem = 2 + i
            await { my.childFragmentManager.findFragmentByTag("f${2 + i}")?.view != null }
            val tab = my.childFragmentManager.findFragmentByTag("f${2 + i}")!!.requireView()
            row(tab, name)
            // Each page must show neither of the other two names.
            kinds.filter { it.second != name }.forEach { assertFalse(StandInTests.shows(tab, it.second)) }
        }
    }
}
