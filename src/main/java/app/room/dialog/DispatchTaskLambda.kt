/*
 * Bundles many unrelated deferred actions into one callable object. The integer kind picks a
 * branch, and that branch casts the untyped target and payload to the types it needs, so each kind
 * must be paired with matching objects or invoke throws a ClassCastException. The three secondary
 * constructors fix the kind for database writes, lifecycle-gated actions and delayed seat-view
 * work. Countdown branches decrement a shared Ref counter on each call and return a Boolean that
 * becomes true once the count is used up; every other branch returns Unit. Kinds outside 0 to 25
 * fall through to the room countdown in the else branch.
 */
package app.room.dialog

import app.svga.ActionRunnable
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.card.MessageCardController
import com.aldavia.boba.home.chat.card.MessageCardView
import com.aldavia.boba.home.family.FamilySettingInputDialog
import com.aldavia.boba.home.mine.verify.VerifyPhoneBindingFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.MusicViewModel
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.aldavia.boba.room.tv.VideoSetDetailSelectFragment
import com.aldavia.boba.user.login.BobaLoginFragment
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.SyviNexGiftBroadcast
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.SendGiftBroadcast
import app.config.AppContext
import views.ViewFinder
import database.DatabaseProxy
import app.chat2.DialogInputTextBinding
import dialogs.FamilyCallbackLambda
import app.chat2.InputTextDialog
import app.core.createActionWhenActive
import app.core.whenActive
import family.FamilyCallback
import app.family.ui.FamilyField
import floatball.FloatBallManager
import app.gift.GiftEffectManager
import chat.messagecard.MessageCardClickHandler
import messagecard.MessageCardHost
import app.login2.BannedDialog
import app.ui.MusicButtonStatus
import rocket.SmallRocketDataBean
import app.data.MiscUtils
import app.dispatch.TaskRunnable
import app.search.adapter.MultiTextWatcher
import scan.LocalScanCallback
import tv.danmaku.android.log.BLog
import app.message.Message2
import app.phone.CodeInputViews
import app.zenretix.RemoveVideosCallback
import app.login2.DialogBannedBinding
import app.webbridge.XBWebInterface
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * A deferred task; [kind] selects which action runs against [target] and [payload].
 */
