package app.network

import H9.i_2
import H9.s_2
import android.os.SystemClock
import app.config.AppContext
import com.blankj.utilcode.util.GsonUtils
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import org.json.JSONObject
import app.analytics.ApiErrorReporter
import tv.danmaku.android.log.BLog
import u9.O_2
import u9.y_2
import u9.z_2
import z9.e_2

/**
 * api log 拦截器
 */
class LoggingInterceptor(@JvmField val logger: ApiErrorReporter?) : z_2 {

    /**
     * Logs each call, reports failures through logger when it is non-null, and returns the chain's
     * response; an IOException is reported and then rethrown.
     */
    @Throws(IOException::class)
    override fun intercept(chain: y_2): O_2 {
        // uptimeMillis does not jump with wall-clock changes. The start is taken before the
        // request body is read, so elapsedTime includes that work too; 1000 to 1250 gives 250.
        val beginUptimeMillis = SystemClock.uptimeMillis()
        val request = (chain as e_2).e
        val method = request.b
        val url = request.a.i
        val requestUrl = request.a
        val requestHeadersMap = request.c.e()
        // A null Gson throws here, before the request is sent, so the call fails instead of going
        // out unlogged.
        val requestGson = GsonUtils.getGson()
            ?: throw NullPointerException("Argument 'gson' of type Gson (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it")
        val requestHeaders = requestGson.toJson(requestHeadersMap)
        var requestBodyText: String? = null
        // Any exception while reading the body is only logged: requestBodyText stays null and the
        // request still goes out.
        try {
            val requestBody = request.d
            // A null body is logged as "request without body" only from the outer else; if it
            // reaches the inner branch it ends silently in the last else.
            requestBodyText = if (!a9.n_2.L(method, "POST", true) && !a9.n_2.L(method, "PUT", true) || requestBody != null) {
                val contentEncoding = request.c.a("Content-Encoding")
                // Only a missing header, identity or gzip (in any case) lets the body be read; the
                // response side uses the same rule.
                if (contentEncoding != null && !(contentEncoding.equals("identity", ignoreCase = true) || contentEncoding.equals("gzip", ignoreCase = true))) {
                    // 请求体编码未知
                    BLog.i("tag_api_log", "request body encoding unknown: method=$method, url=$requestUrl")
                    null
                } else if (requestBody != null && requestBody.isDuplex()) {
                    // 发起多路复用(Duplex)调用, 无法获取请求体
                    BLog.i("tag_api_log", "request is duplex: method=$method, url=$requestUrl")
                    // Neither a duplex nor a one-shot body may be written twice, so it is not
                    // written here while the send still needs it.
                    null
                } else if (requestBody != null && requestBody.isOneShot()) {
                    // 发起一次性请求体(One-shot), 无法获取请求体
                    BLog.i("tag_api_log", "request is one-shot: method=$method, url=$requestUrl")
                    null
                } else if (requestBody != null) {
                    // 可以安全访问请求体
                    val requestBuffer = i_2()
                    requestBody.writeTo(requestBuffer)
                    val requestMediaType = requestBody.contentType()
                    val requestCharset = if (requestMediaType != null) {
                        // 尝试使用指定字符集
                        requestMediaType.a(defaultCharset) ?: defaultCharset
                    } else {
                        // 使用默认字符集
                        defaultCharset
                    }
                    if (C9.n_2.o(requestBuffer)) {
                        // 只读取内容类型为文本的请求体
                        requestBuffer.t(requestCharset)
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
        var response: O_2
        // On IOException the report uses errorCode -1 and empty response fields, since no response
        // exists.
        try {
            response = chain.b(request)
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
            logger?.reportApiError(
                method = method,
                url = url,
                requestHeaders = requestHeaders,
                requestBody = requestBodyText ?: "",
                errorCode = -1,
                exceptionMsg = aa.f_2.D(e),
                responseHeaders = "",
                responseHeader = ""
            )
            // 重新抛出异常
            throw e
        }
        val afterUptimeMillis = SystemClock.uptimeMillis()
        val elapsedTime = afterUptimeMillis - beginUptimeMillis
        val responseHeaders = response.f
        val responseHeadersMap = responseHeaders.e()
        val responseGson = GsonUtils.getGson()
            ?: throw NullPointerException("Argument 'gson' of type Gson (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it")
        val responseHeadersJson = responseGson.toJson(responseHeadersMap)

        val responseBody = response.g!!
        val contentLength = responseBody.contentLength()
        if (!z9.d_2.a(response)) {
            // 略过读取完全空无结构的响应体
            BLog.i(
                "tag_api_log",
                "response without body: method=" + method +
                        ", url=" + url +
                        ", requestBody=" + requestBodyText +
                        ", code=" + response.d +
                        ", elapsedTime=" + elapsedTime
            )
        } else {
            val responseContentEncoding = responseHeaders.a("Content-Encoding")
            if (responseContentEncoding != null && !(responseContentEncoding.equals("identity", ignoreCase = true) || responseContentEncoding.equals("gzip", ignoreCase = true))) {
                // 响应体编码未知
                BLog.i(
                    "tag_api_log",
                    "response body encoding unknown: method=" + method +
                            ", url=" + url +
                            ", requestBody=" + requestBodyText +
                            ", code=" + response.d +
                            ", elapsedTime=" + elapsedTime
                )
            } else {
                // 可以安全访问响应体
                val responseSource = responseBody.source()
                // Buffers the whole body, up to Long.MAX_VALUE bytes, before it is inspected, so
                // large bodies are held in memory.
                responseSource.request(Long.MAX_VALUE)
                var responseBuffer = responseSource.a()

                // 尝试使用 gzip 解压缩
                val useResponseGzip = "gzip".equals(responseHeaders.a("Content-Encoding"), ignoreCase = true)
                if (useResponseGzip) {
                    val gzipSource = s_2(responseBuffer.clone())
                    // use closes the gzip source when the block ends, after responseBuffer has
                    // been reassigned to the fresh buffer.
                    gzipSource.use {
                        responseBuffer = i_2()
                        responseBuffer.i(it)
                    }
                }
                var responseText = ""
                val responseMediaType = responseBody.contentType()
                val responseCharset = if (responseMediaType != null) {
                    // 尝试使用指定字符集
                    responseMediaType.a(defaultCharset) ?: defaultCharset
                } else {
                    // 使用默认字符集
                    defaultCharset
                }
                // Only an exact length of 0 skips here; an unknown length of -1 is still read if
                // the content is text. Every skipped body is reported, whatever response.d is.
                if (!C9.n_2.o(responseBuffer) || contentLength == 0L) {
                    // 略过读取二进制响应体
                    BLog.i(
                        "tag_api_log",
                        "response body omitted: method=" + method +
                                ", url=" + requestUrl +
                                ", requestBody=" + requestBodyText +
                                ", code=" + response.d
                    )

                    // api 错误上报
                    logger?.reportApiError(
                        method = method,
                        url = url,
                        requestHeaders = requestHeaders,
                        requestBody = requestBodyText ?: "",
                        errorCode = response.d,
                        exceptionMsg = "",
                        responseHeaders = responseHeadersJson,
                        responseHeader = ""
                    )
                } else {
                    // 可以安全访问响应体
                    responseText = responseBuffer.clone().t(responseCharset)
                    // Text that is not a JSON object, or that lacks an int-convertible code, gives
                    // null and falls back to response.u().
                    val errorCode = try {
                        JSONObject(responseText).getInt("code")
                    } catch (e: Exception) {
                        null
                    }
                    // A non-zero code is reported without consulting response.u(). The report
                    // carries response.d rather than the parsed code, so {"code":1001} reports
                    // response.d.
                    if (errorCode != null) {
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
                                            ", code=" + response.d +
                                            ", elapsedTime=" + elapsedTime +
                                            ", responseBody=" + responseText
                                )

                                // api 错误上报
                                logger?.reportApiError(
                                    method = method,
                                    url = url,
                                    requestHeaders = requestHeaders,
                                    requestBody = requestBodyText ?: "",
                                    errorCode = response.d,
                                    exceptionMsg = "",
                                    responseHeaders = responseHeadersJson,
                                    responseHeader = responseText
                                )
                            }
                        }
                    } else if (response.u()) {
                        // 成功
                        AppContext.app
                    } else {
                        // 异常
                        BLog.w(
                            "tag_api_log", "response fail: method=" + method + ", url=" + url
                                    + ", requestBody=" + requestBodyText
                                    + ", code=" + response.d
                                    + ", elapsedTime=" + elapsedTime
                                    + ", responseBody=" + responseText
                        )

                        // api 错误上报
                        logger?.reportApiError(
                            method = method,
                            url = url,
                            requestHeaders = requestHeaders,
                            requestBody = requestBodyText ?: "",
                            errorCode = response.d,
                            exceptionMsg = "",
                            responseHeaders = responseHeadersJson,
                            responseHeader = responseText
                        )
                    }
                }
            }
        }
        // No branch above reassigns response, so this is the one returned by the chain.
        return response
    }

    companion object {
        /**
         * Used for request and response text whenever the content type is absent or names no
         * charset.
         */
        @JvmField
        val defaultCharset: Charset = StandardCharsets.UTF_8
    }
}
