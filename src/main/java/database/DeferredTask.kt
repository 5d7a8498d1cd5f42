/*
 * Reads first, second and third as the arguments of the chosen kind, and each handled kind returns
 * Unit. Kind 0 refreshes or creates a conversation entry. Kind 2 logs an image download and runs
 * an optional follow-up. Kind 3 reports a gift-effect load failure to the view's callback.
 */
package database

import app.coroutine3.CacheScope
import app.chat.model.NotificationEntry
import com.aldavia.boba.view.GIftEffectView
import com.garlerix.model.Models
import tv.danmaku.android.log.BLog

// 按 kind 执行不同的延迟任务
class DeferredTask(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : () -> Any? {

    // 礼物特效加载失败回调
    constructor(holder: GIftEffectView, idx: String, wh: Pair<*, *>?) : this(idx, 3, holder, wh)


    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val chatInfoDao = DatabaseProxy.cache
                // first is the account id, second the log tag and third the optional log source; a
                // value of another type throws ClassCastException.
                val targetId = first as String
                val info = chatInfoDao.queryByAccount(targetId)
                val logSource = third as String?
                val logTag = second as String
                if (info == null) {
                    val newInfo = NotificationEntry().apply {
                        time = System.currentTimeMillis()
                        account = targetId
                    }

                    // On a cache miss, only one of the two callbacks stores the new entry. On
                    // success it first gets a title and icon; on failure it keeps just the time
                    // and account.
                    Models.userModel.loadTargetInfo(targetId, RemoteUserCallback(newInfo, logTag, logSource), MultiActionCallback(newInfo, 0, logTag, logSource))
                }else{
                    info.time = System.currentTimeMillis()
                    DatabaseProxy.insertData("local db ", info, logTag, logSource)
                }
                Unit
            }
            // Kind 1 and the last branch (OkHttp certificate-chain internals that nothing in the app
            // builds) stand in DeferredTaskLibraryRoles, out of the build.
            2 -> {

                BLog.w("loadImageBitmap download file: url=${first as String?}, imageCache=${second as CacheScope?}")
                (third as (() -> Unit)?)?.invoke()
                Unit
            }
            3 -> {
                val url= first as String?
                val imageView = second as GIftEffectView
                BLog.w(imageView.mTag, "load fail: url=$url, bitmapPair=${third as Pair<*, *>?}")
                // A null callback is skipped; otherwise it is told false.
                imageView.callback?.invoke(false)
                Unit
            }
            else -> Unit
        }
    }
}
