package pelmerel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilyDetailActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.detail.RoomDetailFragmentDialog
import viewdata.ChannelDetailViewData

/**
 * Clicks in the room detail's rows, selected by [kind]: 0 an admin or owner name (value: the user
 * id) opens that user's card in the room, 1 the family (value: the family id) opens the family's
 * page, anything else the room's own row (value: its ChannelDetailViewData), which copies the room
 * id it shows.
 */
class AdminListener(private val dialog: RoomDetailFragmentDialog, private val kind: Int) : (Any?) -> Unit {

    /** The room screen the detail dialog is shown over, or null once it is gone. */
    fun getRoomController(): RoomActivity? = dialog.activity as? RoomActivity

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> getRoomController()?.showUserInfoCard(value as String)
            1 -> {
                val context = dialog.requireContext()
                context.startActivity(Intent(context, FamilyDetailActivity::class.java).putExtra("family_id", value as String))
            }
            else -> {
                val roomId = (value as ChannelDetailViewData).channel.ownerAccountId
                val context = dialog.requireContext()
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("roomId", roomId))
                CommonUtils.showCommonToast(context.getString(R.string.copy_success_msg))
            }
        }
    }
}
