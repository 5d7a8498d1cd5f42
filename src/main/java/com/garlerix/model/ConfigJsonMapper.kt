/*
 * Serializes whatever config object it receives to JSON with a new Gson instance and passes the
 * string to onSuccess.
 */
package com.garlerix.model

import com.google.gson.Gson

/**
 * 把拿到的config对象用Gson转成JSON字符串后交给[onSuccess]。
 */
internal class ConfigJsonMapper(
    private val onSuccess: (String) -> Unit
) : Function1<Any?, Unit> {

    override fun invoke(config: Any?) {
        onSuccess(Gson().toJson(config))
    }
}
