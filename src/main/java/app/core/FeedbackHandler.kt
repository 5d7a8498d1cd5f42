/*
 * Provides four fixed callbacks, chosen by kind, for the feedback flow: kind 0 only reads
 * AppContext.app, kinds 1 and 2 log the message under the feedbackBroadcast tag and then read
 * AppContext.app, and kind 3 clears the stored OAID.
 */
package app.core

import app.config.AppContext
import com.aldavia.boba.app.App
import com.garlerix.model.DeviceInfo
import tv.danmaku.android.log.BLog

/*
 ** 反馈广播相关的回调函数,共4个
 */
class FeedbackHandler private constructor(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        when (kind) {
            0 -> AppContext.app
            1 -> {
                BLog.e("feedbackBroadcast", "feedback api $msg")
                AppContext.app
            }
            2 -> {
                BLog.e("feedbackBroadcast", "upload zip file $msg")
                AppContext.app
            }
            else -> DeviceInfo.oaid = null
        }
    }

    companion object {
        /**
         * The constructor is private, so these four instances are the only ones; LOG_UPLOAD is the
         * one FeedbackUploadJob passes to the uploader.
         */
        val NOOP = FeedbackHandler(0)
        val LOG_API = FeedbackHandler(1)
        val LOG_UPLOAD = FeedbackHandler(2)
        val CLEAR_OAID = FeedbackHandler(3)
    }
}
