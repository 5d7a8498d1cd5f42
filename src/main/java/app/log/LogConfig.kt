package app.log

import android.content.Context
import com.aldavia.boba.log.core.QueryTstTokenResult
import com.aliyun.sls.android.producer.LogProducerConfig

/**
 * What a log client (LogBase) is set up with: the signing step run before each send and the query
 * for the temporary token the producer sends with.
 */
open class LogConfig {

    /** Run before the producer is set up and before each send; nothing to sign by default. */
    open fun getSign(context: Context) {
    }

    /** The temporary token from the server (LogApi.getSlsSdkInfo); null when the request fails. */
    open suspend fun queryTstToken(config: LogProducerConfig): QueryTstTokenResult? =
        try {
            LogApi.api.getSlsSdkInfo().takeIf { it.isSuccessful }?.data
        } catch (e: Exception) {
            null
        }
}
