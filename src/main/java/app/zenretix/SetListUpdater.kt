/*
 * Stops the refresh spinner, replaces the adapter's items with a full rebind and shows the first
 * video's title as the set name.
 */
package app.zenretix

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldavia.boba.room.tv.VideoSetDetailSelectFragment
import com.garlerix.model.CinemaModel

/**
 * 用新加载的视频列表刷新页面。
 */
object SetListUpdater : Function2<VideoSetDetailSelectFragment, List<CinemaModel.VideoItem>, Unit> {

  override fun invoke(
    fragment: VideoSetDetailSelectFragment,
    list: List<CinemaModel.VideoItem>,
  ) {
    // 停止下拉刷新
    (fragment.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false

    //更新状态UI
    val adapter = (fragment.binding.selectRv as RecyclerView).adapter as? VideoSetSelectAdapter
    // Without a VideoSetSelectAdapter the list is left as it is, but the set name is still
    // written, and an empty list sets it to null.
    if (adapter != null) {
      adapter.items = list
      adapter.notifyDataSetChanged()
    }

    (fragment.binding.setName as TextView).text = list.firstOrNull()?.title


  }

}
