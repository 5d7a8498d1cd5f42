/*
 * Shows the room title menu as a full-screen, transparent, undimmed dialog over RoomActivity.
 * onCreate styles the window, inflates the layout and looks up the four menu rows. It gives each
 * row a MenuItemClickAction that carries this dialog and an index. That action reads the four
 * callback properties, which is why they are internal. A tap on the layout root dismisses the
 * dialog without calling any callback.
 */
package app.room.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.model.ChatInfoDao
import app.pk.ActionFunction
import app.room.tvcallbacks.RoomActivityAction
import app.util.recycler.setChannelClick
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity

class RoomTitleMenuDialog(
  activity: RoomActivity,
  internal val onBackClick: ActionFunction,
  internal val onDetailsClick: RoomActivityAction,
  internal val onShareClick: ActionFunction,
  internal val onQuitClick: ActionFunction,
) : Dialog(activity, R.style.SelectStyle) {

  private lateinit var binding: ChatInfoDao

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Zero padding and a MATCH_PARENT size let the layout cover the screen, while a zero dim
    // amount and a transparent background leave the room visible beneath it.
    window?.apply {
      decorView.setPadding(0, 0, 0, 0)
      setDimAmount(0f)
      decorView.setBackgroundColor(Color.parseColor("#00000000"))
      val attrs = this.attributes.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.CENTER
      }
      this.attributes = attrs
      // statusBarColor only takes effect when the window draws system bar backgrounds, so the flag
      // is added first.
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      statusBarColor = Color.TRANSPARENT
    }
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_room_title_menu, null)
    val id = R.id.room_menu_back
    // A missing row fails at once with a NullPointerException naming the resource, instead of
    // failing later at the binding.
    val findViewById = view.findViewById<LinearLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(
        view.resources.getResourceName(id)))
    val id2 = R.id.room_menu_details
    val findViewById2 = view.findViewById<LinearLayout>(id2) ?: throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(id2)))
    val id3 = R.id.room_menu_quit
    val findViewById3 = view.findViewById<LinearLayout>(id3) ?: throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(id3)))
    val id4 = R.id.room_menu_share
    val findViewById4 = view.findViewById<LinearLayout>(id4) ?: throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(id4)))
    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    val view2 = view as ConstraintLayout
    binding = ChatInfoDao(findViewById, findViewById2, findViewById3, findViewById4)
    // A click on the root itself, outside the menu rows, closes the dialog.
    view.setOnClickListener {
      dismiss()
    }
    // These indices must match MenuItemClickAction: 0 back, 1 details, 2 share, 3 quit. The
    // binding holds back, details, quit and share in its four slots.
    binding.apply {
      (database as LinearLayout).setChannelClick(MenuItemClickAction(this@RoomTitleMenuDialog, 0))
      (insertAdapter as LinearLayout).setChannelClick(MenuItemClickAction(this@RoomTitleMenuDialog, 1))
      (listeners as LinearLayout).setChannelClick(MenuItemClickAction(this@RoomTitleMenuDialog, 2))
      (deleteAdapter as LinearLayout).setChannelClick(MenuItemClickAction(this@RoomTitleMenuDialog, 3))
    }
    setContentView(view2)
  }
}
