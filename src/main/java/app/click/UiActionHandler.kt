/*
 * Acts as one reusable function object: each instance keeps a fixed kind code plus two captured
 * values, and invoke casts its argument, target and extra to the types that kind expects before
 * acting on them. A kind paired with the wrong objects fails at the first cast it reaches. Kind 16
 * builds a kind 15 instance around its own argument and hands it to the target owner's whenActive,
 * so those two kinds work as a pair. Several branches end by starting a model request whose reply
 * goes to a further callback object.
 */
package app.click

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import app.boba.callbacks.TvViewHolder
import app.adapter.RoomRankingBinding
import app.core.AppNavigator
import app.core.createActionWhenActive
import app.core.createActionListener
import app.core.whenActive
import app.syvinex.SyviNexViewHolder
import app.family.ui2.ActionRunnable
import app.family.ui2.BroadcasterHeadAdapter
import app.feed.MomentViewHolder
import app.gift.GiftEffectManager
import com.aldavia.boba.home.mine.verify.FragmentIdentityNumberVerifyBinding
import viewdata.ChannelDetailViewData
import app.login.AccountDetails
import app.phone.CodeInputViews
import app.pk.create.PkCreateTimeAdapter
import app.pk.viewdata.PkItemSelectTimeViewData
import app.avatar.FeedbackTypeAdapter
import app.avatar.FeedbackTypeViewHolder
import paging.Resource2
import paging.ResourceStatus
import app.response.FailureResponse
import app.response.Response2
import app.response.SuccessResponse
import app.room.dialog.BlacklistAdapter
import app.room.dialog.CallbackAdapter
import app.room.dialog.ResultCallback2
import app.room.dialog.ShieldUserAdapter
import app.ui.item.MomentItem
import app.user.callbacks.CreateOrderResultHandler
import app.util.recycler.isLandscape
import app.util.toast.CommonUtils
import app.verify.IdentityNumberResultHandler
import app.videoplayer.ControlsHideTask
import app.adapter.CheckOrderBinding

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.home.mine.security.SecurityFragment
import com.aldavia.boba.home.mine.verify.IdentityNumberVerifyFragment
import com.aldavia.boba.home.mine.verify.VerifyPhoneReCertifyFragment
import com.aldavia.boba.home.playwith.UserPayOrderDialog
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.MusicViewModel
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroup
import com.aldavia.boba.user.UserCheckOrderDialog
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.setting.EditRemarksDialogFragment
import com.aldavia.boba.view.GIftEffectView
import com.garlerix.model.BindInfoType
import com.garlerix.model.ChatListOnlineData
import com.garlerix.model.GiftAnimationTaskBaseBean
import com.garlerix.model.Models

import tv.danmaku.android.log.BLog

