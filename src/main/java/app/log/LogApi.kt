/*
 * Declares the Retrofit endpoints of the log service. One posts statistics events and returns a
 * Call; the other fetches log SDK credentials as a suspending call. Both come from the single
 * proxy that ServiceHolder builds.
 */
package app.log

import com.aldavia.boba.log.core.QueryTstTokenResult
import com.aldavia.boba.log.core.Repo
import com.aldavia.boba.log.statistics.StatisticsBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LogApi {
    companion object {
        // The one service, built by ServiceHolder
        val api: LogApi get() = ServiceHolder.service
    }

    /**
     * 上传event数据
     */
    @POST("rest/ReportPoint/eventReport")
    fun reportEvent(@Body body: StatisticsBody): Call<Repo<Any?>>

    /**
     * Retrofit makes a suspend call that returns the body directly throw on a non-2xx reply or a
     * network failure, so callers such as TokenLoader wrap it in try.
     */
    @GET("third_party_api/get_sls_sdk_info")
    suspend fun getSlsSdkInfo(): Repo<QueryTstTokenResult>
}
