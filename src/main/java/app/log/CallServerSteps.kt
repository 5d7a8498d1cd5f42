/*
 * Runs the last step of an OkHttp call on an already open exchange. It writes the request headers
 * and, when allowed, the body, handling Expect: 100-continue and duplex bodies. It then finishes
 * the request, reads the response headers (skipping an interim 100), and wraps the body stream.
 * The connection is barred from new exchanges when either side sends Connection: close or a final
 * answer arrives before the request body.
 */
package app.log

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.Exchange
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http.RealResponseBody
import okio.BufferedSink
import app.io.okio.Source
import okio.buffer
import java.io.IOException
import java.net.ProtocolException

/**
 * The last branch of CommonInterceptor as it stood: OkHttp's server-call steps, written against
 * OkHttp's internal members. CommonInterceptor now calls OkHttp's own CallServerInterceptor; this
 * copy reaches members OkHttp keeps internal or private, so it stays out of the build.
 */
internal fun callServer(chain: Interceptor.Chain): Response {
    // The cast and the !! throw unless the chain is a RealInterceptorChain that already has an
    // exchange.
    val interceptor = (chain as RealInterceptorChain)
    val exchange: Exchange = interceptor.exchange!!
    val call = exchange.call
    // cache is the exchange's codec, which performs the raw reads and writes on the connection.
    val cache = exchange.codec
    val request = interceptor.request()
    val requestBody = request.body
    // Taken before the headers are written and stamped on the response as its send time.
    val sentRequestMillis = System.currentTimeMillis()

    // 写请求header
    try {
        cache.writeRequestHeaders(request)
    } catch (e: IOException) {
        // Each IOException is recorded on the exchange before being rethrown, so the call knows
        // about the failure.
        exchange.trackFailure(e)
        throw e
    }

    var responseBuilder: Response.Builder? = null
    // Only methods that permit a body and have one take this path. Others mark the request side
    // done at the else branch.
    if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
        // 与服务端协商是否发送requestbody（Expect: 100-continue）
        if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
            try {
                // Flushes the headers so the server can reply with 100 before any body is sent.
                cache.flushRequest()
            } catch (e: IOException) {
                exchange.trackFailure(e)
                throw e
            }
            // Returns null when the server sends 100 Continue, and a builder when it answers with
            // a final response instead.
            responseBuilder = exchange.readResponseHeaders(expectContinue = true)
        }
        if (responseBuilder == null) {
            // A duplex body stays open after this returns so the application can keep writing.
            // That is why it is not closed and finishRequest is skipped.
            if (requestBody.isDuplex()) {
                // Prepare a duplex body so that the application can send a request body later.
                try {
                    cache.flushRequest()
                } catch (e: IOException) {
                    exchange.trackFailure(e)
                    throw e
                }
                val bufferedRequestBody: BufferedSink = exchange.createRequestBody(request, true).buffer()
                requestBody.writeTo(bufferedRequestBody)
            } else {
                // Write the request body if the "Expect: 100-continue" expectation was met.
                val bufferedRequestBody: BufferedSink = exchange.createRequestBody(request, false).buffer()
                requestBody.writeTo(bufferedRequestBody)
                // Closing completes the non-duplex body.
                bufferedRequestBody.close()
            }
        } else {
            call.messageDone(
                exchange,
                requestDone = true,
                responseDone = false,
                e = null,
            )
            // On an HTTP/1 connection, an unsent body leaves the stream unusable, so no more
            // exchanges may use it. HTTP/2 streams are independent.
            if (exchange.connection.http2Connection == null) {
                cache.connection.noNewExchanges()
            }
        }
    } else {
        call.messageDone(
            exchange,
            requestDone = true,
            responseDone = false,
            e = null,
        )
    }

    // The request is finished only when nothing more will be written: no body, or a body that is
    // not duplex.
    if (requestBody == null || !requestBody.isDuplex()) {
        try {
            cache.finishRequest()
        } catch (e: IOException) {
            exchange.trackFailure(e)
            throw e
        }
    }
    // Reuses the builder from the 100-continue check if there is one. With expectContinue false,
    // readResponseHeaders does not return null.
    val headersBuilder = responseBuilder ?: exchange.readResponseHeaders(expectContinue = false)!!
    var response = headersBuilder
        .request(request)
        .handshake(exchange.connection.handshake())
        .sentRequestAtMillis(sentRequestMillis)
        .receivedResponseAtMillis(System.currentTimeMillis())
        .build()
    // 100 Continue：再读取一次真正的响应header
    var code = response.code
    // An interim 100 is dropped and the real headers are read. code is updated so the later check
    // sees the final status.
    if (code == 100) {
        response = exchange.readResponseHeaders(expectContinue = false)!!
            .request(request)
            .handshake(exchange.connection.handshake())
            .sentRequestAtMillis(sentRequestMillis)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build()
        code = response.code
    }
    val bodyBuilder = response.newBuilder()
    bodyBuilder.body(try {
        val contentType: String? = response.header("Content-Type", null)
        val contentLength: Long = cache.reportedContentLength(response)
        var source: Source = cache.openResponseBodySource(response)
        // The wrapper lets the exchange learn when the body has been fully read or has failed.
        source = exchange.ResponseBodySource(source, contentLength)
        RealResponseBody(
            contentTypeString = contentType,
            contentLength = contentLength,
            source = source.buffer(),
        )
    } catch (e: IOException) {
        exchange.trackFailure(e)
        throw e
    })
    // 链接处理
    response = bodyBuilder.build()
    // A close request from either the request or the response stops the connection from being
    // reused.
    if ("close".equals(response.request.header("Connection"), ignoreCase = true) ||
        "close".equals(response.header("Connection", null), ignoreCase = true)
    ) {
        cache.connection.noNewExchanges()
    }

    if (code == 204 || code == 205) {
        val contentLength = response.body?.contentLength() ?: -1L
        // A 204 or 205 response with Content-Length 10 throws. A length of 0, or -1 when the
        // length is unknown, passes.
        if (contentLength > 0L) {
            throw ProtocolException(
                "HTTP $code had non-zero Content-Length: ${response.body?.contentLength()}",
            )
        }
    }
    return response
}
