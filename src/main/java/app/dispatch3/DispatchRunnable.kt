/*
 * Runs one UI or startup action per kind when the runnable executes, usually after being posted so
 * the target's views exist. Most kinds ask the input method service to show the keyboard for a
 * field owned by the target. Other kinds include animating a message card out, a fixed-ball
 * schedule tick, finishing a match dialog and joining a room, relabelling a pendant button, and
 * starting network monitoring plus a device-info log for the application. A kind with no branch
 * does nothing.
 */
package app.dispatch3

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import app.chat2.DialogInputTextBinding
import app.adapter3.MatchSuccessDialog
import app.anim.CardAnimationListener
import app.chat.model.ChatInfoDao
import app.channel.ChannelIdReader
import androidx.core.content.ContextCompat
import app.core.AppNavigator
import app.adapter.TeenModePasswordBinding
import app.network2.ConnectivityReceiver
import app.network2.NetworkMonitor
import app.room.dialog.DispatchTaskLambda
import app.room2.PendantObtainDialog
import app.boba.dispatch.DispatchLambda
import app.titlebar.SearchTitleBar
import app.util.recycler.showKeyboard
import com.aldavia.boba.R
import com.aldavia.boba.app.App
import com.aldavia.boba.home.chat.card.MessageCardController
import com.aldavia.boba.home.family.broadcaster.RenewalSignInputDialogFragment
import com.aldavia.boba.home.hall.match.MatchRandomImageView
import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.aldavia.boba.user.login.VerifySmsCodeActvity
import com.aldavia.boba.user.setting.EditRemarksDialogFragment
import com.aldavia.boba.user.setting.InputDialogFragment
import tv.danmaku.android.log.BLog

/**
 * Runs one of many unrelated actions chosen by kind. target must be the type that kind casts to,
 * or run() throws ClassCastException. The kinds 0, 2, 3, 5, 11 and 14 (media and banner library
 * internals) and the else branch (an activity recreate through the framework's hidden relaunch
 * methods) moved to DispatchRunnableLibraryRoles.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // The service is looked up from the view's own context, and the flags value 0 passes
            // no show options.
            1 -> (target as DialogInputTextBinding).run {
                view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ).let {
                    (it as InputMethodManager).showSoftInput(view, 0)
                }
            }
            // Only a non-null card that is currently VISIBLE is animated; a hidden or missing card
            // leaves the runnable with no effect.
            4 -> (target as MessageCardController).run {
                cardView?.also {
                    if (it.visibility == View.VISIBLE) {
                        val translateAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_top_out)
                        translateAnimation.interpolator = AccelerateInterpolator()
                        // The listener receives this controller, so it can act on the card once
                        // the push-out animation ends.
                        translateAnimation.setAnimationListener(CardAnimationListener(this, 1))
                        cardView?.startAnimation(translateAnimation)
                    }
                }
            }
            // showKeyboard here and in kinds 15, 19 and 21 is the shared recycler helper rather
            // than a direct InputMethodManager call.
            6 -> (target as RenewalSignInputDialogFragment).run {
                showKeyboard(binding.inputEdit)
            }
            7 -> (target as VerifySmsCodeActvity).run {
                binding.codeInput.run {
                    // Focus is made possible in touch mode first, because requestFocus on a view
                    // not focusable in touch mode is refused while the device is in touch mode,
                    // and the keyboard would then have no focused target.
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    (context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            8 -> (target as TeenModePasswordBinding).run {
                editPassword.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ).let {
                    (it as InputMethodManager).showSoftInput(editPassword, 0)
                }
            }
            // A detached fragment has a null context, and the safe cast and safe call then turn
            // this branch into a no-op instead of throwing.
            9 -> (target as EditRemarksDialogFragment).run {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { inputMethodManager ->
                    inputMethodManager.showSoftInput(binding.inputEdit, 0)
                }
            }
            10 -> (target as InputDialogFragment).run {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { inputMethodManager ->
                    inputMethodManager.showSoftInput(binding.thirdView, 0)
                }
            }
            // DispatchLambda is invoked as a function value with no arguments.
            12 -> (target as DispatchLambda)()
            13 -> (target as App).run {
                // The monitor's context is assigned first because the receiver registration below
                // reads it back through it.context.
                NetworkMonitor.getInstance().also {
                    it.context = applicationContext
                    it.refresh()
                    val connectivityReceiver = ConnectivityReceiver(it)
                    it.context.registerReceiver(connectivityReceiver, it.intentFilter, 2)
                }

                // The info log sits in its own try, so a failure reading the channel id or display
                // metrics only logs an error after monitoring is already registered.
                try {
                    BLog.i(
                        "appBaseInfo",
                        "\nversionCode:219004\nversionName:2.19.4\nChannel:" + ChannelIdReader.getChannelId(this) +
                                "\nbrand:" + Build.BRAND +
                                "\nmodel:" + Build.MODEL +
                                "\nAndroidVersion:" + Build.VERSION.SDK_INT +
                                "\nResolution:" + Resources.getSystem().displayMetrics.widthPixels + " x " +
                                Resources.getSystem().displayMetrics.heightPixels +
                                "\nHardware:" + Build.HARDWARE +
                                "\nBoard:" + Build.BOARD +
                                "\nABIs:" + Build.CPU_ABI +
                                "\n                    "
                    )
                } catch (exception: Exception) {
                    BLog.e("appBaseInfo", exception)
                }
            }
            15 -> (target as SearchTitleBar).run {
                showKeyboard(getInputView())
            }
            // The cast is unchecked; a target that is not a function throws when invoked.
            16 -> (target as () -> Any?)()
            17 -> (target as MatchRandomImageView).run {
                // The check on started lets a tick posted before the view stopped expire without
                // scheduling another ball.
                if (started) scheduleNextBall()
            }
            18 -> (target as MatchSuccessDialog).run {
                // The dialog is dismissed before navigation, and firstAvatarUrl is handed to
                // joinRoom as the room identifier; listener runs last and only when set.
                dismiss()
                val roomPeerId = firstAvatarUrl
                AppNavigator.joinRoom(context, roomPeerId, null, 12)
                listener?.invoke()
            }
            19 -> (target as ChatInfoDao).run {
                showKeyboard(inputEdit as EditText)
            }
            20 -> (target as PendantObtainDialog).run {
                // If the reference or the object it holds is null, the button text is left
                // unchanged.
                buttonRef?.get()?.let {
                    (it as Button).text = context.resources.getString(R.string.dialog_pendant_obtain_close) + "（0S）"
                }
            }
            21 -> (target as SelectPkChannelDialogFragment).run {
                showKeyboard(binding.inputView)
            }
        }
    }
}
