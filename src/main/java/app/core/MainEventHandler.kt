/*
 * Singleton receiver for global model events. It sends each event to the database executor, the
 * live MainActivity or PaymentActivity, a coroutine in AppScope, or a toast. Activities are held
 * in weak references that are assigned from outside this object. Each handler that needs an
 * activity checks its lifecycle first, so a destroyed or collected activity is skipped. The
 * interaction and self-banned callbacks have empty bodies.
 */
package app.core

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import scope.AppScope
import app.priletec.ChatListViewModel
import app.message2.MessageTask
import app.event.PayResultEvent
import app.util.toast.CommonUtils
import app.webbridge.FamilyInfoClickListener
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.mine.payment.PaymentActivity
import com.aldavia.boba.home.mine.payment.PaymentSuccessFragment
import com.garlerix.model.AppExceptionBroadcast
import com.garlerix.model.MainEventListener
import com.garlerix.model.MessageModel
import com.garlerix.model.PayModel
import database.DatabaseProxy
import database.DeferredTask
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.Timer

// 主事件监听器：处理支付、聊天、钱包变更等全局事件，并分发给当前存活的 MainActivity。
// 弱引用 WeakReference 防止泄漏，依赖 Android Lifecycle 组件
object MainEventHandler : MainEventListener {
    /**
     * Starts empty; until it is assigned, every event that needs MainActivity is dropped.
     */
    var activityRef = WeakReference<MainActivity?>(null as MainActivity?)
    var paymentActivityRef = WeakReference<PaymentActivity?>(null as PaymentActivity?)
    // The match to show when MainActivity resumes: the menu id and the channel to leave out
    var pending: Pair<Int, String?>? = null

    /**
     * Returns the activity only when it is still referenced and at least CREATED; an INITIALIZED
     * or DESTROYED activity gives null.
     */
    fun currentMainActivity(): MainActivity? {
        val activity = activityRef.get()
        return if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true)
            activity else null
    }

    override fun errorMessage(message: String) {
        CommonUtils.showCommonToast(message)
    }

    override fun onChatMessage(userId: String, message: String, channelId: String?) {
        // Chat messages are handed to the database executor as a DeferredTask with mode 0, so they
        // are stored off the calling thread.
        DatabaseProxy.executor.execute(DeferredTask(userId, 0, message, channelId))
    }

    override fun onFamilyMessage(type: MessageModel.MessageType?, first: String?, second: String?) {
        val activity = currentMainActivity()
        if (activity != null) {
            // The chat list model the home screen's message page shares (activity scope, injected factory).
            val viewModel: ChatListViewModel = ViewModelProvider(activity, activity.viewModelFactory).get(ChatListViewModel::class.java)
            // Runs MessageTask on the repository one second later; each event creates a new Timer,
            // and with it a new timer thread.
            Timer().schedule(MessageTask(viewModel.repository, 0), 1000L)
        }
    }

    override fun onFeedbackBroadcast(info: AppExceptionBroadcast) {
        // Runs the upload job on the IO dispatcher in AppScope rather than in any activity's
        // scope.
        AppScope.launch(Dispatchers.IO) { FeedbackUploadJob(info).run() }
    }

    override fun onGuideMessage() {
        AppNavigator.openMainActivity(3, false)
    }

    override fun onInteractionMessage() {}

    override fun onPrivateChatIsRead(userId: String) {
        // Handed over as the Runnable it also is (the executor takes both kinds of task).
        val task: Runnable = FamilyInfoClickListener<Unit>(userId, 3)
        DatabaseProxy.executor.execute(task)
    } // 私聊已读

    override fun onReceiveDress(senderUserId: String, senderNickName: String, typeId: Int, dressName: String) {
        val activity = currentMainActivity()
        if (activity != null) {
            // The chat list model the home screen's message page shares (activity scope, injected factory).
            val viewModel: ChatListViewModel = ViewModelProvider(activity, activity.viewModelFactory).get(ChatListViewModel::class.java)
            // Loads new messages right away, unlike the one-second delay used for family messages.
            viewModel.repository.loadNewMessages(true)
        }
    }

    override fun onRechargeResult(result: PayModel.RechargeResult) {
        val amount = result.amount
        var activity: PaymentActivity? = paymentActivityRef.get()  // 支付页面
        // A payment activity that is still referenced but below CREATED is treated as gone.
        if (activity != null && (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))) {
            activity = null
        }
        if (activity != null) {
            // Posts the new diamond total to EventBus subscribers whatever the channel name is.
            EventBus.getDefault().post(PayResultEvent(result.diamondsTotal))
            val title = result.orderTitle
            val name = result.channelName
            val diamondsInc = result.diamondsInc
            // Only results whose channel name is GOOGLE_PAY open the success page; other channels
            // stop after the EventBus post.
            if (name.contentEquals("GOOGLE_PAY")) {
                val firstFlag = activity.firstRechargeFlag
                val f = PaymentSuccessFragment()
                f.arguments = bundleOf(Pair("title", title))
                // Adds the first-recharge flag under key "0" to the same arguments Bundle that
                // holds the title.
                f.arguments?.putAll(bundleOf(Pair("0", firstFlag)))
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction()
                // BaseActivity hosts its fragment in R.id.container; the success page replaces it.
                ft.replace(com.aldavia.boba.R.id.container, f, PaymentSuccessFragment::class.java.simpleName)
                // Adding the transaction to the back stack lets Back return to the fragment that
                // was replaced.
                ft.addToBackStack(null)
                // commitAllowingStateLoss still commits when the activity's state has already been
                // saved, for example when the result arrives in the background, but the change may
                // then be lost if the state is restored.
                ft.commitAllowingStateLoss()
            }
        }
    }

    override fun onSelfBanned(first: String?, second: String?, third: String?) {}

    override fun onWalletChanged() {
        currentMainActivity()
    }
}
