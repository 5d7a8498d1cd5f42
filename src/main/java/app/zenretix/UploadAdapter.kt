/*
 * Uploads variant of the edit list: pages come from UploadLoader, and each row also shows its
 * upload date, written with a prefix into the video_uploader_name view.
 */
package app.zenretix

import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.cinema.list.EditItem
import com.garlerix.model.MainModel
import com.aldavia.boba.R
import java.text.DateFormat
import java.util.Date

/**
 * 上传视频适配器
 * 1) 实现创建加载器
 * 2) 绑定额外内容：上传时间显示
 */
class UploadAdapter(
    host: FavoritesState?,
    startDrag: (RecyclerView.ViewHolder) -> Unit,
    requestSort: (Int, Int, Int, Int) -> Unit,
    startLoading: () -> Unit,
    endLoading: () -> Unit,
    updateSelStatus: (Int) -> Unit
) : FavoritesEditAdapter(
    host,
    startDrag,
    requestSort,
    startLoading,
    endLoading,
    updateSelStatus
) {
    override fun createLoader(): (EditItem?, Int, Int, (MainModel.Page<EditItem>) -> Unit, (String) -> Unit) -> Unit = UploadLoader(this)
    override fun bindExtra(vh: VideoEditViewHolder, item: EditItem) {
        // requireViewById throws if the row layout lacks this id.
        val uploadTime = ViewCompat.requireViewById<TextView>(vh.itemView, R.id.video_uploader_name)
        // createTimestamp goes straight into Date, so it is read as milliseconds since the epoch.
        val date = Date(item.videoItem.createTimestamp)
        // Formats the date only, in the default locale's medium style; a new formatter is fetched
        // on every bind.
        val format = DateFormat.getDateInstance()
        uploadTime.text = "上传时间：" + format.format(date)
    }
}