class DispatchTaskLambda(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Function0<Any> {

    /**
     * Builds a kind 9 task, which runs the closure against the database and logs any exception
     * instead of throwing it.
     */
    constructor(task: (DatabaseProxy) -> Unit, database: DatabaseProxy) : this(
        kind = 9,
        target = task,
        payload = database
    )

    /**
     * Builds a kind 11 task, which hands the action to whenActive on the given owner.
     */
    constructor(owner: LifecycleOwner, action: (Any?) -> Unit) : this(
        kind = 11,
        target = owner,
        payload = action
    )

    /**
     * Builds a kind 4 task, which schedules the action on the seat's gif view one second later.
     */
    constructor(seatView: SeatView, action: () -> Unit) : this(
        kind = 4,
        target = seatView,
        payload = action
    )

    /**
     * Countdown kinds (13, 14, 15, 21, 22 and the else branch) return true when their counter
     * reaches zero and false before that; all others return Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Reaches the music box dialog through the adapter's player, toggles playback
                // there, then shows the pause status on the row's button.
                val player = (target as MusicListAdapter2).player
                val musicBoxDialog = player.owner
                (musicBoxDialog as RoomMusicBoxDialog).togglePlayPause()
                val statusButton = (payload as MusicViewHolder2).musicButton
                statusButton.status = MusicButtonStatus.STATUS_PAUSE
            }

            1 -> {
                val manager = target as GiftEffectManager
                // Each call adds one to the shared counter, and the queue advances only when the
                // count reaches the threshold in payload; with a threshold of 3, the third call
                // resets the count to 0 and runs the oldest entrance.
                if (manager.counter.incrementAndGet() >= (payload as Ref.IntRef).element) {
                    manager.counter.set(0)
                    // An empty list yields null, so nothing runs and removeAt never throws.
                    val entrance = manager.entranceList.takeIf { it.isNotEmpty() }?.removeAt(0)
                    entrance?.run()
                }
            }

            2 -> {
                // The cast only checks the target type; this branch just logs the icon URL of the
                // broadcast that failed to animate.
                target as GiftEffectManager
                val giftIconUrl = (payload as SendGiftBroadcast).giftIconUrl
                BLog.w("tag_simple_gift", "simpleAnimation SendGiftBroadcast fail: url=$giftIconUrl")
            }

            3 -> {
                target as GiftEffectManager
                val giftUrl = (payload as SyviNexGiftBroadcast).giftUrl
                BLog.w("tag_simple_gift", "simpleAnimation SyviNexGiftBroadcast fail: url=$giftUrl")
            }

            4 -> {
                val seatView = target as SeatView
                // Throws if the seat view has no gif view; otherwise the action runs through
                // TaskRunnable 1000 ms after this call.
                val gifView = seatView.gifView!!
                gifView.postDelayed(TaskRunnable(seatView, payload as () -> Unit), 1000)
            }

            5 -> {
                (target as Function0<*>).invoke()
                val seatView = payload as SeatView
                // The target action runs first, and only then is the number switcher update
                // posted, 1400 ms later.
                seatView.drawNumberSwitcher.postDelayed(ActionRunnable(seatView, 10), 1400)
            }

            6 -> {
                // The payload action runs only for a non-null URL that has at least one
                // non-whitespace character.
                val url = target as String?
                if (url != null && url.isNotBlank()) {
                    (payload as Function0<*>).invoke()
                }
            }

            7 -> {
                val item = target as SmallRocketDataBean
                // The item is marked as a new round before it reaches the rocket view, so
                // showRocket sees the flag already set.
                item.isNewRound = true
                (payload as RoomTemplateFragment).rocketView.showRocket(item)
            }

            8 -> {
                // Opens the store page of this app, optionally limited to the app named by
                // payload.
                val context = (target as XBWebInterface).activity
                val targetPackage = payload as String?
                val appPackageName = AppContext.applicationId
                try {
                    // An empty application id skips the launch entirely.
                    if (!TextUtils.isEmpty(appPackageName)) {
                        val uri = Uri.parse("market://details?id=$appPackageName")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        if (!TextUtils.isEmpty(targetPackage)) {
                            // An empty or null target package leaves the intent open to any app
                            // that handles market URIs.
                            intent.setPackage(targetPackage)
                        }
                        // The flag lets startActivity run from a context that may not be an
                        // Activity task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // A failed launch, such as no app handling the URI, is printed and swallowed.
                    e.printStackTrace()
                }
            }

            9 -> {
                try {
                    val closure = target as (DatabaseProxy) -> Unit
                    closure.invoke(payload as DatabaseProxy)
                } catch (e: Exception) {
                    // Failures of the write closure stop here and are logged, so the caller never
                    // sees them.
                    Log.e("l", "db error failed to execute db write task", e)
                }
            }

            10 -> {
                val fragment = target as VideoSetDetailSelectFragment
                // Nothing is removed while the video set has no value.
                val videoSet = fragment.videoSetInfo.value
                if (videoSet != null) {
                    val ids = payload as ArrayList<Int>
                    // The removal callback is wrapped so it runs only while the fragment is
                    // active, then passed with the set and the ids to the remove request.
                    val callback = fragment.createActionWhenActive(RemoveVideosCallback(ids))
                    Models.cinemaModel.removeMyAdded(ids, ResultCallback2(videoSet, 1, ids, callback))
                }
            }

            11 -> {
                (target as LifecycleOwner).whenActive(payload as (Any?) -> Unit)
            }

            12 -> {
                (target as LifecycleOwner).whenActive(payload as (Any?) -> Unit)
            }

            13 -> {
                (target as Function0<*>).invoke()
                val counter = payload as Ref.IntRef
                // The target action runs on every call before the decrement; starting from 2, the
                // first call returns false and the second returns true.
                return --counter.element <= 0
            }

            14 -> {
                val counter = target as Ref.IntRef
                // The counter is decremented before the test; a count of 1 ends the countdown on
                // this call.
                val remaining = --counter.element
                val fragment = payload as VerifyPhoneBindingFragment
                if (remaining <= 0) {
                    // When time is up the view becomes clickable again with its reset text and
                    // color, and true ends the countdown.
                    val sendCodeView = fragment.binding.authenticationClick as TextView?
                    if (sendCodeView != null) {
                        sendCodeView.text = "重新获取"
                        (fragment.binding.authenticationClick as TextView).isClickable = true
                        (fragment.binding.authenticationClick as TextView).setTextColor(Color.parseColor("#596DDD"))
                    }
                    return true
                } else {
                    (fragment.binding.authenticationClick as TextView).text = "倒计时${counter.element}"
                    return false
                }
            }

            15 -> {
                val counter = target as Ref.IntRef
                // The same countdown as kind 14, but it reads the code-input views and null-checks
                // the view on both paths.
                val remaining = --counter.element
                val binding = payload as CodeInputViews
                if (remaining <= 0) {
                    val textView = binding.authenticationClick as TextView?
                    if (textView != null) {
                        textView.text = "重新获取"
                        val view = binding.authenticationClick as TextView
                        view.isClickable = true
                        view.setTextColor(Color.parseColor("#596DDD"))
                    }
                    return true
                } else {
                    val textView = binding.authenticationClick as TextView?
                    if (textView != null) {
                        textView.text = "倒计时${counter.element}"
                    }
                    return false
                }
            }

            // Submits the input text.
            16 -> {
                val dialog = target as InputTextDialog
                val editText = (payload as DialogInputTextBinding).input
                // The text is submitted when the dialog is enabled, even if empty, or when the
                // field has any text; otherwise the dialog stays open.
                if (dialog.enabled || !TextUtils.isEmpty(editText.text)) {
                    dialog.callback?.invoke(editText.text.toString())
                    dialog.dismiss()
                }
            }

            17 -> {
                val controller = target as MessageCardController
                // The card is shown only when the host activity allows it and the persisted shown
                // flag is still false.
                if ((controller.hostActivity as MessageCardHost).shouldShowMessageCard() &&
                    !Persistent.messageCardShown
                ) {
                    val cardView = controller.cardView
                    val message = payload as Message2
                    // Three cases: no card view yet, so create and attach it; a hidden card, so
                    // rebind and show; a visible card, so rebind and restart its hide timer.
                    if (cardView == null) {
                        val activity = controller.activity
                        val messageCardView = MessageCardView(activity)
                        controller.cardView = messageCardView
                        messageCardView.clickListener = MessageCardClickHandler(controller, message)
                        val window = activity.window
                        if (window != null) {
                            val decorView = window.decorView
                            if (decorView != null) {
                                // Full width, height wrapping the content, added on top of the
                                // decor view when the decor view is a ViewGroup.
                                controller.cardView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                                if (decorView is ViewGroup) {
                                    decorView.addView(controller.cardView)
                                }
                            }
                        }
                        // Bind and showCard run even when the window or decor view is missing and
                        // the new view was never attached.
                        controller.cardView?.bind(message)
                        controller.showCard()
                    } else if (cardView.visibility == View.GONE) {
                        controller.cardView?.bind(message)
                        controller.showCard()
                    } else {
                        controller.cardView?.bind(message)
                        val hideRunnable = controller.hideRunnable
                        // Removing the pending hide before reposting gives each new message a full
                        // 4000 ms on screen.
                        controller.cardView?.removeCallbacks(hideRunnable)
                        controller.cardView?.postDelayed(hideRunnable, 4000)
                    }
                }
            }

            18 -> {
                val dialog = target as FamilySettingInputDialog
                // All three fields start from the current values, and only the one chosen by the
                // field ordinal takes the edited text; the icon URL always stays unchanged.
                var familyName = dialog.result.name
                var description = dialog.result.declaration
                var notice = dialog.result.announcement
                when ((payload as FamilyField).ordinal) {
                    0 -> familyName = (dialog.binding.editText as EditText).text.toString()
                    1 -> description = (dialog.binding.editText as EditText).text.toString()
                    2 -> notice = (dialog.binding.editText as EditText).text.toString()
                }
                (dialog.binding.button as Button).text = dialog.getString(R.string.modifying)
                (dialog.binding.button as Button).isClickable = false
                // The button is already disabled and relabeled, so repeat taps cannot send the
                // request again while it is pending.
                Models.familyModel.modifyFamilyInfo(
                    familyName,
                    dialog.result.iconUrl,
                    description,
                    notice,
                    FamilyCallback(dialog),
                    FamilyCallbackLambda(dialog, 8)
                )
            }

            19 -> {
                val textView = target as TextView
                val dialog = payload as FamilySettingInputDialog
                // With an input limit of 20, a 21-character entry shows 21/20 in red, and 20
                // characters stay in the dark color.
                textView.text = "${(dialog.binding.editText as EditText).text.length}/${dialog.inputType}"
                val color = if ((dialog.binding.editText as EditText).text.length > dialog.inputType) "#ff0000" else "#333333"
                textView.setTextColor(Color.parseColor(color))
            }

            20 -> {
                val dialog = target as BannedDialog
                val binding = payload as DialogBannedBinding
                // Each of the three check icons mirrors its LiveData value; a null value throws on
                // the non-null assertion.
                if (dialog.mobileChecked.value!!) {
                    binding.mobileCheck.setImageResource(R.drawable.banned_sel)
                } else {
                    binding.mobileCheck.setImageResource(R.drawable.banned_no_sel)
                }
                if (dialog.deviceChecked.value!!) {
                    binding.deviceCheck.setImageResource(R.drawable.banned_sel)
                } else {
                    binding.deviceCheck.setImageResource(R.drawable.banned_no_sel)
                }
                if (dialog.ipChecked.value!!) {
                    binding.ipCheck.setImageResource(R.drawable.banned_sel)
                } else {
                    binding.ipCheck.setImageResource(R.drawable.banned_no_sel)
                }
            }

            21 -> {
                val counter = target as Ref.IntRef
                val remaining = --counter.element
                // The same countdown as kind 14, with text taken from string resources; when it
                // ends, only the text and color are reset.
                val fragment = payload as BobaLoginFragment
                if (remaining <= 0) {
                    val sendCodeView: TextView? = fragment.binding.countText
                    if (sendCodeView != null) {
                        sendCodeView.text = fragment.resources.getString(R.string.login_fragment_re_get)
                        fragment.binding.countText.setTextColor(Color.parseColor("#596DDD"))
                    }
                    return true
                } else {
                    val sendCodeView: TextView? = fragment.binding.countText
                    if (sendCodeView != null) {
                        sendCodeView.text =
                            fragment.resources.getString(R.string.dialog_channel_score_board_countdown) + counter.element
                    }
                    return false
                }
            }

            22 -> {
                val counter = target as Ref.IntRef
                val remaining = --counter.element
                // The same resource-based countdown as kind 21, driving the send-code view of the
                // login dialog.
                val dialog = payload as LoginDialog
                if (remaining <= 0) {
                    val sendCodeView: TextView? = dialog.binding.sendCodeView
                    if (sendCodeView != null) {
                        sendCodeView.text = dialog.resources.getString(R.string.login_fragment_re_get)
                        dialog.binding.sendCodeView.setTextColor(Color.parseColor("#596DDD"))
                    }
                    return true
                } else {
                    val sendCodeView: TextView? = dialog.binding.sendCodeView
                    if (sendCodeView != null) {
                        sendCodeView.text = dialog.resources.getString(R.string.count_down) + counter.element
                    }
                    return false
                }
            }

            23 -> {
                (target as FloatBallManager).showPending = true
                // On a ROM that this check detects, a vendor permission screen is tried first,
                // with the generic overlay settings as a fallback.
                val isFlyme = MiscUtils.isFlymeRom()
                val activity = payload as Activity
                if (isFlyme) {
                    try {
                        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
                        intent.putExtra("packageName", activity.packageName)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        try {
                            Log.e("MeizuUtils", "获取悬浮窗权限, 打开AppSecActivity失败, " + Log.getStackTraceString(e))
                            // Reached only when the vendor screen fails to open; if this also
                            // fails, both errors are logged and nothing is thrown.
                            MiscUtils.openOverlayPermissionSettings(activity)
                        } catch (e2: Exception) {
                            Log.e("MeizuUtils", "获取悬浮窗权限失败, 通用获取方法失败, " + Log.getStackTraceString(e2))
                        }
                    }
                } else {
                    try {
                        MiscUtils.openOverlayPermissionSettings(activity)
                    } catch (e: Exception) {
                        Log.e("FloatWindowManager", Log.getStackTraceString(e))
                    }
                }
            }

            24 -> {
                val throttle = target as LocalScanCallback
                val bean = payload as MusicViewModel.LocalMusicInfoBean
                // Every scanned item is added to the shared list; the throttle limits only the
                // notification.
                LocalMusicManagerProvider.get().localMusicList.add(bean)
                val currentTimeMillis = System.currentTimeMillis()
                // Notify at most once every 500 ms
                if (currentTimeMillis - throttle.lastTimeMillis > 500L) {
                    throttle.lastTimeMillis = currentTimeMillis
                    (throttle.manager as MusicDownloadManager).dispatchCallback(194, true)
                }
            }

            25 -> {
                (target as TextView).removeTextChangedListener(payload as MultiTextWatcher)
            }

            else -> {
                val instance = Calendar.getInstance()
                val remainingSeconds = target as Ref.LongRef
                // The remaining seconds become an epoch instant, so formatting them in UTC reads
                // as a duration; 3725 seconds shows 01:02:05.
                instance.timeInMillis = remainingSeconds.element * 1000
                val time = instance.time
                // Remaining seconds shown as a duration
                val formatter = SimpleDateFormat("HH:mm:ss")
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val formatted = formatter.format(time)
                val activity = payload as RoomActivity
                val rectifyTimeView = activity.roomRectifyTime
                val applicationContext = ViewFinder.getApp().applicationContext
                val title = applicationContext.resources.getString(R.string.boba_room_rectify_countdown_title)
                rectifyTimeView.text = title + formatted
                // The value shown is the count before this decrement; showing 00:00:01 brings the
                // count to 0, which hides the layout and returns true.
                remainingSeconds.element += -1L
                if (remainingSeconds.element <= 0L) {
                    activity.roomRectifyLl.visibility = View.GONE
                }
                return remainingSeconds.element <= 0L
            }
        }
        return Unit
    }
}
