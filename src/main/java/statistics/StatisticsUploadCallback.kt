package statistics

import com.aldavia.boba.log.core.Repo
import com.aldavia.boba.log.statistics.StatisticsCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import valdavel.StatisticsUploadTask
import transcode.IdentityTranscoder
import transcode.Transcoder
import transcode.TranscoderEntry
import tv.danmaku.android.log.BLog
import java.util.ArrayList

class StatisticsUploadCallback : Callback<Repo> {

    // Stays null when created through the no-argument constructor
    @JvmField
    var transcoders: ArrayList<TranscoderEntry>? = null

    constructor(bizCode: Int) {
        transcoders = ArrayList()
    }

    constructor()

    /**
     * Classes already assignable get the identity transcoder. Otherwise the first matching entry
     * wins, so registration order decides between overlapping entries. Both classes must be
     * non-null, and no match throws.
     */
    @Synchronized
    fun findTranscoder(
        fromClass: Class<*>?,
        toClass: Class<*>?
    ): Transcoder {

        if (toClass!!.isAssignableFrom(fromClass!!)) {
            return IdentityTranscoder.INSTANCE
        }

        // The list exists only when the bizCode constructor was used; with the no-argument
        // constructor this throws.
        for (entry in transcoders!!) {
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder
            }
        }

        throw IllegalArgumentException(
            "No transcoder registered to transcode from $fromClass to $toClass"
        )
    }

    /**
     * Adds toClass once per matching entry, so duplicates are possible. An empty list means no
     * match, where findTranscoder would throw instead.
     */
    @Synchronized
    fun findTranscoders(
        fromClass: Class<out Any>,
        toClass: Class<*>?
    ): ArrayList<Class<*>> {
        val transcodeClasses = ArrayList<Class<*>>()

        if (toClass!!.isAssignableFrom(fromClass)) {
            transcodeClasses.add(toClass)
            return transcodeClasses
        }

        for (entry in transcoders!!) {
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                transcodeClasses.add(toClass)
            }
        }

        return transcodeClasses
    }

    override fun onFailure(call: Call<Repo>, t: Throwable) {
        BLog.w("tag_statistics", "doUploadEvents fail", t)
        // Transport failure reports state 0, while a bad or missing body reports state 1, so
        // listeners can tell them apart.
        StatisticsCenter.dispatchStateListener(
            StatisticsUploadTask(
                0, transcoders
            )
        )
    }

    override fun onResponse(call: Call<Repo>, response: Response<Repo>) {
        val res = response.body()
        // A null body counts as failure. Success only logs and notifies no listener.
        if (res == null || !res.isSuccessful) {
            BLog.w(
                "tag_statistics",
                "doUploadEvents fail: code = " + if (res == null) "null" else res.code
            )
            StatisticsCenter
                .dispatchStateListener(StatisticsUploadTask(1, transcoders))
        } else {
            BLog.d("tag_statistics", "doUploadEvents success")
        }
    }
}
