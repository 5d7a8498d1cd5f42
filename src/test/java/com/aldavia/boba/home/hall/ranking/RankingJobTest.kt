/*
 * Seeds three Glory records for new users whose names carry a random tag, opens RankingActivity
 * and reads the names shown on its podium. Two type-1 records, Amy at 300 000 and Ben at 500 000,
 * must rank Ben above Amy on the default tab. After a tap on plutocrat_glory_ranks, Cat's type-0
 * record at 700 000 must lead, and neither Amy nor Ben may appear.
 */
package com.aldavia.boba.home.hall.ranking

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.HomeEndpoints
import java.time.Duration

/** Job 3: RankingActivity lists the users the stand-in ranks, most glory first; its wealth tab lists the givers instead. */
@RunWith(RobolectricTestRunner::class)
class RankingJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    @Test
    fun theRankingListsTheMostCharmingFirstAndItsWealthTabTheRichest() {
        val store = StandInTests.server.store
        StandInTests.logInNewUser()
        val tag = (10_000..99_999).random().toString()
        // Looks up the GUEST identity name+tag, sets its nickname through the block, and returns
        // the user's id.
        fun user(name: String) = store.userForIdentity("GUEST", name + tag) { it.nickname = name + tag }.userId
        store.home.glory.add(HomeEndpoints.Glory(1, user("Amy"), 300_000))
        store.home.glory.add(HomeEndpoints.Glory(1, user("Ben"), 500_000))
        store.home.glory.add(HomeEndpoints.Glory(0, user("Cat"), 700_000))

        val ranking = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        // Keeps only the visible podium slots, in order first, second, third, so an empty slot
        // drops out of the list.
        fun podium() = listOf(R.id.rank_first_name, R.id.rank_second_name, R.id.rank_thirdly_name)
            .map { ranking.findViewById<TextView>(it) }.filter { it?.visibility == View.VISIBLE }.map { it!!.text.toString() }
        // users given glory by other tests' rooms rank below these two
        StandInTests.await { "Amy$tag" in podium() }
        assertEquals(listOf("Ben$tag", "Amy$tag"), podium().take(2))

        // Moves the main looper a second on before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ranking.findViewById<View>(R.id.plutocrat_glory_ranks)!!.performClick()
        StandInTests.await { "Cat$tag" in podium() }
        assertEquals("Cat$tag", podium().first())
        // The type-1 users must be absent from the wealth tab, not only ranked below Cat.
        assertEquals(emptyList<String>(), podium().filter { it == "Ben$tag" || it == "Amy$tag" })
    }
}
