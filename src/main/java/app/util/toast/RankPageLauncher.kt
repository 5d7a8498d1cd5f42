package app.util.toast

import android.content.Context
import android.content.Intent
import app.login.WebUrls
import com.aldavia.boba.web.H5Activity
import com.garlerix.model.Persistent

/**
 * 排行榜 H5 页面的打开策略：当前环境下直接拼接 URL 进 [H5Activity]。
 */
object RankPageLauncher {

    /**
     * 打开排行榜 H5 页面。
     * 当前环境 baseUrl 包含 "tapi" 时走 `rank/index.html` 路径，否则走 `rank/` 路径。
     */
    fun openRankPage(context: Context) {
        // Hosts containing "tapi" get the explicit index.html file; all others get the rank/
        // directory URL.
        val url = if (Persistent.envHostValue.contains("tapi")) {
            WebUrls.getBaseUrl() + "rank/index.html"
        } else {
            WebUrls.getBaseUrl() + "rank/"
        }

        // No new-task flag is added, so the context should be an Activity.
        val intent = Intent(context, H5Activity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "")
        context.startActivity(intent)
    }
}
