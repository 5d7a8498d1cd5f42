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
 * The app's merged helpers that the decompiled files call as a_2 (request bodies, response
 * failures, view models, toasts, inflaters).
 */
object a_2 {

    /** Appends the response message and the separator; y appends the data and reports. */
    @JvmStatic
    fun j(response: ServerResponse<*>, builder: StringBuilder, separator: String): StringBuilder {
        builder.append(response.msg)
        builder.append(separator)
        return builder
    }

    /** Ends the message that j began with the response data and hands it to onFailure. */
    @JvmStatic
    fun y(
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
    fun q(server: ServerBase, value: Any?, expression: String): String {
        return checkNotNull(server.gson.toJson(value)) { expression }
    }

    /**
     * Subscribes the response action; a transport error reaches failure as
     * (ResultCode.EXCEPTION.code, the error's message).
     */
    @JvmStatic
    fun <T> t(failure: Function2<Nothing, Nothing, Any?>, observable: Observable<T>, action: Action1<in T>) {
        @Suppress("UNCHECKED_CAST")
        val onFailure = failure as Function2<Any?, Any?, Any?>
        observable.subscribe(action, Action1<Throwable> { error ->
            onFailure(ResultCode.EXCEPTION.code, error.message ?: "")
        })
    }

    /** The same subscription as t. */
    @JvmStatic
    fun <T> x(failure: Function2<Nothing, Nothing, Any?>, observable: Observable<T>, action: Action1<in T>) {
        t(failure, observable, action)
    }

    /** The activity's view model of that class, made by the given factory. */
    @JvmStatic
    fun <T : ViewModel> h(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T {
        return ViewModelProvider(owner, factory).get(modelClass)
    }

    /** The activity's view model of that class, made by the default factory. */
    @JvmStatic
    fun <T : ViewModel> i(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        return ViewModelProvider(owner).get(modelClass)
    }

    /** Shows the string resource as a short toast. */
    @JvmStatic
    fun u(context: Context, resId: Int, expression: String) {
        val text = checkNotNull(context.getString(resId)) { expression }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** The inflater of the parent's context. */
    @JvmStatic
    fun g(parent: ViewGroup, name: String): LayoutInflater {
        checkNotNull(parent) { name }
        return LayoutInflater.from(parent.context)
    }

    /** Checks both callbacks are given and returns value. */
    @JvmStatic
    fun k(firstName: String, secondName: String, value: Int, first: Any?, second: Any?): Int {
        checkNotNull(first) { firstName }
        checkNotNull(second) { secondName }
        return value
    }
}