/** Shared callback whose behaviour is selected by [kind]; [target] and [extra] are its captured values. */
class UiActionHandler(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Unit {
    /**
     * p1 is the event value, and its type depends on kind: a View for taps, or a Boolean, String,
     * Bitmap, LifecycleOwner or List. The local vals named target rebind the captured value under
     * its cast type.
     */
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    override fun invoke(p1: Any?) {
        // Kinds 0 to 28 are matched explicitly (2, 5, 20, 23 and 28 moved to
        // UiActionHandlerOtherRoles). Any other value falls to the else branch, which expects a
        // BroadcasterHeadAdapter and its head row.
        when (kind) {
            // A row tap forwards the captured row data, not the tapped view, to the adapter's
            // listener.
            0 -> {
                val v = p1 as android.view.View
                (target as ChannelDetailAdapter).itemClickListener(extra as ChannelDetailViewData)
            }
            // Stops the blacklist list's refresh spinner when a message arrives in p1 and, if a
            // label view was captured, sets its text to the reload string.
            1 -> {
                val s = p1 as String
                val target = target as BlacklistAdapter
                target.owner.dialog.roomSetBlacklistSrl.isRefreshing = false
                (extra as android.widget.TextView?)?.let { it.text = target.context.getString(R.string.reload) }
            }
            // Same as kind 1 for the shield-user list, but it also re-enables the refresh layout
            // before stopping the spinner, and reads the reload string from the label's own
            // context.
            3 -> {
                val s = p1 as String
                val viewEx = (target as ShieldUserAdapter).host
                val target = viewEx.dialog
                target.roomSetBlacklistSrl.isEnabled = true
                target.roomSetBlacklistSrl.isRefreshing = false
                (extra as android.widget.TextView?)?.let { it.text = it.context.getString(R.string.reload) }
            }
            // Clearing the view's callback before the next queued task runs means any callback
            // that task installs is kept. If the queue yields nothing, nextGift is null and
            // nothing starts.
            4 -> {
                val showSuccess = p1 as Boolean
                val target = target as GIftEffectView
                target.callback = null
                val next = (extra as GiftEffectManager).pendingQueue.poll() as GiftAnimationTaskBaseBean?
                val nextGift = next?.runnable
                BLog.i(target.mTag, "showGiftAnimation callback: success=$showSuccess, nextGift=$nextGift")
                nextGift?.run()
            }
            // A time option tap passes the captured option to the adapter's timeListener.
            6 -> {
                val v = p1 as android.view.View
                (target as PkCreateTimeAdapter).timeListener(extra as PkItemSelectTimeViewData)
            }
            // Sets the bitmap as the icon background, as a NinePatchDrawable when it carries a
            // valid chunk and otherwise as a plain BitmapDrawable.
            7 -> {
                val bitmap = p1 as Bitmap
                val resource = bitmap.ninePatchChunk
                val isSetDrawable = NinePatch.isNinePatchChunk(resource)
                val res = (target as SyviNexViewHolder).iconView
                val paint = (extra as android.content.Context)
                res.background =
                    if (isSetDrawable) {
                        // resource!! is reached only after isNinePatchChunk accepted the chunk,
                        // and the zero Rect gives no padding.
                        val uis = NinePatchDrawable(paint.resources, bitmap, resource!!, Rect(0, 0, 0, 0), null)
                        val deviceDensity = paint.resources.displayMetrics.densityDpi
                        // Example: density 2.0 at 320 dpi gives 2.0 / 2 * 320 = 320, then 320 *
                        // 0.6666667 truncates to a target density of 213; density 3.0 at 480 dpi
                        // gives 720, then 480.
                        val bitmapDensity = (paint.resources.displayMetrics.density / 2 * deviceDensity).toInt()
                        uis.setTargetDensity(((bitmapDensity * 0.6666667f).toInt()))
                        uis
                    } else {
                        BitmapDrawable(paint.resources, bitmap)
                    }
            }
            // In landscape a tap only fades the popup. In portrait it opens the user's info card,
            // and only when bindData has a userId and the captured context is a RoomActivity,
            // because the safe cast gives null otherwise.
            8 -> {
                val v = p1 as android.view.View
                val t = (target as SmallSocketCardPopWindow)
                if (t.isLandscape) {
                    t.fadeOut()
                } else {
                    val userId = t.bindData?.userId
                    if (userId != null) {
                        val activity = (extra as Context) as? RoomActivity
                        (activity)?.showUserInfoCard(userId)
                    }
                }
            }
            // Marks the tapped row selected at once, then passes the adapter position read at tap
            // time, so it reflects any moves since binding.
            9 -> {
                val v = p1 as android.view.View
                val target = (target as FeedbackTypeViewHolder)
                target.itemView.isSelected = true
                (extra as FeedbackTypeAdapter).onSelect(target.bindingAdapterPosition)
            }
            // Toggles the player lock. isLock holds the state from before the toggle, so locking
            // (isLock false) pins the screen orientation and unlocking returns it to sensor
            // landscape.
            10 -> {
                val v = p1 as android.view.View
                val view = (target as TvVideoPlayerViewGroup)
                view.cancelHideControls()
                val isLock = view.isLocked
                view.isLocked = !isLock
                val callback = view.playerCallback
                if (callback != null) {
                    (callback as TvRoomTemplateFragment).activity?.requestedOrientation =
                        if (!isLock) ActivityInfo.SCREEN_ORIENTATION_LOCKED else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
                // Locking hides the controller and posts a kind 1 ControlsHideTask on the captured
                // view after 1000 ms. Unlocking shows the controller and the extra controls again.
                if (view.isLocked) {
                    view.lockIcon?.setImageResource(R.drawable.video_lock_icon)
                    view.controllerView?.visibility = View.GONE
                    val runnable = ControlsHideTask(view, 1)
                    (extra as android.view.View).postDelayed(runnable, 1000)
                } else {
                    view.lockIcon?.setImageResource(R.drawable.video_unlock_icon)
                    view.controllerView?.visibility = View.VISIBLE
                    view.extraControls?.visibility = View.VISIBLE
                }
            }
            // Kinds 11 to 13 share one pattern: hide loading, write a display value into the
            // first, second or third slot of viewHolder, then call fetchBindAccount. A null
            // viewHolder or slot skips only the text update.
            11 -> {
                val target = target as SecurityFragment
                target.hideLoading()
                (target.viewHolder?.first as TextView?)?.text = (extra as AccountDetails).secondary
                target.fetchBindAccount()
            }
            12 -> {
                val target = target as SecurityFragment
                target.hideLoading()
                (target.viewHolder?.second as TextView?)?.text = (extra as GoogleSignInAccount).displayName
                target.fetchBindAccount()
            }
            13 -> {
                val target = target as SecurityFragment
                target.hideLoading()
                (target.viewHolder?.third as TextView?)?.text = (extra as kotlin.String)
                target.fetchBindAccount()
            }
            // Here target is the bind type and extra the fragment, the reverse of kinds 11 to 13.
            // The ordinal picks the slot to clear: 1 clears fourth, 2 first, 3 second and 4 third.
            // Any other ordinal, such as 0, clears nothing, and fetchBindAccount runs in every
            // case.
            14 -> {
                val ordinal = (target as BindInfoType).ordinal
                val target = (extra as SecurityFragment)
                when (ordinal) {
                    1 -> {
                        (target.viewHolder?.fourth as TextView?)?.text = ""
                    }
                    3 -> {
                        (target.viewHolder?.second as TextView?)?.text = ""
                    }
                    2 -> {
                        (target.viewHolder?.first as TextView?)?.text = ""
                    }
                    4 -> {
                        (target.viewHolder?.third as TextView?)?.text = ""
                    }
                    else -> {
                    }
                }
                target.fetchBindAccount()
            }
            // Second half of the kind 16 pair: calls the captured two-argument function with the
            // owner it receives and the value stored in extra.
            15 -> {
                val v = p1 as androidx.lifecycle.LifecycleOwner
                (target as (LifecycleOwner, Any?) -> Unit)(v, extra)
            }
            // Defers the call by wrapping the function from extra and the incoming p1 in a kind 15
            // handler, then passing it to the target owner's whenActive. p1 is kept until that
            // handler is invoked with an owner.
            16 -> {
                val observer = UiActionHandler(15, extra as (LifecycleOwner, Any?) -> Unit, p1)
                (target as androidx.lifecycle.LifecycleOwner).whenActive(observer)
            }
            // Both inputs are trimmed, so whitespace alone counts as empty. The name is checked
            // first, so when both are empty only the name prompt shows. The request goes out only
            // when both are filled, and its result goes through the fragment's
            // createActionWhenActive.
            17 -> {
                val v = p1 as android.view.View
                val views = (target as FragmentIdentityNumberVerifyBinding)
                val firstName = (views.nameInput as EditText).text.toString().trim()
                val idNumber = (views.numberInput as EditText).text.toString().trim()
                val fragment = (extra as IdentityNumberVerifyFragment)
                if (firstName.isEmpty()) {
                    BaseFragment.showToast(fragment.getString(R.string.identity_verify_input_hint_name))
                } else if (idNumber.isEmpty()) {
                    BaseFragment.showToast(fragment.getString(R.string.identify_verify_input_hint_number))
                } else {
                    Models.userModel.identityVerify(firstName, idNumber, fragment.createActionWhenActive(IdentityNumberResultHandler))
                }
            }
            // Shows the activity's container before requesting a code for the number in extra. The
            // reply goes to a kind 12 CallbackAdapter on this fragment.
            18 -> {
                val v = p1 as android.view.View
                val target = (target as VerifyPhoneReCertifyFragment)
                target.verifyActivity?.let { it.binding.container.visibility = View.VISIBLE }
                Models.userModel.sendVerificationCode(extra as String, true) { ok, msg -> CallbackAdapter(target, 12).invoke(ok, msg) }
            }
            // A null or empty code input shows a centered toast. A filled one shows the verify
            // activity's container.
            19 -> {
                val v = p1 as android.view.View
                val views = (target as CodeInputViews)
                val text = (views.codeInput as EditText).text
                if (text != null && text.length != 0) {
                    (views.codeInput as EditText).text.toString()
                    val fragment = (extra as VerifyPhoneReCertifyFragment)
                    fragment.verifyActivity?.let { it.binding.container.visibility = View.VISIBLE }
                } else {
                    CommonUtils.showDefaultCenterToast("请先填写验证码")
                }
            }
            // The order is sent only when gameId and userId are both set, and totalCount is
            // unwrapped with !!, so it must be non-null then too. The loading layout is shown
            // before the request. The request gets two listeners built on the dialog: one from
            // CreateOrderResultHandler and one from a kind 18 CallbackAdapter, both holding the
            // binding.
            21 -> {
                val v = p1 as android.view.View
                val target = (target as UserCheckOrderDialog)
                if (target.gameId != null) {
                    val slots = (extra as CheckOrderBinding)
                    if (target.userId != null) {
                        (slots.loadingLayout as LinearLayout).visibility = View.VISIBLE
                        Models.playWithModel.createPlayWithOrder(
                            target.gameId!!,
                            target.totalCount!!,
                            target.userId!!,
                            target.createActionListener(CreateOrderResultHandler(slots)),
                            target.createActionListener(CallbackAdapter(slots, 18)),
                        )
                    }
                }
            }
            // Joins the room only for a non-null, non-blank channel id, using the
            // UserDetailActivityNew in extra. For example, null or a blank id shows the error
            // toast.
            22 -> {
                val v = p1 as android.view.View
                val target = (target as ChatListOnlineData)
                val channelId = target.channelId
                if (channelId != null && !channelId.isBlank()) {
                    AppNavigator.joinRoom((extra as UserDetailActivityNew), target.channelId ?: "-1", false, 8)
                } else {
                    CommonUtils.showCommonToast("error data")
                }
            }
            // The expand view's visibility and the item's dirty flag are set from the same flag, so they
            // stay in step.
            24 -> {
                val v = p1 as Boolean
                (target as MomentViewHolder).expandMore.visibility = if (v) View.VISIBLE else View.GONE
                (extra as MomentItem).dirty = v
            }
            // A null list is ignored. Otherwise the adapter's own list is cleared and refilled in
            // place, so the adapter keeps the same list object. The whole list is then redrawn,
            // sendMessageIsRead is called for targetId, and the chat scrolls to the last index.
            25 -> {
                val item = p1 as List<*>?
                if (item != null) {
                    val target = (target as ChatFragment)
                    BLog.d(target.logTag, "sendMessage ==> onCreate ==> update")
                    val adapter = target.privateChatAdapter
                    Log.d("sendMessage", "ChattingAdapter ==> update")
                    val dataList = adapter.messageList as ArrayList<Any?>
                    dataList.clear()
                    dataList.addAll(item)
                    adapter.notifyDataSetChanged()
                    BLog.d(target.logTag, "私聊消息数据 = ${Gson().toJson(item)}")
                    target.chatViewModel.repository.userModel.sendMessageIsRead(target.targetId)
                    ((extra as RoomRankingBinding).rvChat as RecyclerView).scrollToPosition(target.privateChatAdapter.messageList.size - 1)
                }
            }
            // Saves the text in p1 as the alias for the chat target. ResultCallback2 receives the
            // fragment, kind 2, the same text and the remarks dialog to handle the reply.
            26 -> {
                val s = p1 as String
                Models.userModel.aliasUser(
                    (target as ChatFragment).targetId,
                    s,
                    ResultCallback2((target), 2, s, extra as EditRemarksDialogFragment),
                )
            }
            // isFirstLoad serves as the agreement check state and flips on each tap. The selected
            // drawable shows when it was false before the tap, and the unselected one when it was
            // true.
            27 -> {
                val v = p1 as android.view.View
                val target = (target as UserPayOrderDialog)
                val wasSelected = target.isFirstLoad
                target.isFirstLoad = !wasSelected
                if (!wasSelected) {
                    target.binding!!.ivLookedAgreement.setImageResource(R.drawable.banned_sel)
                } else {
                    target.binding!!.ivLookedAgreement.setImageResource(R.drawable.banned_no_sel)
                }
            }
            else -> {
                // Sends the captured ActionRunnable's title text to the head adapter's callback.
                val v = p1 as android.view.View
                (target as BroadcasterHeadAdapter).headCallback((extra as ActionRunnable).titleText)
            }
        }
    }
}
