package com.google.android.gms.ads.identifier

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garlerix.model.ResultCode
import com.garlerix.model.ServerBase
import com.garlerix.model.ServerResponse
import rx.Observable
import rx.functions.Action1

/**
 * The app's merged helpers (request bodies, response
 * failures, view models, toasts, inflaters).
 */
object AppHelpers {

    /** Appends the response message and the separator; reportFailure appends the data and reports. */
    @JvmStatic
    fun appendMessage(response: ServerResponse<*>, builder: StringBuilder, separator: String): StringBuilder {
        builder.append(response.msg)
        builder.append(separator)
        return builder
    }

    /** Ends the message that appendMessage began with the response data and hands it to onFailure. */
    @JvmStatic
    fun reportFailure(
        response: ServerResponse<*>,
        begun: StringBuilder,
        builder: StringBuilder,
        onFailure: (ResultCode, String) -> Unit,
        code: ResultCode
    ) {
        begun.append(response.data)
        onFailure(code, builder.toString())
    }

    /** The request body: the server's Gson writes the value as JSON. */
    @JvmStatic
    fun toJsonBody(server: ServerBase, value: Any?, expression: String): String {
        return checkNotNull(server.gson.toJson(value)) { expression }
    }

    /**
     * Subscribes the response action; a transport error reaches failure as
     * (ResultCode.EXCEPTION.code, the error's message).
     */
    @JvmStatic
    fun <T> subscribe(failure: Function2<Nothing, Nothing, Any?>, observable: Observable<T>, action: Action1<in T>) {
        @Suppress("UNCHECKED_CAST")
        val onFailure = failure as Function2<Any?, Any?, Any?>
        observable.subscribe(action, Action1<Throwable> { error ->
            onFailure(ResultCode.EXCEPTION.code, error.message ?: "")
        })
    }

    /** The activity's view model of that class, made by the given factory. */
    @JvmStatic
    fun <T : ViewModel> factoryViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T {
        return ViewModelProvider(owner, factory).get(modelClass)
    }

    /** The activity's view model of that class, made by the default factory. */
    @JvmStatic
    fun <T : ViewModel> defaultViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        return ViewModelProvider(owner).get(modelClass)
    }

    /** Shows the string resource as a short toast. */
    @JvmStatic
    fun showToast(context: Context, resId: Int, expression: String) {
        val text = checkNotNull(context.getString(resId)) { expression }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** The inflater of the parent's context. */
    @JvmStatic
    fun inflaterOf(parent: ViewGroup, name: String): LayoutInflater {
        checkNotNull(parent) { name }
        return LayoutInflater.from(parent.context)
    }

    /** Checks both callbacks are given and returns value. */
    @JvmStatic
    fun checkCallbacks(firstName: String, secondName: String, value: Int, first: Any?, second: Any?): Int {
        checkNotNull(first) { firstName }
        checkNotNull(second) { secondName }
        return value
    }
}
