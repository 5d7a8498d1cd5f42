/*
 * Holds one shared OkHttpClient.Builder behind a lazily created singleton and builds clients from
 * it. Callers add their interceptors first. client() then sets retry and 20-second timeouts and
 * appends a CommonInterceptor and an interceptor that replaces each response body with its
 * AES-decoded bytes and logs failed requests. client() changes the same builder, so each call adds
 * both interceptors again.
 */
package com.garlerix.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config.AppContext
import app.log.CommonInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import tv.danmaku.android.log.BLog

class OKHttpWrapper {

    private var builder = OkHttpClient.Builder()

    fun addInterceptor(interceptor: Interceptor) {
        builder.addInterceptor(interceptor)
    }

    fun addNetworkInterceptor(interceptor: Interceptor) {
        builder.addNetworkInterceptor(interceptor)
    }

    fun client(): OkHttpClient {
        AppContext.isDebug()
        AppContext.isDebug()
        val commonInterceptor = CommonInterceptor(1)
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(20, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        // Application interceptors run in the order they were added, so ones added before client()
        // see the request first, and the decoding interceptor runs last.
        addInterceptor(commonInterceptor)
        // 解密响应体，并记录失败的请求
        addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val realInterceptorChain = chain as RealInterceptorChain
                try {
                    val request = realInterceptorChain.request()
                    // The request is sent before the body cast below, so a request whose body is
                    // null or not a CustomizedRequestBody still reaches the server and then fails
                    // with a logged exception.
                    val proceed = realInterceptorChain.proceed(request)
                    val body = request.body
                    val key = (body as ServerBase.CustomizedRequestBody).key
                    val body2 = proceed.body
                    try {
                        // Reading the bytes consumes the original body, which is why a new
                        // response is built below; when decoding returns null, the raw bytes, or
                        // else an empty array, are used instead.
                        val bytes = body2?.bytes()
                        val bytes2 = AesUtil.deCode(bytes, key)
                        // An HTTP error only logs the status code; the body is still returned,
                        // decoded when possible.
                        if (!proceed.isSuccessful) {
                            BLog.e(
                                "ServerBase",
                                "request.fail code=" + proceed.code + " url=" + realInterceptorChain.request().url
                            )
                        } else {
                            val resp = String(bytes2 ?: bytes ?: ByteArray(0), Charsets.UTF_8)
                            // A successful body must parse as a ServerResponse JSON; a parse
                            // failure goes to the outer handler, which logs and rethrows it, so
                            // the call fails.
                            val r = Gson().fromJson<ServerResponse<Any>>(
                                resp,
                                object :
                                    TypeToken<ServerResponse<Any>>() {
                                }.type
                            )
                            // A nonzero business code is logged with the full response text, but
                            // the response is still passed on.
                            if (r.code != 0) {
                                BLog.e(
                                    "ServerBase",
                                    "request.fail url=" + realInterceptorChain.request().url + " resp=" + resp
                                )
                            }
                        }
                        val proceed2 = proceed.newBuilder()
                        proceed2.body(
                            (bytes2 ?: bytes ?: ByteArray(0)).toResponseBody(body2?.contentType())
                        )
                        return proceed2.build()
                    } catch (e: Exception) {
                        throw e
                    }
                } catch (e2: Exception) {
                    // Any failure, including one from proceed, is logged with the URL and rethrown
                    // to the caller.
                    BLog.e(
                        "ServerBase",
                        "request.fail url=" + realInterceptorChain.request().url,
                        e2
                    )
                    throw e2
                }
            }
        })
        return builder.build()
    }

    companion object {
        @Volatile private var wrapper: OKHttpWrapper? = null

        /**
         * Double-checked locking: the volatile field is read once outside the lock and again
         * inside it, so only one wrapper is created even when several threads make the first call
         * at once.
         */
        fun get(): OKHttpWrapper {
            var o: OKHttpWrapper? = wrapper
            if (o == null) {
                synchronized(this) {
                    run {
                        o = wrapper
                        if (o == null) {
                            o = OKHttpWrapper().also { wrapper = it }
                        }
                    }
                    return o!!
                }
            }
            return o!!
        }
    }
}
