/*
 * Reports the outcome of a Retrofit statistics upload to StatisticsCenter. A network failure
 * dispatches a StatisticsUploadTask with 0, and a response with no body or an unsuccessful Repo
 * dispatches one with 1. Each task carries the transcoders list, or an empty one when it is null,
 * and a success is only logged.
 */
package statistics

import com.aldavia.boba.log.core.Repo
import com.aldavia.boba.log.statistics.StatisticsCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import valdavel.StatisticsUploadTask
import tv.danmaku.android.log.BLog
import com.aldavia.boba.log.statistics.StatisticsItem
import java.util.ArrayList

class StatisticsUploadCallback : Callback<Repo<Any?>> {

    // Stays null when created through the no-argument constructor
    @JvmField
    var transcoders: ArrayList<StatisticsItem>? = null

    constructor(bizCode: Int) {
        transcoders = ArrayList()
    }

    constructor()

    override fun onFailure(call: Call<Repo<Any?>>, t: Throwable) {
        BLog.w("tag_statistics", "doUploadEvents fail", t)
        StatisticsCenter.dispatchStateListener(
            StatisticsUploadTask(
                0, transcoders ?: ArrayList()
            )
        )
    }

    override fun onResponse(call: Call<Repo<Any?>>, response: Response<Repo<Any?>>) {
        // Retrofit's body() is null for non-2xx responses, so those land in the failure branch
        // below.
        val res = response.body()
        if (res == null || !res.isSuccessful) {
            BLog.w(
                "tag_statistics",
                "doUploadEvents fail: code = " + if (res == null) "null" else res.code
            )
            StatisticsCenter
                .dispatchStateListener(StatisticsUploadTask(1, transcoders ?: ArrayList()))
        } else {
            BLog.d("tag_statistics", "doUploadEvents success")
        }
    }
}
