/*
 * Runs blocking work on a small thread pool and hands results back to the Android main thread,
 * mostly for plain HTTP GET and POST calls. asyncRun runs an AsyncRunnable's run on a worker
 * thread and then queues its post on the main looper, so anything run stores is ready when post
 * reads it. The callback forms of httpGet and httpPost use that path: the request runs on a
 * worker, and HttpResponse is called on the main thread. The retry forms wrap the callback, and on
 * each error they schedule a fresh attempt after a delay. The handler and executor are shared,
 * created on first use, and kept for the process lifetime.
 */
package com.garlerix.model

import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPool {
    /**
     * Created on first use by getMainHandler and reused by every post afterwards.
     */
    private var mainHandler: Handler? = null
    private var executor: ThreadPoolExecutor? = null

    private fun getMainHandler(): Handler? {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        return mainHandler
    }

    private fun getExecutor(): ThreadPoolExecutor? {
        if (executor == null) {
            // Keeps 3 core threads and lets extra threads, up to 8, die after 10 s idle. A thread
            // beyond the core is only started once the 100-slot queue is full. When 8 threads are
            // busy and the queue is full, execute rejects the task with the executor's default
            // policy.
            executor = ThreadPoolExecutor(3, 8, 10, TimeUnit.SECONDS, LinkedBlockingQueue(100))
        }
        return executor
    }

    //运行一个异步
    fun asyncRun(runnable: AsyncRunnable) {
        // post is queued only after run returns normally. If run throws, post is never called.
        getExecutor()!!.execute(Runnable {
            runnable.run()
            getMainHandler()!!.post(Runnable { runnable.post() }) //保证post在主线程执行
        })
    }

    /**
     * Both methods are no-ops by default, so a subclass overrides only what it needs. Fields set
     * in run are visible in post because post is queued after run finishes.
     */
    open class AsyncRunnable {
        open fun run() {
        }

        open fun post() {
        }
    }

    /**
     * Reads 1024-byte chunks until read returns -1, then decodes the bytes with the platform
     * default charset. The stream is not closed here; the caller closes it.
     */
    private fun readStream(inputStream: InputStream): String {
        val outStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024) // Adjust if you want
        var bytesRead: Int
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outStream.write(buffer, 0, bytesRead)
        }
        return outStream.toString()
    }

    /**
     * Blocking, so it must run off the main thread. Returns the body, or null on any exception: a
     * bad or null URL, a timeout, or an error status, for which HttpURLConnection's getInputStream
     * throws. Only the connect timeout is set, at 5000 ms.
     */
    fun httpGet(url: String?): String? {
        var conn: HttpURLConnection? = null
        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.useCaches = false
            conn.connectTimeout = 5000
            conn.requestMethod = "GET"
            val inputStream = conn.inputStream
            val content = readStream(inputStream)
            conn.inputStream.close()
            return content
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure, so the connection is released either way.
            conn?.disconnect()
        }
        return null
    }

    /**
     * Same contract as httpGet, with null on any failure. The body is sent form-urlencoded, and
     * its Content-Length is taken from the byte count.
     */
    fun httpPost(url: String?, body: ByteArray): String? {
        var conn: HttpURLConnection? = null
        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.useCaches = false
            conn.doOutput = true
            conn.doInput = true
            conn.connectTimeout = 5000
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.setRequestProperty("Content-Length", body.size.toString())
            // The body must be written and closed before the response stream is read.
            conn.outputStream.write(body)
            conn.outputStream.close()
            val inputStream = conn.inputStream
            val content = readStream(inputStream)
            conn.inputStream.close()
            return content
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            conn?.disconnect()
        }
        return null
    }

    /**
     * A null runnable is ignored. Otherwise it runs later on the main thread.
     */
    fun post(r: Runnable?) {
        if (r != null) getMainHandler()!!.post(r)
    }

    /**
     * msec is the delay in milliseconds before r runs on the main thread.
     */
    fun post(r: Runnable?, msec: Int) {
        if (r != null) getMainHandler()!!.postDelayed(r, msec.toLong())
    }

    /**
     * The request is still made when response is null, but the result is then dropped. A null
     * content from the blocking httpGet becomes onError.
     */
    fun httpGet(url: String?, response: HttpResponse?) {
        asyncRun(object : AsyncRunnable() {
            private var content: String? = null
            override fun run() {
                content = httpGet(url)
            }

            override fun post() {
                if (response != null) {
                    if (content != null) {
                        response.onResponse(content!!)
                    } else {
                        response.onError()
                    }
                }
            }
        })
    }

    /**
     * Allows up to retryTimes + 1 attempts. For example, with retryTimes 2 and retryInterval 1000:
     * a failure waits 1000 ms and retries with 1, a second failure retries with 0, and a third
     * failure calls onError. The delay is timed on the main thread, while each attempt runs on the
     * pool.
     */
    fun httpGet(url: String?, retryTimes: Int, retryInterval: Int, httpResponse: HttpResponse) {
        httpGet(url, object : HttpResponse {
            override fun onResponse(response: String?) {
                httpResponse.onResponse(response)
            }

            override fun onError() {
                if (retryTimes > 0) {
                    post({ httpGet(url, retryTimes - 1, retryInterval, httpResponse) }, retryInterval)
                } else {
                    httpResponse.onError()
                }
            }
        })
    }

    fun httpPost(url: String?, body: ByteArray, response: HttpResponse?) {
        asyncRun(object : AsyncRunnable() {
            private var content: String? = null
            override fun run() {
                content = httpPost(url, body)
            }

            override fun post() {
                if (response != null) {
                    if (content != null) {
                        response.onResponse(content!!)
                    } else {
                        response.onError()
                    }
                }
            }
        })
    }

    /**
     * Same retry scheme as the GET form. The same body bytes are sent again on every attempt.
     */
    fun httpPost(
        url: String?,
        body: ByteArray,
        retryTimes: Int,
        retryInterval: Int,
        httpResponse: HttpResponse
    ) {
        httpPost(url, body, object : HttpResponse {
            override fun onResponse(response: String?) {
                httpResponse.onResponse(response)
            }

            override fun onError() {
                if (retryTimes > 0) {
                    post(
                        { httpPost(url, body, retryTimes - 1, retryInterval, httpResponse) },
                        retryInterval
                    )
                } else {
                    httpResponse.onError()
                }
            }
        })
    }

    /**
     * Both methods are called on the main thread. onError means the blocking call returned null.
     */
    interface HttpResponse {
        fun onResponse(response: String?)
        fun onError()
    }
}
