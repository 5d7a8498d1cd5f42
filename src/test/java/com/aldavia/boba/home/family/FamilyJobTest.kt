package com.aldavia.boba.home.family

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.titlebar.SearchTitleBar
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.server.FamilyEndpoints

/**
 * Job 7, families: the family search lists the family the server holds and opens its detail (and shows the empty state
 * for no match); the ranking lists the families.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)


    @Test
    fun searchListsTheFamilyTheServerHoldsAndOpensIt() {
        val phone = StandInTests.logInNewUser()

        val store = server.store
        val name = "Tea Club " + (1000..9999).random()
        synchronized(store) {
            val owner = store.userForIdentity("GUEST", name) { it.nickname = "Owner" }
            val family = FamilyEndpoints.Family("f-" + name.hashCode(), 810000 + store.family.nextId(), owner.userId)
            family.name = name
            family.members[owner.userId] = FamilyEndpoints.OWNER
            store.family.families[family.id] = family
        }

        val activity = Robolectric.buildActivity(FamilySearchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FamilySearchFragment>().single()
        val input = (fragment.toolbar as SearchTitleBar).getSearchEt()
        input.setText(name)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = fragment.binding.recyclerView as View
        await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); StandInTests.shows(list, name) }

        // the family found opens its detail
        var row = StandInTests.textView(list, name)!!
        while (row.parent !== list) row = row.parent as View
        row.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(FamilyDetailActivity::class.java, opened).setup().get().window.decorView
        await { StandInTests.shownLaidOut(detail, name) }

        // a search that matches nothing shows the empty state
        input.setText("no family $name")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val empty = activity.getString(com.aldavia.boba.R.string.family_search_empty_tips)
        await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); StandInTests.shows(list, empty) && !StandInTests.shows(list, name) }
    }

    @Test
    fun rankingListsTheFamilies() {
        StandInTests.logInNewUser()
        val store = server.store
        val name = "Big House " + (1000..9999).random()
        synchronized(store) {
            val owner = store.userForIdentity("GUEST", name) { it.nickname = "Host" }
            val family = FamilyEndpoints.Family("f-" + name.hashCode(), 840000 + store.family.nextId(), owner.userId)
            family.name = name
            family.members[owner.userId] = FamilyEndpoints.OWNER
            family.members[store.userForIdentity("GUEST", "$name member").userId] = FamilyEndpoints.MEMBER
            store.family.families[family.id] = family
        }

        val page = Robolectric.buildActivity(FamilyRankingActivity::class.java).setup().get().window.decorView
        await { StandInTests.shownLaidOut(page, name) }
    }
}
