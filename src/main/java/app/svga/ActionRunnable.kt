package app.svga

import database.DbHandlerHolder
import app.room.RoomCreateViewHolder
import app.pk.create.TextHolder
import app.util.recycler.hideKeyboard
import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import com.airbnb.lottie.LottieTask
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FileLruCache
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.installations.FirebaseInstallations
import com.aldavia.boba.common.VerifyEditText
import com.aldavia.boba.home.mine.syvinex.SendDressDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import java.io.File
import java.util.ArrayList

/**
 * Deferred work item on a single target; [opcode] selects which action runs.
 */
class ActionRunnable(
    private val target: Any?,
    private val opcode: Int
) : Runnable {
    /**
     * The target must have the type expected by the opcode, and every opcode above 28 or below 0
     * falls through to the last branch.
     */
    override fun run() {
        when (opcode) {
            // A null target is allowed here, and onError is then simply skipped.
            0 -> {
                (target as ParseCallback?)?.onError()
            }
            1 -> {
                val input = target as EditText
                (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input, 0)
            }
            2 -> {
                // The dialog may no longer be attached to an activity, in which case the follow
                // button is left untouched.
                val activity = (target as RoomMusicBoxDialog).activity as RoomActivity?
                if (activity != null) {
                    val follow = activity.getCurrentTemplate()?.getFollowButton()
                    follow?.visibility = View.VISIBLE
                }
            }
            3 -> {
                (target as RoomCreateViewHolder).nameInput.hideKeyboard()
            }
            4 -> {
                val verify = target as VerifyEditText
                // Focus is requested first because the input method only shows for the focused
                // view. Flag 2 is InputMethodManager.SHOW_FORCED, whereas opcode 1 passes no
                // flags.
                verify.inputView.requestFocus()
                (verify.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(verify.inputView, 2)
            }
            5 -> {
                // Masks the text shown in the field. The underlying text is unchanged.
                val method = PasswordTransformationMethod.getInstance()
                (target as TextView).transformationMethod = method
            }
            6 -> ViewObserver.a(target as ViewObserver)
            7 -> {
                (target as TextHolder).nameInput.hideKeyboard()
            }
            8 -> {
                val fragment = target as SendDressDialogFragment
                (fragment.binding.inputField as EditText).hideKeyboard()
            }
            9 -> {
                SmallSocketCardPopWindow.runScheduled(target as SmallSocketCardPopWindow)
            }
            10 -> {
                (target as SeatView).drawNumberContainer.visibility = View.GONE
            }
            11 -> {
                (target as DefaultTimeBar).d(false)
            }
            12 -> {
                (target as PlayerControlView).o()
            }
            13 -> {
                val holder = target as DbHandlerHolder
                // Passing null removes every pending callback and message on this handler. The
                // handler itself is not quit.
                holder.executorName = ""
                holder.handler.removeCallbacksAndMessages(null)
                Log.i("a", "db executor have been stopped")
            }
            14 -> {
                val task = target as LottieTask<Any?>
                val result = task.result
                val value = result?.value
                // A null result notifies no one. A result without a value goes to the failure
                // listeners with its exception.
                if (value != null) {
                    // Listeners are copied under the task lock so that a listener adding or
                    // removing listeners during onResult cannot break the iteration.
                    synchronized(task) {
                        for (listener in ArrayList(task.successListeners)) {
                            listener.onResult(value)
                        }
                    }
                } else if (result != null) {
                    task.notifyFailureListeners(result.exception)
                }
            }
            15 -> {
                AppEventQueue.c(target as FlushReason)
            }
            16 -> {
                UserDataStore.b(target as Bundle)
            }
            17 -> {
                AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)
            }
            18 -> {
                CodelessMatcher.a(target as CodelessMatcher)
            }
            19 -> {
                CancellationTokenSource.b(target as CancellationTokenSource)
            }
            20 -> {
                Task.g(target as TaskCompletionSource<Any?>)
            }
            21 -> {
                FacebookWebFallbackDialog.d(target as FacebookWebFallbackDialog)
            }
            22 -> {
                FetchedAppGateKeepersManager.a(target as FetchedAppGateKeepersManager.Callback)
            }
            23 -> {
                FetchedAppSettingsManager.c(target as FetchedAppSettingsManager.FetchedAppSettingsCallback)
            }
            24 -> {
                FileLruCache.b(target as Array<File>)
            }
            25 -> {
                FileLruCache.a(target as FileLruCache)
            }
            26 -> {
                DeviceAuthDialog.l(target as DeviceAuthDialog)
            }
            27 -> {
                ToolTipPopup.b(target as ToolTipPopup)
            }
            28 -> {
                WorkInitializer.b(target as WorkInitializer)
            }
            else -> {
                // Reached for any opcode not matched above, including negative values.
                FirebaseInstallations.a(target as FirebaseInstallations)
            }
        }
    }
}
