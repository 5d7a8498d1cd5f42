/*
 * Sends app analytics events to an Aliyun log service through the SLS Android producer. At
 * construction it builds a producer config with batching, timeout and on-disk persistence
 * settings. It then creates a client that reports send results back to onCall, and starts a
 * background token query. addLog turns each event into a Log, and each call checks the token
 * again. An unauthorized send result clears the token so that the next event fetches a new one. If
 * the config or the client cannot be built, it stays null and events are dropped.
 */
package com.aldavia.boba.log.core

import app.coroutines.AppDispatchers
import app.coroutines.launch

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig

import scope.AppScope
import app.log.LogBase
import app.log.LogConfig

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import tv.danmaku.android.log.BLog

internal class AliLogClientImpl(logConfig: LogConfig) : LogBase(logConfig), LogProducerCallback {

    /**
     * Any exception while building the config leaves it null, which makes client null and turns
     * addLog into a no-op.
     */
    private val config: LogProducerConfig? =
        try {
            LogProducerConfig(
                context,
                endpoint,
                project,
                logStore
            ).apply {
                logConfig.getSign(context)
                // Batches are capped at 1 MiB or 1024 logs, with a 64 MiB memory buffer limit.
                setPacketLogBytes(1024 * 1024)
                setPacketLogCount(1024)
                setPacketTimeout(3000)
                setMaxBufferLimit(64 * 1024 * 1024)
                setSendThreadCount(1)
                setConnectTimeoutSec(10)
                setSendTimeoutSec(15)
                setDestroyFlusherWaitSec(1)
                setDestroySenderWaitSec(1)
                setCompressType(1)
                setNtpTimeOffset(10)
                // 7 * 24 * 3600 is 604800 seconds, which allows one week of log delay.
                setMaxLogDelayTime(7 * 24 * 3600)
                setDropDelayLog(0)
                setDropUnauthorizedLog(0)
                setPersistent(1)
                // Persisted logs go to filesDir/log/log.dat, and the folder is created first if
                // absent. Limits are 10 files of 1 MiB each and 65536 logs.
                val d = File(context.filesDir, "log")
                if (!d.exists()) d.mkdirs()
                val persistentFilePath = File(d, "log.dat").absolutePath
                setPersistentFilePath(persistentFilePath)
                setPersistentForceFlush(0)
                setPersistentMaxFileCount(10)
                setPersistentMaxFileSize(1024 * 1024)
                setPersistentMaxLogCount(65536)
            }
        } catch (e: Exception) {
            BLog.e(TAG, "createConfig fail", e)
            e.printStackTrace()
            null
        }

    /**
     * Passing this as the callback routes every send result to onCall.
     */
    private val client: LogProducerClient? =
        try {
            config?.let {
                LogProducerClient(it, this)
            } ?: let {
                BLog.e(TAG, "createClient fail: config is null")
                null
            }
        } catch (e: Exception) {
            BLog.e(TAG, "createClient fail", e)
            e.printStackTrace()
            null
        }

    internal val tokenResult: AtomicReference<QueryTstTokenResult?> = AtomicReference(null)

    internal val isTokenLoading = AtomicBoolean(false)

    /**
     * This init block comes after the config and client initializers, so loadTokenIfNeed already
     * sees the built config. Placed above them, it would find config still null.
     */
    init {
        loadTokenIfNeed()
    }

    private fun loadTokenIfNeed() {
        // Skips the query while a token is held or while one is being fetched.
        if (tokenResult.get() != null || isTokenLoading.get()) {
            return
        }

        config?.let {
            AppScope.scope.launch(dispatcher = AppDispatchers.background) {
                isTokenLoading.set(true)
                // A null or differently typed result leaves tokenResult empty, so the next addLog
                // starts another query.
                val result = logConfig.queryTstToken(it) as? QueryTstTokenResult
                if (result != null) {
                    tokenResult.set(result)
                    // The new credentials are applied to the config that the client was built
                    // from.
                    it.resetSecurityToken(
                        result.accessKeyId,
                        result.accessKeySecret,
                        result.securityToken
                    )
                    BLog.d(
                        TAG,
                        "query token success, expiration = ${result.expiration}"
                    )
                }
                // The flag is cleared whether or not a token came back, which allows later
                // attempts.
                isTokenLoading.set(false)
            }
        } ?: BLog.e(TAG, "loadTokenIfNeed fail: config is null")
    }

    override fun addLog(
        pageName: String,
        eventName: String,
        commonParams: Map<String, String>,
        eventParams: Map<String, Any>?
    ) {
        // Every event checks the token again, and this is how a token dropped in onCall gets
        // reloaded.
        loadTokenIfNeed()

        // Without a client, the event is dropped without any log.
        client?.let { client ->
            val log = Log().apply {
                putContent("page_name", pageName)
                putContent("event_name", eventName)

                // Common parameters become separate fields, while the event parameters are packed
                // into one event_params JSON string.
                commonParams.forEach { (key, value) ->
                    putContent(key, value)
                }

                val eventParamsStr = eventParams.toJson()
                putContent("event_params", eventParamsStr)
            }

            logConfig.getSign(context)
            client.addLog(log)
        }
    }

    companion object {

        private const val TAG = "tag_aliyun_log"

        private const val endpoint = "https://ap-southeast-1.log.aliyuncs.com"

        private const val project = "mate-buried-project"

        private const val logStore = "mate-log-store"

        // The producer's LOG_PRODUCER_SEND_UNAUTHORIZED result code.
        private const val SEND_UNAUTHORIZED = 6
    }

    /**
     * Send results are logged, and an unauthorized one drops the token. Nothing is retried from
     * here.
     */
    override fun onCall(
        resultCode: Int,
        reqId: String?,
        errorMessage: String?,
        logBytes: Int,
        compressedBytes: Int
    ) {
        // Every result is logged, successes included; compressedBytes is not printed.
        BLog.d(
            TAG,
            "onCall resultCode=$resultCode, reqId=$reqId, errorMessage=$errorMessage, " +
                    "logBytes=$logBytes"
        )
        // An unauthorized result drops the held token so the next event loads a new one.
        if (resultCode == SEND_UNAUTHORIZED) {
            tokenResult.set(null)
        }
    }
}
