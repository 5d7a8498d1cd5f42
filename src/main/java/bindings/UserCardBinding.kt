package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.common.UserGenderView
import com.aldavia.boba.common.UserMetalLayoutView
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.svgaplayer.SVGAImageView

/**
 * The views of the room's user card (UserInfoCardDialogNew), named as it looks them up.
 */
class UserCardBinding(
    val aniFollow: SVGAImageView,
    val animAvatar: SVGAImageView,
    val flFollow: FrameLayout,
    val ivAvatar: CircleImageView,
    val ivMore: ImageView,
    val llOperate: LinearLayoutCompat,
    val metalView: UserMetalLayoutView,
    val rev: RecyclerView,
    val tagView: ChatTagView,
    val tvAt: TextView,
    val tvChat: TextView,
    val tvFollow: TextView,
    val tvInvite: TextView,
    val tvNickName: TextView,
    val tvSend: TextView,
    val tvSign: TextView,
    val userGender: UserGenderView,
    val viewBg: View
)
