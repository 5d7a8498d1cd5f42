/*
 * Runs one forwarding call chosen by opcode. The target passed at construction is cast to the type
 * that opcode's branch expects and handed to a single library method, so each instance does one
 * job each time it is run. Opcode 14 is the only branch with its own logic: it reports a finished
 * animation task's result to that task's listeners.
 */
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
 * The opcodes 0, 6, 11, 12, 14 to 28 and the else branch that stood in ActionRunnable.run, moved
 * here: they forward to library internals (an animation parser's error callback, a media UI's time
 * bar and controls, an animation task's listeners, a social SDK's event, login and cache internals,
 * a transport scheduler and an installations service) whose types are not in the program, and
 * nothing makes an ActionRunnable of these opcodes, so this file stays out of the build.
 */
class ActionRunnableLibraryRoles(
    private val target: Any?,
    private val opcode: Int
) : Runnable {
    /**
     * The casts are unchecked against the opcode. A target of the wrong type throws
     * ClassCastException, and a null target throws in every branch except opcode 0.
     */
    override fun run() {
        when (opcode) {
            // This is the only branch that accepts a null target; with null, nothing happens.
            0 -> {
                (target as ParseCallback?)?.onError()
            }
            6 -> ViewObserver.a(target as ViewObserver)
            11 -> {
                (target as DefaultTimeBar).d(false)
            }
            12 -> {
                (target as PlayerControlView).o()
            }
            14 -> {
                val task = target as LottieTask<Any?>
                // A null result means the task has no outcome yet, so neither success nor failure
                // listeners are told anything.
                val result = task.result
                val value = result?.value
                // A result with a value is a success. For example, a value of 5 is passed to each
                // success listener.
                if (value != null) {
                    synchronized(task) {
                        // The listeners are iterated over a copy, taken while holding the task's
                        // lock. A listener that adds or removes listeners during onResult then
                        // cannot disturb the loop.
                        for (listener in ArrayList(task.successListeners)) {
                            listener.onResult(value)
                        }
                    }
                } else if (result != null) {
                    // A result without a value carries the failure, and its exception goes to the
                    // failure listeners. This call is made outside the synchronized block.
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
                // Here the target is an array of files, not a single object.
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
                // Every opcode without its own branch ends here, including 1 to 5, 7 to 10, 13,
                // anything above 28 and any negative value. The target must then be a
                // FirebaseInstallations.
                FirebaseInstallations.a(target as FirebaseInstallations)
            }
        }
    }
}
