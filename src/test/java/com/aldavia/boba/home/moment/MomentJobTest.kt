package com.aldavia.boba.home.moment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat2.InputTextDialog
import app.feed.MomentViewHolder
import app.menu.MenuItem2
import app.user.callbacks.ReportDialog
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.server.MomentEndpoints
import java.io.File
import java.time.Duration
import com.aldavia.boba.home.mine.feedback.LiteralAddressesOnly
import org.robolectric.annotation.Config

/**
 * Job 6, moments: from the main screen's moment tab a moment with text and a picture is published under a topic (one
 * with no topic, or with no text and no picture, is refused with the app's message), shows in the news feed and its
 * topic's moments, takes a like and a comment, its counts show, and deleted it leaves the feed; a followed user's
 * moment shows on the tab's first page and its picture opens in the image detail; a comment on one's moment shows in
 * the tab's interactions; another user's moment reported from its detail is kept as reported and the detail closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LiteralAddressesOnly::class])
class MomentJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
            ShadowLog.stream = System.out
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun laidOut(view: View): View = view.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View? =
        (0 until laidOut(list).let { list.childCount }).map { list.getChildAt(it) }.firstOrNull { StandInTests.shows(it, text) }

    /**
     * Logs in a new user, loads the online config, lets [prepare] set up the server (with the user's id) and opens the
     * main screen's moment tab; gives the phone, screen and tab.
     */
    private fun openMomentTab(prepare: (String) -> Unit = {}): Triple<String, MainActivity, MomentTabFragment> {
        val phone = StandInTests.logInNewUser()
        prepare(Models.userModel.loggedUser!!.userId)
        StandInTests.loadOnlineConfig()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.binding.itemOne.performClick()
        var tab: MomentTabFragment? = null
        StandInTests.await { tab = main.supportFragmentManager.fragments.filterIsInstance<MomentTabFragment>().firstOrNull(); tab?.view != null }
        return Triple(phone, main, tab!!)
    }

    /** Swipes the moment tab to its news page; gives the page once it lists [text]. */
    private fun newsShowing(tab: MomentTabFragment, text: String): NewsMomentFragment {
        tab.binding.viewPager.currentItem = 1
        var news: NewsMomentFragment? = null
        StandInTests.await { news = tab.childFragmentManager.fragments.filterIsInstance<NewsMomentFragment>().firstOrNull(); news?.binding != null }
        StandInTests.await { row(news!!.binding!!.newsMomentRecycleView, text) != null }
        return news!!
    }

    @Test
    fun aPublishedMomentShowsInTheFeedAndTakesALikeAndAComment() {
        val store = StandInTests.server.store
        val (phone, main, tab) = openMomentTab()
        val topic = MomentEndpoints.Topic("t$phone", "Tea $phone", "", "", null)
        synchronized(store) { store.moments.topics.add(topic) }

        // The composer, its topic picker (topics from the server) and the refused empty moment.
        idle()
        tab.binding.publishTv.performClick()
        idle()
        val publish = tab.childFragmentManager.findFragmentByTag(PublishMomentDialog::class.java.name) as PublishMomentDialog
        publish.binding.publishMomentSend.performClick()
        idle()
        assertEquals(main.getString(R.string.boba_pleace_choose_label), ShadowToast.getTextOfLatestToast())
        publish.binding.selectTopicContent.performClick()
        idle()
        val picker = publish.childFragmentManager.findFragmentByTag(SelectMomentTopicDialog::class.java.name) as SelectMomentTopicDialog
        val topics = picker.binding.momentTagSelectorRV
        StandInTests.await { row(topics, "#${topic.title}") != null }
        row(topics, "#${topic.title}")!!.performClick()
        picker.binding.selectMomentTagFinish.performClick()
        idle()
        assertEquals("#${topic.title}", publish.binding.selectTopicContent.text.toString())
        publish.binding.publishMomentSend.performClick()
        idle()
        assertEquals(main.getString(R.string.boba_please_enter_content), ShadowToast.getTextOfLatestToast())
        assertTrue(store.moments.moments.none { it.publisherId == Models.userModel.loggedUser!!.userId })

        // Text and a picture (as the picker hands it over), which goes to the object store.
        val text = "Tea at noon $phone"
        publish.binding.momentContent.setText(text)
        publish.onFilesPicked(arrayListOf(File(main.cacheDir, "tea$phone.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path))
        publish.binding.publishMomentSend.performClick()
        StandInTests.await { store.moments.moments.any { it.thought == text } }
        val moment = store.moments.moments.first { it.thought == text }
        assertEquals(listOf(topic.id), moment.topicIds)
        assertEquals(1, moment.pictureUrls.size)
        assertTrue(store.uploads.keys.any { it.endsWith(moment.pictureUrls[0].substringAfterLast('/')) })

        // The news feed lists it; a like reaches the server and the row's count.
        val news = newsShowing(tab, text)
        val feed = news.binding!!.newsMomentRecycleView
        val holder = feed.getChildViewHolder(row(feed, text)!!) as MomentViewHolder
        idle()
        holder.likeIcon.performClick()
        StandInTests.await { Models.userModel.loggedUser!!.userId in moment.likers }
        StandInTests.await { laidOut(feed); holder.likeCount.text.toString() == "1" }

        // Its topic label opens the topic's moments, which list it.
        idle()
        holder.momentTopic.performClick()
        idle()
        val topicPage = news.childFragmentManager.fragments.filterIsInstance<TopicMomentDialogFragment>().single()
        val topicList = topicPage.requireView().findViewById<RecyclerView>(R.id.topic_moment_recycle_view)!!
        StandInTests.await { row(topicList, text) != null }
        topicPage.dismiss()

        // Its detail takes a comment; opened again it shows one like and one comment.
        idle()
        holder.itemView.performClick()
        idle()
        var details = news.childFragmentManager.fragments.filterIsInstance<MomentDetailsDialog>().last()
        details.requireView().findViewById<TextView>(R.id.moment_details_input)!!.performClick()
        idle()
        val input = ShadowDialog.getLatestDialog() as InputTextDialog
        input.findViewById<EditText>(R.id.input_edit)!!.setText("Lovely $phone")
        input.findViewById<TextView>(R.id.send_btn)!!.performClick()
        StandInTests.await { moment.comments.any { it.content == "Lovely $phone" } }
        val comments = details.requireView().findViewById<RecyclerView>(R.id.moment_details_Rv)!!
        StandInTests.await { row(comments, "Lovely $phone") != null }
        details.dismiss()
        idle()
        holder.itemView.performClick()
        idle()
        details = news.childFragmentManager.fragments.filterIsInstance<MomentDetailsDialog>().last()
        val header = details.requireView().findViewById<RecyclerView>(R.id.moment_details_Rv)!!
        StandInTests.await {
            laidOut(header)
            val counts = header.getChildAt(0)
            counts?.findViewById<TextView>(R.id.sender_like_count)?.text.toString() == "1" &&
                counts?.findViewById<TextView>(R.id.sender_reply_count)?.text.toString() == "1"
        }

        // Deleted through the detail's own menu action, it leaves the server and the feed (MomentIdRequest).
        details.onItemAction(0, MenuItem2(21, main.getString(R.string.delete)), header)
        StandInTests.await { store.moments.moments.none { it.momentId == moment.momentId } }
        StandInTests.await { row(feed, text) == null }
        assertEquals(main.getString(R.string.delete_already), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFollowedUsersPictureOpensInTheImageDetail() {
        val store = StandInTests.server.store
        val picture = "http://127.0.0.1:1/hill.png"
        var text = ""
        val (_, main, tab) = openMomentTab { me ->
            synchronized(store) {
                val other = store.userForIdentity("GUEST", "hill$me") { it.nickname = "Hiker" }
                other.followers.add(me)
                store.users[me]!!.following.add(other.userId)
                text = "View from the hill $me"
                store.moments.moments.add(0, MomentEndpoints.Moment(store.moments.id("m"), other.userId, listOf(picture), text, null, emptyList(), System.currentTimeMillis()))
            }
        }
        // The tab opens on the followed users' page.
        var follow: MyFollowMomentFragment? = null
        StandInTests.await { follow = tab.childFragmentManager.fragments.filterIsInstance<MyFollowMomentFragment>().firstOrNull(); follow?.view != null }
        val feed = follow!!.binding.recyclerView
        StandInTests.await { row(feed, text) != null }
        val holder = feed.getChildViewHolder(row(feed, text)!!) as MomentViewHolder
        holder.momentPicture.getChildAt(0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ImageDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, opened).setup().get()
        idle()
        val shown = detail.supportFragmentManager.fragments.filterIsInstance<ImageDetailFragment>().single()
        assertEquals(listOf(picture), shown.imageUrl)
        assertTrue(shown.childFragmentManager.fragments.any { it is ImageFragment && it.imageUrl == picture })
    }

    @Test
    fun aCommentOnMyMomentShowsInMyInteractions() {
        val store = StandInTests.server.store
        var said = ""
        val (_, main, tab) = openMomentTab { me ->
            synchronized(store) {
                val friend = store.userForIdentity("GUEST", "friend$me") { it.nickname = "Friendly" }
                val moment = MomentEndpoints.Moment(store.moments.id("m"), me, emptyList(), "Lunch $me", null, emptyList(), System.currentTimeMillis())
                store.moments.moments.add(0, moment)
                said = "Looks good $me"
                store.moments.interactions.add(MomentEndpoints.Interaction(store.moments.id("i"), friend.userId, me, 1, moment.momentId, null, said))
            }
        }
        idle()
        tab.binding.attitudeEntrance.performClick()
        idle()
        val dialog = tab.childFragmentManager.findFragmentByTag(MyInteractionDialogFragment::class.java.name) as MyInteractionDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.attitude_recycle_view)!!
        StandInTests.await { row(list, said) != null }
        assertTrue(StandInTests.shows(row(list, said)!!, "Friendly"))
        assertTrue(StandInTests.shows(row(list, said)!!, main.getString(R.string.comment_my_moment)))
    }

    /** Another user's moment reported from its detail's menu: the report is kept with the moment, and the detail closes. */
    @Test
    fun aMomentReportedFromItsDetailIsKeptAndTheDetailCloses() {
        val store = StandInTests.server.store
        var text = ""
        var moment: MomentEndpoints.Moment? = null
        val (_, main, tab) = openMomentTab { me ->
            synchronized(store) {
                val other = store.userForIdentity("GUEST", "loud$me") { it.nickname = "Loud" }
                text = "Buy my tea $me"
                moment = MomentEndpoints.Moment(store.moments.id("m"), other.userId, emptyList(), text, null, emptyList(), System.currentTimeMillis())
                store.moments.moments.add(0, moment!!)
            }
        }
        val news = newsShowing(tab, text)
        idle()
        row(news.binding!!.newsMomentRecycleView, text)!!.performClick()
        idle()
        val details = news.childFragmentManager.fragments.filterIsInstance<MomentDetailsDialog>().last()
        val header = details.requireView().findViewById<RecyclerView>(R.id.moment_details_Rv)!!
        StandInTests.await { laidOut(header).let { header.childCount > 0 } }
        details.onItemAction(0, MenuItem2(22, main.getString(R.string.report)), header)
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        report.findViewById<View>(R.id.report_content_3)!!.performClick()
        report.editText.setText("adverts")
        idle()
        report.findViewById<View>(R.id.button_submit)!!.performClick()
        StandInTests.await { synchronized(store) { store.reports.any { it.targetId == moment!!.publisherId && it.type == 2 && it.momentId == moment!!.momentId } } }
        StandInTests.await { !details.isAdded }
    }
}
