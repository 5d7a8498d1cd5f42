/*
 * RecyclerView adapter holding the video items, the selected ids and the edit-mode flag, with
 * clicks sent to VideoItemClickListener and long presses to OnLongPressEnterEditListener. Callers
 * assign items and then notify.
 */
package app.zenretix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.CinemaModel

class VideoSetSelectAdapter(
  val viewModel: FavoritesState?,
  val onSelectionChanged: ((Boolean) -> Unit)?,
  val onEnterEdit: (() -> Any?)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as SelectableVideoViewHolder

    val vm = viewModel
    val item = items[position]

    holder.bindVideo(item, vm?.itemsById)


    //设置选中图标
    holder.editSelectIcon.setVisibility(if (editMode) View.VISIBLE else View.GONE)
    // The check icon shows only in edit mode, and its image follows whether the row's videoId is
    // in selectedIds.
    holder.editSelectIcon.setImageResource(
      if (selectedIds.contains(items[position].videoId)) R.drawable.video_edit_select_on
      else R.drawable.video_edit_select_off
    )
    //设置标题
    holder.titleText.text = items[position].name

    //绑定item点击监听
    val videoId = items[position].videoId

    // Rows with no type, status or collectState get their listeners cleared, so a recycled holder
    // does not keep the handlers of a previous row.
    if (items[position].type != null
      || items[position].status != null || items[position].collectState != null
    ) {
      holder.itemView.setDebouncedClick (VideoItemClickListener(this, videoId, position))

      //长按触发进入删除模式
      holder.itemView.setOnLongClickListener(OnLongPressEnterEditListener(this))
    } else {
      holder.itemView.setOnClickListener(null)
      holder.itemView.setOnLongClickListener(null)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    return SelectableVideoViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.fragment_set_select_item, parent, false)
    )

  }

  var items: List<CinemaModel.VideoItem> = emptyList()

  /**
   * Ids toggled by row clicks in edit mode and cleared after a successful removal.
   */
  val selectedIds = ArrayList<Int>()
  /**
   * This flag is read at bind time and by the listeners, so the icons change only after a rebind
   * once it is flipped.
   */
  var editMode = false

}
