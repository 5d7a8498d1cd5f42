/*
 * Fetches temporary log-service credentials from the backend and installs them on both the client
 * and the SLS producer config. client.isTokenLoading is set true when a fetch starts and set false
 * on both the success and the failure path.
 */
package app.log

import com.aliyun.sls.android.producer.LogProducerConfig
import com.aldavia.boba.log.core.AliLogClientImpl
import com.aldavia.boba.log.core.QueryTstTokenResult
import com.aldavia.boba.log.core.Repo
import tv.danmaku.android.log.BLog

/**
 * 获取用户临时token，再给Logger设置AK\SK\Token
 */
internal class TokenLoader(private val client: AliLogClientImpl, private val config: LogProducerConfig) {

    /**
     * This runs the request on every call; it does not check whether a token is already held.
     */
    suspend fun loadTokenIfNeed() {
        client.isTokenLoading.set(true)
        BLog.d(TAG, "loadTokenIfNeed start")

        val apiResult = try {
            ServiceHolder.service.getSlsSdkInfo()
        } catch (e: Exception) {
            BLog.w(TAG, "loadTokenIfNeed fail", e)
            // Any thrown Exception becomes null, which the check below sends to the failure
            // branch.
            null as Repo<QueryTstTokenResult>?
        }
        val result = apiResult?.data

        // Success needs both a reply and isSuccessful. data may still be null, and then null is
        // stored and passed to the config setters.
        if (apiResult != null && apiResult.isSuccessful) {
            BLog.d(TAG, "loadTokenIfNeed success")
            client.tokenResult.set(result)
            config.setAccessKeyId(result?.accessKeyId)
            config.setAccessKeySecret(result?.accessKeySecret)
            // Sets the token together with the key pair; the key id and secret were also set one
            // at a time just above.
            config.resetSecurityToken(result?.accessKeyId, result?.accessKeySecret, result?.securityToken)
            client.isTokenLoading.set(false)
        } else {
            BLog.e(TAG, "loadTokenIfNeed fail: queryTstToken fail")
            client.isTokenLoading.set(false)
        }
    }

    companion object {
        private const val TAG = "tag_aliyun_log"
    }

}
