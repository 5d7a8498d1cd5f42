/*
 * Row click handler for VideoSetSelectAdapter: in edit mode it toggles videoId in the selection.
 * Otherwise, for mapped type 1, it picks or unpicks the video in the shared FavoritesState, whose
 * itemsById counts each picked video id and parent id. After each change it publishes the size of
 * the picked list on statusLiveData.
 */
package app.zenretix

import android.view.View
import app.util.toast.CommonUtils
import com.android.billingclient.api.LiveDataHelpers

class VideoItemClickListener(
  val adapter: VideoSetSelectAdapter,
  val videoId: Int,
  val position: Int,
) : Function1<View?, Unit?> {

  override fun invoke(it: View?) {
    if (adapter.editMode) {
      val set = adapter.selectedIds
      // remove returns false when the id was absent, so one call toggles: absent ids are added and
      // present ones removed.
      if (!set.remove(videoId)) set.add(videoId)
      adapter.onSelectionChanged?.invoke(set.isNotEmpty())
      adapter.notifyItemChanged(position)
    } else {
      // 非编辑模式：切换视频是否存在于已选列表
      val vm = adapter.viewModel
      val item = adapter.items[position]
      // A null type maps to -1; only mapped type 1 reacts, and other types ignore the click.
      when (item.type?.let { CinemaItemSwitchMap.itemTypeMap[it.ordinal] } ?: -1) {
        1 -> {
          // A positive count means the video is already picked, so this click unpicks it.
          val count = vm?.itemsById?.get(item.videoId) ?: 0
          if (count > 0) {
            // 已选中：先从列表移除，再更新计数
            if (vm != null) {
              val all = vm.items
              val target = all.firstOrNull { it.videoId == item.videoId }
              if (target != null) {
                all.remove(target)

                val parentId = target.parentId
                val map = vm.itemsById

                if (parentId != null) {
                  // Counts drop by one per removal; for example, a parent with two picked children
                  // goes from 2 to 1, and an entry that reaches 0 is deleted.
                  val left = map[parentId]!! - 1
                  if (left <= 0) map.remove(parentId) else map[parentId] = left
                }

                val left = map[target.videoId]!! - 1
                if (left <= 0) map.remove(target.videoId) else map[target.videoId] = left

                LiveDataHelpers.setOrPostValue(vm.statusLiveData, all.size)
              }
            }
            adapter.notifyItemChanged(position)
          } else {
            // Only status 4 can be picked; statuses 1 to 3 show a toast instead.
            when (item.status?.let { CinemaItemSwitchMap.statusMap[it.ordinal] } ?: -1) {

              1 -> CommonUtils.showCommonToast("该视频已经失效")
              2 -> CommonUtils.showCommonToast("该视频还在审核中")
              3 -> CommonUtils.showCommonToast("该视频已经拒绝")

              4 -> {
                if (vm != null) {
                  val target = adapter.items[position]
                  val all = vm.items

                  val exists = all.any { it.videoId == target.videoId }
                  // The existence check keeps a video from being added twice, so its counts rise
                  // only once.
                  if (!exists) {
                    all.add(target)

                    val parentId = target.parentId
                    val map = vm.itemsById

                    if (parentId != null) {
                      map[parentId] = (map[parentId] ?: 0) + 1
                    }

                    map[target.videoId] = (map[target.videoId] ?: 0) + 1

                    LiveDataHelpers.setOrPostValue(vm.statusLiveData, all.size)
                  }

                }
                adapter.notifyItemChanged(position)
              }

              else -> {}
            }
          }
        }
      }
    }

  }
}
