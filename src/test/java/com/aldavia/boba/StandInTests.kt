package com.aldavia.boba

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AppNavigator
import app.core.RoomEventHandler
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.aldavia.boba.home.hall.search.SearchActivity
import com.aldavia.boba.home.mine.MyselfFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.Models
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import standin.server.FamilyEndpoints
import standin.server.StandInServer
import java.lang.ref.WeakReference
import java.time.Duration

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

    /**
     * Starts the app with a SIM card of the country [iso] in the device: for a test whose application loads lazily
     * (`@LazyApplication(LazyApplication.LazyLoad.ON)`), so that the card is there when the app starts.
     */
    fun startWithSimCard(iso: String) {
        shadowOf(Shadow.newInstanceOf(TelephonyManager::class.java)).setSimCountryIso(iso)
        RuntimeEnvironment.getApplication()
    }

    /** Loads the online config through the app's own model, as the start does. */
    fun loadOnlineConfig() {
        var config = false
        Models.mainModel.loadOnlineConfig { ok, _ -> config = ok }
        await { config }
    }

    /** Logs in a new user by phone code through the app's own model (the code from the stand-in); gives the phone. */
    fun logInNewUser(): String {
        val phone = "86" + (10_000_000..99_999_999).random()
        logIn(phone)
        return phone
    }

    /** Logs in the user of [phone] by phone code through the app's own model, the code from the stand-in. */
    fun logIn(phone: String) {
        var sent = false
        Models.userModel.sendVerificationCode(phone, false) { ok, _ -> sent = ok }
        await { sent }
        var login = false
        Models.userModel.loginViaMobile(phone, server.store.sentCodes[phone]!!) { ok, _, _ -> login = ok }
        await { login }
    }

    /** Whether [view], laid out on a 1080 x 1920 screen (so that its lists bind their rows), shows [text]. */
    fun shownLaidOut(view: View, text: String): Boolean {
        val exactly = View.MeasureSpec.EXACTLY
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        view.layout(0, 0, 1080, 1920)
        return shows(view, text)
    }

    /** Whether [view] or a view inside it is a TextView showing [text]. */
    fun shows(view: View, text: String): Boolean = textView(view, text) != null

    /** [view] or the first view inside it that is a TextView showing [text], if any. */
    fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps [view] as a user does: the app's clicks drop taps that come too soon, so a second passes first. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The main screen on its "My account" tab, once the tab shows the user's profile. */
    fun openMyAccount(): Pair<MainActivity, MyselfFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_myself_tab)!!.performClick()
        var tab: MyselfFragment? = null
        await {
            tab = main.supportFragmentManager.fragments.filterIsInstance<MyselfFragment>().firstOrNull()
            tab?.view != null && tab!!.binding.progressbarLayout.visibility == View.GONE
        }
        return main to tab!!
    }

    /** The hall's search, from the main screen's search icon, showing [nickname]'s user row. */
    fun searchFor(nickname: String): SearchActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { main.findViewById<View>(R.id.ivSearch) != null }
        tap(main.findViewById<View>(R.id.ivSearch)!!)
        val search = Robolectric.buildActivity(SearchActivity::class.java, app.nextStartedActivity).setup().get()
        search.searchInput.setText(nickname)
        tap(search.cancelSearch)
        await { search.pagerAdapter.itemCount == 2 }
        tap(search.searchUserLayout)
        await { search.userFragment.view?.let { shows(it, nickname) } == true }
        return search
    }

    /** The page that [search]'s row of [nickname] opens, and the settings dialog that the page's "more" opens. */
    fun pageAndSettingsOf(search: SearchActivity, nickname: String): Pair<UserDetailActivityNew, UserDetailSettingDialog> {
        var row = textView(search.userFragment.requireView(), nickname)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        tap(row)
        val profile = Robolectric.buildActivity(UserDetailActivityNew::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        await { profile.binding.tvNickName.text.toString() == nickname }
        tap(profile.binding.ivMore)
        var menu: UserDetailSettingDialog? = null
        await { menu = profile.supportFragmentManager.findFragmentByTag("UserDetailSettingDialog") as UserDetailSettingDialog?; menu?.dialog != null }
        return profile to menu!!
    }

    /**
     * Enters the room [channelId] as a room list does (AppNavigator.joinRoom) and starts the room screen it opens,
     * waiting for the fragment of its room template ([templateTag]) to show. A room screen an earlier test left open
     * hears no more of the room's events.
     */
    fun enterRoom(channelId: String, templateTag: String = "ChatRoomTemplateFragment"): ActivityController<RoomActivity> {
        RoomEventHandler.activityRef = WeakReference(null)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        AppNavigator.joinRoom(null, channelId)
        await { app.peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(RoomActivity::class.java, app.nextStartedActivity).setup()
        await { screen.get().supportFragmentManager.findFragmentByTag(templateTag)?.view != null }
        return screen
    }

    /**
     * A family the stand-in holds (numbered as one the app creates), owned by [owner] and named [name], with [members]
     * as plain members; gives it.
     */
    fun family(name: String, owner: String, vararg members: String) = synchronized(server.store) {
        val next = server.store.family.nextId()
        val family = FamilyEndpoints.Family("f$next", 800000 + next, owner)
        family.name = name
        family.members[owner] = FamilyEndpoints.OWNER
        members.forEach { family.members[it] = FamilyEndpoints.MEMBER }
        server.store.family.families[family.id] = family
        family
    }

    /**
     * Leaves the room and closes its screen, so that the next test starts outside one; the main looper runs what the
     * leaving posted (Robolectric drops the looper's unrun tasks between tests).
     */
    fun leaveRoom(screen: ActivityController<RoomActivity>?) {
        screen?.apply { get().quitRoom() }?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val ignored = object : ResultCallback<Void> {
        override fun onSuccess(p0: Void?) {}
        override fun onFailure(p0: ErrorInfo?) {}
    }

    /**
     * FileDownloader's download service, which Android would start for it, bound in this process. Sharing the process,
     * the service and the app share FileDownloader's one message flow, which each new service takes for itself: the
     * flow goes back to the app's side.
     */
    fun bindDownloadService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent()))
    }

    /** Another user's messaging client, logged in under [peerId]. */
    fun peerClient(peerId: String): RtmClient {
        val client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage?, peerId: String?) {}
            override fun onPeersOnlineStatusChanged(peers: MutableMap<String, Int>) {}
            override fun onFileMessageReceivedFromPeer(message: RtmFileMessage?, peerId: String?) {}
            override fun onImageMessageReceivedFromPeer(message: RtmImageMessage?, peerId: String?) {}
            override fun onMediaUploadingProgress(progress: RtmMediaOperationProgress?, id: Long) {}
            override fun onMediaDownloadingProgress(progress: RtmMediaOperationProgress, id: Long) {}
            override fun onTokenExpired() {}
        })
        client.login("", peerId, ignored)
        return client
    }

    /** [client] joins the messaging channel of the room [channelId], as that user's room screen does, and hears nothing in it; gives the channel. */
    fun joinFrom(client: RtmClient, channelId: String): RtmChannel = client.createChannel(channelId, object : RtmChannelListener {
        override fun onMemberCountUpdated(memberCount: Int) {}
        override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>?) {}
        override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {}
        override fun onImageMessageReceived(message: RtmImageMessage?, fromMember: RtmChannelMember?) {}
        override fun onFileMessageReceived(message: RtmFileMessage?, fromMember: RtmChannelMember?) {}
        override fun onMemberJoined(member: RtmChannelMember?) {}
        override fun onMemberLeft(member: RtmChannelMember?) {}
    }).apply { join(ignored) }

    /** Sends [text] from [client] to the other members of its [channel], as that user's room screen does. */
    fun sendFrom(client: RtmClient, channel: RtmChannel, text: String) =
        channel.sendMessage(client.createMessage().apply { this.text = text }, ignored)

    /** Sends [text] from [client] to the user [to]. */
    fun sendFrom(client: RtmClient, to: String, text: String) =
        client.sendMessageToPeer(to, client.createMessage().apply { this.text = text }, SendMessageOptions(), ignored)
}
