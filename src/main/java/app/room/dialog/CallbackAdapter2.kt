package app.room.dialog

import app.click.UiActionHandler
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiResponse
import auth.AccessToken
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.aldavia.boba.home.mine.syvinex.SyviNexMallFragment
import com.aldavia.boba.home.mine.syvinex.MySyviNexFragment
import com.aldavia.boba.home.moment.MyFollowMomentFragment
import com.aldavia.boba.home.moment.NewsMomentFragment
import com.aldavia.boba.home.moment.TopicMomentDialogFragment
import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import com.aldavia.boba.room.dialog.AdminListDialog
import com.aldavia.boba.room.dialog.RoomBlackDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.Models
import emoji.OnEmojiClickListener
import emojiutil.EmojiTextHelper
import events.EventAction
import listeners.ListenerEvent
import network.ApiClient
import openchat.ApiCall
import openchat.OpenChatApiClient
import state.StateEvent
import state.StateInfo
import state.StateListener
import urls.UriUtils
import java.util.Collections
import java.util.concurrent.CountDownLatch
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator

/**
 * 多种回调接口的合并实现，按 mode 分派到 target 对应的处理
 */
internal class CallbackAdapter2(val target: Any, private val mode: Int) :
    SwipeRefreshLayout.OnRefreshListener,
    ApiCall,
    TabLayoutMediator.TabConfigurationStrategy,
    OnEmojiClickListener,
    DaemonRequest.Callback,
    LoginClient.OnCompletedListener,
    ActivityResultCallback<ActivityResult>,
    ImageRequest.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    EventAction,
    ListenerEvent,
    CircleNavigator.OnCircleClickListener {

    /**
     * Each callback casts target to the type its mode expects, so a mismatched mode and target
     * throws ClassCastException. This one sends a GET to the terms agreement path with token
     * headers and no query parameters.
     */
    override fun call(token: AccessToken): ApiResponse {
        val path = arrayOf("openchat/v1", "terms/agreement")
        val client = (target as OpenChatApiClient).apiClient
        val uri = UriUtils.buildUri(client.baseUri, path)
        val headers = ApiClient.createHeaders(token)
        val query = Collections.emptyMap<String, String>()
        return client.httpClient.get(uri, headers, query, ApiClient.AGREEMENT_STATUS_PARSER)
    }

    /**
     * The "del" key sends a backspace so deletion goes through the field's own key handling.
     */
    override fun onEmojiClick(key: String, emoji: String?) {
        val fragment = target as RoomPrivateChatFragment
        if (key == "del") {
            // 删除键：向输入框发送退格事件
            fragment.privateChatInputEt.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            // The emoji is inserted at the cursor and the cursor moves past it. For "ab" with the
            // cursor at 1 and a two-char emoji, the text becomes "a" + emoji + "b" and the cursor
            // lands at 3. Length counts UTF-16 chars, as selection does.
            val selectionStart = fragment.privateChatInputEt.selectionStart
            val text = fragment.privateChatInputEt.text.toString()
            val builder = StringBuilder(text)
            builder.insert(selectionStart, emoji)
            val context = fragment.requireContext()
            fragment.privateChatInputEt.setText(
                EmojiTextHelper.format(context, fragment.privateChatInputEt, builder.toString())
            )
            fragment.privateChatInputEt.setSelection(emoji!!.length + selectionStart)
        }
    }

    /**
     * Mode 0 is the admin list, 1 the blacklist, 2 shielded users and 9–11 moments. Every other
     * mode refreshes MyInteractionDialogFragment.
     */
    override fun onRefresh() {
        when (mode) {
            0 -> {
                (target as AdminListDialog).refreshAdminList()
            }

            1 -> {
                val dialog = target as RoomBlackDialog
                // With no adapter yet, the refresh does nothing.
                val adapter = dialog.blacklistAdapter ?: return
                // Paging is reset before reloading from page 1, so later page loads count on from
                // 1.
                adapter.page = 1
                adapter.hasMore = true
                Models.channelModel.loadBlacklist(1, adapter.pageSize, RoomBlacklistPageHandler(adapter, true), UiActionHandler(1, adapter, null))
            }

            2 -> {
                val dialog = target as RoomShieldDialog
                val adapter = dialog.adapter ?: return
                // The current keyword is read at refresh time so the reload keeps the active
                // filter.
                val keyword = dialog.getKeyword()
                adapter.page = 1
                adapter.hasMore = true
                Models.channelModel.loadShieldUsers(keyword, 1, adapter.pageSize, ShieldUserLoadCallback(adapter, true), UiActionHandler(3, adapter, null))
            }

            // Moment lists reload from 0 with null as the second argument.
            9 -> (target as MyFollowMomentFragment).loadMoments(0, null)
            10 -> (target as NewsMomentFragment).loadMoments(0, null)
            11 -> (target as TopicMomentDialogFragment).loadTopicMoments(0, null)

            else -> {
                (target as MyInteractionDialogFragment).requestMyInteractions()
            }
        }
    }

    /**
     * Modes 19–21 choose the store or uploader; any other mode uses WorkInitializer.
     */
    override fun execute(): Any? = when (mode) {
        19 -> (target as EventStore).cleanUp()
        20 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        21 -> Uploader.c(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    /**
     * Mode 23 expects a proxy as target; any other mode expects a String.
     */
    override fun handle(provider: Provider<Any?>) {
        when (mode) {
            23 -> CrashlyticsNativeComponentDeferredProxy.c(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> CrashlyticsNativeComponentDeferredProxy.b(target as String, provider)
        }
    }

    /**
     * Mode 28 delivers a StateInfo and any other mode a StateEvent. The listener must be a
     * StateListener.
     */
    override fun invoke(listener: Any?) {
        val stateListener = listener as StateListener
        when (mode) {
            28 -> stateListener.onStateInfo(target as StateInfo)
            else -> stateListener.onStateEvent(target as StateEvent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        LoginFragment.k(target as (ActivityResult) -> Unit, result)
    }

    override fun onCompleted(response: GraphResponse) {
        when (mode) {
            // Modes 13 and 14 are choose and create; any other mode is the switch dialog.
            13 -> ContextChooseDialog.a(target as ContextChooseDialog, response)
            14 -> ContextCreateDialog.b(target as ContextCreateDialog, response)
            else -> ContextSwitchDialog.a(target as ContextSwitchDialog, response)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (mode) {
            // Mode 6 is the mall and any other mode My dress-up. titles needs an entry for every
            // tab position.
            6 -> tab.text = (target as SyviNexMallFragment).fragmentStateAdapter.titles[position]
            else -> tab.text = (target as MySyviNexFragment).fragmentStateAdapter.titles[position]
        }
    }

    /**
     * Mode 25 expects a coordinator; any other mode expects a CountDownLatch.
     */
    override fun then(task: Task<Any?>): Any? = when (mode) {
        25 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        else -> Utils.c(target as CountDownLatch, task)
    }

    override fun onCompleted(response: ImageResponse?) {
        ProfilePictureView.a(target as ProfilePictureView, response)
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.l(target as LoginFragment, result)
    }

    /**
     * Mode 27: a tapped circle shows its picture.
     */
    override fun onClick(index: Int) {
        (target as UserDetailActivityNew).binding.picViewpager.currentItem = index
    }
}
