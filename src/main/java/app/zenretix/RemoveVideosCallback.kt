/*
 * Handles the result of removing videoIds from the select list. On success it shows a toast,
 * recolors the delete button and drops the removed videos from the adapter. On failure it shows
 * the returned message as a toast.
 */
package app.zenretix

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.toast.CommonUtils
import com.aldavia.boba.room.tv.VideoSetDetailSelectFragment
import com.garlerix.model.CinemaModel

class RemoveVideosCallback(
  val videoIds: ArrayList<Int>,
) :
  Function3<VideoSetDetailSelectFragment, Boolean, String, Unit> {

  override fun invoke(
    fragment: VideoSetDetailSelectFragment,
    success: Boolean,
    msg: String,
  ) {
    if (success) {
      CommonUtils.showCommonToast("移除成功")
      (fragment.binding.deleteButton as TextView).setTextColor(Color.parseColor("#B2AEB6"))

      //刷新状态UI
      val adapter = (fragment.binding.selectRv as RecyclerView).adapter as? VideoSetSelectAdapter
      if (adapter != null) {
        val newVideoList = mutableListOf<CinemaModel.VideoItem>()
        for (video in adapter.items) {
          // Keeps only videos whose id is not in videoIds, in their original order.
          if (!videoIds.contains(video.videoId)) {
            newVideoList.add(video)
          }
        }
        // The selection is cleared so that no removed id stays selected.
        adapter.selectedIds.clear()
        adapter.items = newVideoList
        adapter.notifyDataSetChanged()
        newVideoList.isEmpty()
      }

    } else {
      CommonUtils.showCommonToast(msg)
    }
  }
}
