/*
 * Holds the state of a received PK invite: the cached request, the answer sent back, and toasts
 * about responses. Registers on EventBus when created. Each request event re-reads the PK model's
 * cached request. Each response event marks the invite as responded and, for a super admin or
 * higher, turns another user's broadcast response into toast text. The toast strings pass from
 * toastMessages through messages, which maps them with a string identity function.
 */
package app.priletec

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.recycler.ObservableLiveData
import app.viewmodel.BaseViewModel
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.PKModel
import app.event.PkRequestEvent
import app.event.PkResponseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PkInviteViewModel : BaseViewModel() {

    private val inviteStatus = MutableLiveData<Boolean>() // false：取消  true：开始
    /**
     * Posted true on every response event, whatever its sender or outcome.
     */
    @JvmField val responded = MutableLiveData<Boolean>() // 响应/超时了

    val inviteStatusLive = inviteStatus as LiveData<Boolean>
    val respondedLive = responded as LiveData<Boolean>

    val requestCache = MutableLiveData<PKModel.RequestCache>()


    /** Whole seconds the received invite stays valid, posted on each tick of its timer. */
    @JvmField val secondsLeft = MutableLiveData<Int>()

    val toastMessages = ObservableLiveData<String>()

    @JvmField var timer: CountDownTimer? = null

    val messages = LiveDataHelpers.map(toastMessages, MultiModeFunction.stringIdentity)

    init {
        EventBus.getDefault().register(this)
        // Seeds the cache with whatever request the PK model holds when this view model is
        // created.
        requestCache.postValue(Models.pkModel.requestCache)
    }

    ////////////////////////////////////////////////////////////////////////
    ///////////////              请求响应           ////////////////////////
    ////////////////////////////////////////////////////////////////////////

    fun respondToInvite(accept: Boolean) {
        // With no cached request nothing is sent. Otherwise the sender, channel, topic and minutes
        // of the cached request go back with the answer.
        requestCache.value?.let {
            Models.pkModel.respondPK(it.sender.userId,
                it.request.fromChannelId,
                accept,
                it.request.topic,
                it.request.minutes,
                // The outcome is shown as a result toast; a missing error text counts as empty.
                { ok, error -> ResultToastFunction.INSTANCE(ok, error ?: "") })

        }
    }

    ////////////////////////////////////////////////////////////////////////
    ///////////////                PK协议           ////////////////////////
    ////////////////////////////////////////////////////////////////////////

    @Subscribe
    fun onPkInviteMessageChangeEvent(event: PkRequestEvent) {
        // The event's contents are not read; the model's cache is the source.
        requestCache.postValue(Models.pkModel.requestCache)
    }

    @Subscribe
    fun onPkInviteResponseEvent(event: PkResponseEvent) {
        val accept = event.accepted
        val needTips = event.broadcast
        Log.i(tag, "xxx " + "onPkInviteResponseEvent " + accept + " " + needTips)
        val role = Models.channelModel.selfInfo?.role
        // A toast is made only for broadcast responses and only when the local role is at least
        // super admin. A null role skips it.
        if (role?.isAtLeast(ChannelModel.Role.SuperAdmin) == true && needTips) {
            val fromUserInfo = event.sender
            // The local user's own response gets no toast.
            if (fromUserInfo.userId != Models.userModel.loggedUser?.userId) {
                var name = fromUserInfo.nickName
                // The toast reads as the sender's nickname followed by the accepted or refused
                // text.
                name += if (accept == true) "接受了PK" else "拒绝了PK"
                toastMessages.postValue(name)
            }
        }
        responded.postValue(true)
    }
}
