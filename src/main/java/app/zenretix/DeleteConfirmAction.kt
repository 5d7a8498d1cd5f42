/*
 * Click handler whose action depends on confirmDeleteSelectionKind: kind 1 asks for confirmation
 * and then dispatches the adapter's selected video ids, and kinds other than 0 and 1 clear the
 * fragment's empty state.
 */
package app.zenretix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.DispatchTaskLambda
import app.room2.SelectDialog
import com.aldavia.boba.room.tv.VideoSetDetailSelectFragment

class DeleteConfirmAction(
  val favoritesVideoSelectFragment: VideoSetDetailSelectFragment,
  val confirmDeleteSelectionKind: Int,
) : Function1<View?, Unit> {
  override fun invoke(view: View?) {
    when (confirmDeleteSelectionKind) {
      0 -> {
      }
      1 -> {

        val adapter = (favoritesVideoSelectFragment.binding.selectRv as RecyclerView).adapter as? VideoSetSelectAdapter
          ?: return
        // ids is the adapter's live selection list, not a copy, and the confirm lambda reads it
        // only when tapped.
        val ids = adapter.selectedIds
        // No dialog is shown when nothing is selected or when the fragment has no context.
        if (ids.isEmpty()) return
        // 弹出二次确认
        favoritesVideoSelectFragment.context?.let { ctx ->
          val dialog = SelectDialog(ctx, 14, false)

          dialog.content = "确认从我的上传中移除所选内容吗？"

          dialog.leftButtonBackground = null
          dialog.leftButtonTextColor = null
          dialog.leftButtonText = "取消"

          dialog.rightButtonBackground = null
          dialog.rightButtonTextColor = null
          dialog.rightButtonText = "确认"

          dialog.leftAction = null
          dialog.rightAction = { DispatchTaskLambda(
            10,
            favoritesVideoSelectFragment,
            ids
          ).invoke() }

          dialog.show()
        }

      }
      else -> {
        favoritesVideoSelectFragment.updateEmptyState(false)
      }
    }
  }
}
