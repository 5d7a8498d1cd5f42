/*
 * Bundles several unrelated callback roles in one class, with kind choosing the argument count
 * that call checks. It logs the outcome of an AppsFlyer request, shows a permission rationale
 * dialog tied to an activity's lifecycle, can end the process, clears lists and hands out request
 * objects that do nothing. The static reportApiError turns the details of a failed HTTP exchange
 * into an "api_error" statistics event.
 */
package app.analytics

import android.view.View
import app.room2.SelectDialog2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.appsflyer.attribution.AppsFlyerRequestListener
import com.aldavia.boba.app.RationaleDismissObserver
import com.aldavia.boba.log.statistics.StatisticsCenter

import alleren.rationale.PermissionDeniedAction
import alleren.rationale.SettingsOrRequestAction
import alleren.rationale.OperateItemClickListener

import app.util.CollectionUtil

import functions.VarargFunction
import hooks.ShutdownHook
import callback.NetworkState

import output.NoOpRequest
import output.Request
import output.RequestOutput
import output.RequestResult

import tv.danmaku.android.log.BLog

class ApiErrorReporter(val kind: Int) : ObjectResetter, NetworkState, RequestOutput, OperateItemClickListener, ShutdownHook, AppsFlyerRequestListener, VarargFunction {

    override fun onResult(result: RequestResult) {

    }

    override fun flush() {

    }

    override fun shutdown() {

    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Width and height are ignored, and every call returns a new NoOpRequest.
     */
    override fun createRequest(width: Int, height: Int): Request {
        return NoOpRequest()
    }

    override fun onError(errorCode: Int, errorDesc: String) {
        // trimIndent strips the shared indentation and the blank first and last lines, so code 3
        // with description "timeout" logs four lines: onError, Launch failed to be sent:, Error
        // code: 3, Error description: timeout.
        BLog.d(
            "BobaAppsFlyer", """
                        onError
                        Launch failed to be sent:
                        Error code: $errorCode
                        Error description: $errorDesc
                        """.trimIndent()
        )
    }

    override fun onSuccess() {
        BLog.d("BobaAppsFlyer", "onSuccess")
    }

    override fun showRationaleDialog(
        activity: FragmentActivity,
        title: String?,
        message: CharSequence,
        negativeText: CharSequence,
        sureAction: PermissionDeniedAction,
        positiveText: CharSequence,
        cancelAction: SettingsOrRequestAction,
        destroyedAction: PermissionDeniedAction,
    ) {
        // A destroyed activity cannot host a dialog, so destroyedAction runs instead of showing
        // one and the method returns at once.
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            destroyedAction.invoke()
            return
        }
        SelectDialog2(activity).apply {
            setTitle(title)
            setContentText(message)
            setSureText(negativeText)
            sureListener = View.OnClickListener { sureAction.invoke() }
            setCancelText(positiveText)
            cancelListener = View.OnClickListener { cancelAction.invoke() }
            // With back presses and outside touches disabled, the dialog is closed through its two
            // button listeners.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
            // The observer is added only after show and gets this dialog and destroyedAction, so
            // later lifecycle changes of the activity can reach the open dialog.
            activity.lifecycle.addObserver(
                RationaleDismissObserver(this, destroyedAction)
            )
        }
    }

    override fun exitApp(feedback: Boolean) {
        // The process ends with status 0 only when feedback is true; false leaves the call with no
        // effect.
        if (feedback) {
            System.exit(0)
        }
    }

    override fun call(vararg args: Any?): Any? {
        // kind sets the arity checked here: 7 needs 9 arguments, 8 needs 4, 9 needs 6 and any
        // other value needs 8; a wrong count throws IllegalArgumentException.
        when (kind) {
            7 -> {
                if (args.size != 9) {
                    throw IllegalArgumentException("Func9 expecting 9 arguments.")
                }
                throw NullPointerException()
            }

            8 -> {
                if (args.size != 4) {
                    throw IllegalArgumentException("Func4 expecting 4 arguments.")
                }
                throw NullPointerException()
            }

            9 -> {
                if (args.size != 6) {
                    throw IllegalArgumentException("Func6 expecting 6 arguments.")
                }
                throw NullPointerException()
            }

            else -> {
                if (args.size != 8) {
                    throw IllegalArgumentException("Func8 expecting 8 arguments.")
                }
                throw NullPointerException()
            }
        }
    }

    /**
     * The argument must be a MutableList; null or any other type fails the cast and throws instead
     * of clearing.
     */
    override fun clearList(list: Any?) {
        (list as MutableList<*>).clear()
    }


    companion object {
        @JvmStatic
        fun reportApiError(
            method: String,
            url: String?,
            requestHeaders: String?,
            statusCode: Int,
            requestBody: String?,
            responseHeaders: String?,
            responseBody: String?,
            exceptionStack: String?,
        ) {
            // Any of the strings may be null and statusCode stays an Int, so a GET answered with
            // 500 yields method "GET" and status_code 500 next to the headers, bodies and stack.
            val params =
                CollectionUtil.mapOf(
                    Pair("method", method),
                    Pair("url", url),
                    Pair("request_headers", requestHeaders),
                    Pair("request_body", requestBody),
                    Pair("response_headers", responseHeaders),
                    Pair("response_body", responseBody),
                    Pair("status_code", statusCode),
                    Pair("exception_stack", exceptionStack),
                )
            StatisticsCenter.addEvent("api_error", params)
        }
    }
}
