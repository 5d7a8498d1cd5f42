/*
 * Row holder for the editable favorites list: its child views are resolved once at construction
 * and handed to VideoItemHolder through the getter overrides.
 */
package app.zenretix

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.cinema.list.VideoItemHolder
import com.aldavia.boba.R

class VideoEditViewHolder(view: View) : VideoItemHolder(view) {
  /**
   * Each requireViewById throws when the id is absent from the inflated layout, so a layout
   * mismatch surfaces when the holder is created.
   */
  val coverIcon: ImageView = ViewCompat.requireViewById(view, R.id.video_icon)
  val nameText: TextView = ViewCompat.requireViewById(view, R.id.video_name)
  val uploaderName: TextView = ViewCompat.requireViewById(view, R.id.video_uploader_name)
  val bottomInfo: TextView = ViewCompat.requireViewById(view, R.id.video_icon_bottom_info)

  val stateLayout: FrameLayout = ViewCompat.requireViewById(view, R.id.video_state_layout)

  val selectIcon: ImageView = ViewCompat.requireViewById(view, R.id.video_select_icon)
  val selectText: TextView = ViewCompat.requireViewById(view, R.id.video_select_text)

  /**
   * Unlike SelectableVideoViewHolder, the edit selection icon here comes from
   * R.id.video_edit_select.
   */
  val editSelectIcon: ImageView = ViewCompat.requireViewById(view, R.id.video_edit_select)
  /**
   * editOperation is typed as a plain View, so any widget type can back R.id.edit_operation.
   */
  val editOperation: View = ViewCompat.requireViewById(view, R.id.edit_operation)
  
  override fun getTitleView(): TextView = nameText
  override fun getNickNameView(): TextView = uploaderName
  override fun getCoverView(): ImageView = coverIcon
  override fun getDurationView(): TextView = bottomInfo
  override fun getStatusContainer(): FrameLayout = stateLayout
  override fun getStatusText(): TextView = selectText
  override fun getStatusIcon(): ImageView = selectIcon

}
