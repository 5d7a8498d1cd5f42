package database

import app.coroutine3.CacheScope
import app.chat.model.NotificationEntry
import com.aldavia.boba.view.GIftEffectView
import com.garlerix.model.Models
import tv.danmaku.android.log.BLog
import u9.a_2
import u9.j_2
import u9.t_2
import java.security.cert.Certificate
import java.security.cert.X509Certificate

// 按 kind 执行不同的延迟任务
class DeferredTask(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : () -> Any? {

    // 证书链清理
    constructor(builder: j_2, encodedUnchecked: List<Certificate>, baseUrl: String?) : this(baseUrl, 1, builder, encodedUnchecked)

    // 礼物特效加载失败回调
    constructor(holder: GIftEffectView, idx: String, wh: F8.g<*, *>) : this(idx, 3, holder, wh)


    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val chatInfoDao = DatabaseProxy.cache
                val targetId = first as String
                val info = chatInfoDao.queryByAccount(targetId)
                val logSource = third as String
                val logTag = second as String
                // For an unknown account, a new entry is fetched remotely: the success path stores
                // it with name and avatar, the failure path stores it bare. For a known account,
                // only time is refreshed before saving.
                if (info == null) {
                    val newInfo = NotificationEntry().apply {
                        time = System.currentTimeMillis()
                        account = targetId
                    }

                    Models.userModel.loadTargetInfo(targetId, RemoteUserCallback(newInfo, logTag, logSource), MultiActionCallback(newInfo, 0, logTag, logSource))
                }else{
                    info.time = System.currentTimeMillis()
                    DatabaseProxy.insertData("local db ", info, logTag, logSource)
                }
                Unit
            }
            1 -> {
                val cleaner = (second as j_2).b
                var data = third as List<Certificate>
                // A null result from c keeps the original list. Every element must be an
                // X509Certificate, or the map's cast throws.
                val cleanData = cleaner?.c(first as String?, data)
                if (cleanData != null) {
                    data = cleanData
                }

                data.map { it as X509Certificate }
            }
            2 -> {

                BLog.w("loadImageBitmap download file: url=${first as String?}, imageCache=${second as CacheScope?}")
                (third as (() -> Unit)?)?.invoke()
                Unit
            }
            3 -> {
                val url= first as String?
                val imageView = second as GIftEffectView
                BLog.w(imageView.mTag, "load fail: url=$url, bitmapPair=${third as F8.g<*, *>?}")
                // Reports failure to the view's callback if one is set.
                imageView.callback?.invoke(false)
                Unit
            }
            else -> {
                val cleaner = (first as j_2).b!!
                val certificates = (second as t_2).a()
                cleaner.c((third as a_2).i.d, certificates)
            }
        }
    }
}
