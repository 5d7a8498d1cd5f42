/*
 * Logs each OkHttp call and reports failed ones through ApiErrorReporter, then hands the response
 * back to the chain. intercept records the request's method, URL, headers as Gson JSON and, when
 * readable, its body text, then proceeds and times the call in uptime milliseconds. An IOException
 * from the network is logged, reported with status -1 and rethrown. Otherwise the response body is
 * buffered and checked: a JSON "code" other than 0, a non-2xx status without such a code, or a
 * skipped or zero-length body is logged and reported. Reports are sent only when logger is
 * non-null.
 */
package app.network

import okio.Buffer
import okio.GzipSource
import android.os.SystemClock
import app.config.AppContext
import com.blankj.utilcode.util.GsonUtils
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import org.json.JSONObject
import app.analytics.ApiErrorReporter
import tv.danmaku.android.log.BLog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody

/**
 * api log 拦截器
 */
class LoggingInterceptor(@JvmField val logger: ApiErrorReporter?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Taken before the request body is copied, so elapsedTime covers that copy as well as the
        // network round trip; uptime is used so wall-clock changes do not skew it.
        val beginUptimeMillis = SystemClock.uptimeMillis()
        val request = chain.request()
        val method = request.method
        val url = request.url.toString()
        val requestUrl = request.url
        // toMultimap keeps repeated header names together, e.g. two Accept headers become one key
        // with two values, which Gson writes as a JSON array.
        val requestHeadersMap = request.headers.toMultimap()
        val requestGson = GsonUtils.getGson()
            ?: throw NullPointerException("Argument 'gson' of type Gson (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it")
        val requestHeaders = requestGson.toJson(requestHeadersMap)
        // Stays null whenever the body is skipped or reading it throws; reports then send an empty
        // string instead.
        var requestBodyText: String? = null
        try {
            val requestBody = request.body
            // The outer branch is taken for any method other than POST or PUT, or whenever a body
            // exists; only a POST or PUT with a null body reaches the final else, while a GET
            // without a body falls to the empty-body case.
            requestBodyText = if (!method.equals("POST", true) && !method.equals("PUT", true) || requestBody != null) {
                val contentEncoding = request.headers["Content-Encoding"]
                // Only a missing, identity or gzip Content-Encoding lets the body be read; any
                // other value, e.g. br, leaves the text null.
                if (contentEncoding != null && !(contentEncoding.equals("identity", ignoreCase = true) || contentEncoding.equals("gzip", ignoreCase = true))) {
                    // 请求体编码未知
                    BLog.i("tag_api_log", "request body encoding unknown: method=$method, url=$requestUrl")
                    null
                } else if (requestBody != null && requestBody.isDuplex()) {
                    // 发起多路复用(Duplex)调用, 无法获取请求体
                    BLog.i("tag_api_log", "request is duplex: method=$method, url=$requestUrl")
                    null
                } else if (requestBody != null && requestBody.isOneShot()) {
                    // 发起一次性请求体(One-shot), 无法获取请求体
                    BLog.i("tag_api_log", "request is one-shot: method=$method, url=$requestUrl")
                    null
                } else if (requestBody != null) {
                    // 可以安全访问请求体
                    val requestBuffer = Buffer()
                    // writeTo copies the body into a local buffer; this is reached only for bodies
                    // that are neither duplex nor one-shot, because those can be written only once
                    // and the real call still has to send them.
                    requestBody.writeTo(requestBuffer)
                    val requestMediaType = requestBody.contentType()
                    // A charset parameter in the Content-Type wins, e.g. text/plain;
                    // charset=ISO-8859-1; otherwise defaultCharset is used.
                    val requestCharset = if (requestMediaType != null) {
                        // 尝试使用指定字符集
                        requestMediaType.charset(defaultCharset) ?: defaultCharset
                    } else {
                        // 使用默认字符集
                        defaultCharset
                    }
                    // The bytes are checked as written, without gunzipping a gzip-encoded request
                    // body; only a passing check decodes them into text.
                    if (C9.BodyTextCheck.isProbablyUtf8(requestBuffer)) {
                        // 只读取内容类型为文本的请求体
                        requestBuffer.readString(requestCharset)
                    } else {
                        // 略过读取二进制请求体
                        BLog.i("tag_api_log", "request body omitted: method=$method, url=$requestUrl")
                        null
                    }
                } else {
                    // 略过读取空请求体
                    null
                }
            } else {
                // 略过读取重要含义的空请求体
                BLog.i("tag_api_log", "request without body: method=$method, url=$requestUrl")
                null
            }
        } catch (e: Exception) {
            // 忽略获取请求体异常失败
            BLog.w("tag_api_log", "get request body text fail", e)
        }
        // Only IOException is caught; other exceptions from later interceptors propagate without
        // being logged or reported.
        var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: IOException) {
            val afterUptimeMillis = SystemClock.uptimeMillis()
            val elapsedTime = afterUptimeMillis - beginUptimeMillis
            BLog.w(
                "tag_api_log",
                "response io exception: method=" + method +
                        ", url=" + url +
                        ", requestBody=" + requestBodyText +
                        ", elapsedTime=" + elapsedTime,
                e
            )

            // api 错误上报
            if (logger != null) ApiErrorReporter.reportApiError(
                method = method,
                url = url,
                requestHeaders = requestHeaders,
                statusCode = -1,
                requestBody = requestBodyText ?: "",
                responseHeaders = "",
                responseBody = "",
                exceptionStack = e.stackTraceToString()
            )
            // 重新抛出异常
            throw e
        }
        // Measured once chain.proceed returns, before the body is buffered further down, so body
        // download time is not included.
        val afterUptimeMillis = SystemClock.uptimeMillis()
        val elapsedTime = afterUptimeMillis - beginUptimeMillis
        val responseHeaders = response.headers
        val responseHeadersMap = responseHeaders.toMultimap()
        // Same null rule as for the request; a null here throws after the call has completed, and
        // the response never reaches the caller.
        val responseGson = GsonUtils.getGson()
            ?: throw NullPointerException("Argument 'gson' of type Gson (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it")
        val responseHeadersJson = responseGson.toJson(responseHeadersMap)

        // The body is required here: a null body throws NullPointerException and the response is
        // not returned.
        val responseBody = response.body!!
        // -1 means the length is unknown, as with chunked responses; only an exact 0 changes the
        // check further down.
        val contentLength = responseBody.contentLength()
        // promisesBody is false, for example, for HEAD requests and for 204 or 304 responses
        // without a length; such calls are logged at info level and never reported, whatever the
        // status.
        if (!response.promisesBody()) {
            // 略过读取完全空无结构的响应体
            BLog.i(
                "tag_api_log",
                "response without body: method=" + method +
                        ", url=" + url +
                        ", requestBody=" + requestBodyText +
                        ", code=" + response.code +
                        ", elapsedTime=" + elapsedTime
            )
        } else {
            val responseContentEncoding = responseHeaders["Content-Encoding"]
            // Same rule as for requests: only an absent, identity or gzip encoding lets the body
            // be read.
            if (responseContentEncoding != null && !(responseContentEncoding.equals("identity", ignoreCase = true) || responseContentEncoding.equals("gzip", ignoreCase = true))) {
                // 响应体编码未知
                BLog.i(
                    "tag_api_log",
                    "response body encoding unknown: method=" + method +
                            ", url=" + url +
                            ", requestBody=" + requestBodyText +
                            ", code=" + response.code +
                            ", elapsedTime=" + elapsedTime
                )
            } else {
                // 可以安全访问响应体
                val responseSource = responseBody.source()
                // Buffers the whole body in memory without consuming it, so the caller can still
                // read every byte from the source afterwards.
                responseSource.request(Long.MAX_VALUE)
                var responseBuffer = responseSource.buffer

                // 尝试使用 gzip 解压缩
                val useResponseGzip = "gzip".equals(responseHeaders["Content-Encoding"], ignoreCase = true)
                if (useResponseGzip) {
                    // Decompresses a clone so the buffered compressed bytes stay intact for the
                    // caller; responseBuffer then points at a new Buffer holding the inflated
                    // bytes.
                    val gzipSource = GzipSource(responseBuffer.clone())
                    gzipSource.use {
                        responseBuffer = Buffer()
                        responseBuffer.writeAll(it)
                    }
                }
                // Stays empty when the body is skipped, so that report carries an empty response
                // body.
                var responseText = ""
                val responseMediaType = responseBody.contentType()
                val responseCharset = if (responseMediaType != null) {
                    // 尝试使用指定字符集
                    responseMediaType.charset(defaultCharset) ?: defaultCharset
                } else {
                    // 使用默认字符集
                    defaultCharset
                }
                // Only an exact length of 0 skips here; an unknown length of -1 is still read if
                // the content is text. Every skipped body is reported, whatever response.code is.
                if (!C9.BodyTextCheck.isProbablyUtf8(responseBuffer) || contentLength == 0L) {
                    // 略过读取二进制响应体
                    BLog.i(
                        "tag_api_log",
                        "response body omitted: method=" + method +
                                ", url=" + requestUrl +
                                ", requestBody=" + requestBodyText +
                                ", code=" + response.code
                    )

                    // api 错误上报
                    if (logger != null) ApiErrorReporter.reportApiError(
                        method = method,
                        url = url,
                        requestHeaders = requestHeaders,
                        statusCode = response.code,
                        requestBody = requestBodyText ?: "",
                        responseHeaders = responseHeadersJson,
                        responseBody = "",
                        exceptionStack = ""
                    )
                } else {
                    // 可以安全访问响应体
                    responseText = responseBuffer.clone().readString(responseCharset)
                    // Text that is not a JSON object, or that lacks an int-convertible code, gives
                    // null and falls back to response.isSuccessful.
                    val errorCode = try {
                        JSONObject(responseText).getInt("code")
                    } catch (e: Exception) {
                        null
                    }
                    // A non-zero code is reported without consulting response.isSuccessful. The report
                    // carries response.code rather than the parsed code, so {"code":1001} reports
                    // response.code.
                    if (errorCode != null) {
                        // A parsed 0 ends handling with no log or report, even when the HTTP
                        // status is, say, 500.
                        when (errorCode) {
                            0 -> {
                                // 成功
                                AppContext.app
                            }
                            else -> {
                                // 异常
                                BLog.w(
                                    "tag_api_log",
                                    "response fail: method=" + method +
                                            ", url=" + url +
                                            ", requestBody=" + requestBodyText +
                                            ", code=" + response.code +
                                            ", elapsedTime=" + elapsedTime +
                                            ", responseBody=" + responseText
                                )

                                // api 错误上报
                                if (logger != null) ApiErrorReporter.reportApiError(
                                    method = method,
                                    url = url,
                                    requestHeaders = requestHeaders,
                                    statusCode = response.code,
                                    requestBody = requestBodyText ?: "",
                                    responseHeaders = responseHeadersJson,
                                    responseBody = responseText,
                                    exceptionStack = ""
                                )
                            }
                        }
                    } else if (response.isSuccessful) {
                        // 成功
                        AppContext.app
                    } else {
                        // 异常
                        BLog.w(
                            "tag_api_log", "response fail: method=" + method + ", url=" + url
                                    + ", requestBody=" + requestBodyText
                                    + ", code=" + response.code
                                    + ", elapsedTime=" + elapsedTime
                                    + ", responseBody=" + responseText
                        )

                        // api 错误上报
                        if (logger != null) ApiErrorReporter.reportApiError(
                            method = method,
                            url = url,
                            requestHeaders = requestHeaders,
                            statusCode = response.code,
                            requestBody = requestBodyText ?: "",
                            responseHeaders = responseHeadersJson,
                            responseBody = responseText,
                            exceptionStack = ""
                        )
                    }
                }
            }
        }
        // The original response is returned; its source still holds all buffered bytes, still
        // compressed if the server sent gzip.
        return response
    }

    companion object {
        @JvmField
        val defaultCharset: Charset = StandardCharsets.UTF_8
    }
}
