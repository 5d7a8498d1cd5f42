/*
 * Ten library callback interfaces are served by one object that holds a target and a mode number.
 * Each callback method casts the target to the type its role needs and forwards it, with the
 * callback's argument, to a library function. Where one interface serves several roles, the mode
 * picks the branch, and any mode not listed falls to the last branch. The caller must pair the
 * mode with a target of the matching type, because a mismatch throws ClassCastException at the
 * cast. The call method is the only one that builds a request itself rather than forwarding.
 */
package app.room.dialog

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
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
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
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

/**
 * The roles that stood in CallbackAdapter2, moved here: they forward to libraries' internals (an
 * open chat terms call, transport scheduling, crash report deferrals and tasks, sign-in and game
 * dialog results, profile pictures, state listeners) that nothing in the program creates (the only
 * caller of mode 3 is the copied token client in auth/, which nothing uses), so this file stays out
 * of the build.
 */
class CallbackAdapter2LibraryRoles(val target: Any, private val mode: Int) :
    ApiCall,
    DaemonRequest.Callback,
    LoginClient.OnCompletedListener,
    ActivityResultCallback<ActivityResult>,
    ImageRequest.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    EventAction,
    ListenerEvent {

    /**
     * Needs an OpenChatApiClient as target: it joins the two path segments onto the client's base
     * URI, takes headers from the token, sends no query parameters, and parses the GET reply with
     * the client's agreement status parser.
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
     * Mode 19 cleans up the event store and 20 loads the client metrics. Any mode other than 19,
     * 20 or 21 (say 22) reaches the WorkInitializer branch.
     */
    override fun execute(): Any? = when (mode) {
        19 -> (target as EventStore).cleanUp()
        20 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        21 -> Uploader.c(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    /**
     * Mode 23 hands the proxy and the provider on; every other mode expects the target to be a
     * String.
     */
    override fun handle(provider: Provider<Any?>) {
        when (mode) {
            23 -> CrashlyticsNativeComponentDeferredProxy.c(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> CrashlyticsNativeComponentDeferredProxy.b(target as String, provider)
        }
    }

    /**
     * The listener argument must be a StateListener. Mode 28 delivers the target as StateInfo, and
     * any other mode delivers it as StateEvent.
     */
    override fun invoke(listener: Any?) {
        val stateListener = listener as StateListener
        when (mode) {
            28 -> stateListener.onStateInfo(target as StateInfo)
            else -> stateListener.onStateEvent(target as StateEvent)
        }
    }

    /**
     * The target is cast to a function type, which the runtime cannot check because of generic
     * erasure, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        LoginFragment.k(target as (ActivityResult) -> Unit, result)
    }

    /**
     * For this GraphResponse overload, 13 goes to the choose dialog, 14 to the create dialog and
     * any other mode to the switch dialog.
     */
    override fun onCompleted(response: GraphResponse) {
        when (mode) {
            13 -> ContextChooseDialog.a(target as ContextChooseDialog, response)
            14 -> ContextCreateDialog.b(target as ContextCreateDialog, response)
            else -> ContextSwitchDialog.a(target as ContextSwitchDialog, response)
        }
    }

    /**
     * Mode 25 needs a SessionReportingCoordinator target; any other mode needs a CountDownLatch.
     */
    override fun then(task: Task<Any?>): Any? = when (mode) {
        25 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        else -> Utils.c(target as CountDownLatch, task)
    }

    /**
     * The response may be null and is passed on unchanged.
     */
    override fun onCompleted(response: ImageResponse?) {
        ProfilePictureView.a(target as ProfilePictureView, response)
    }

    /**
     * The three onCompleted overloads are told apart by parameter type, not by mode.
     */
    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.l(target as LoginFragment, result)
    }
}
