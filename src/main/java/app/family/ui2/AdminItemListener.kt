package app.family.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

/**
 * A broadcaster row of the broadcaster list (layout item_broad_caster): avatar, medals, name,
 * contract expiry, whether the broadcaster is live, and the renew button, which runs
 * onRenewAction. channelId is the row's channel, set at each bind.
 */
class AdminItemListener(
    private val onRenewAction: (() -> Unit)?,
    val onSelectBroadcaster: ((FamilyModel.BroadCaster, Int, Int) -> Unit)?,
    view: View
) : RecyclerView.ViewHolder(view) {
    var channelId: String = ""
    val activeView: View = view.findViewById(R.id.dot_online)!!
    val avatarImage: ImageView = view.findViewById(R.id.avatar)!!
    val medalView: MedalIconsView = view.findViewById(R.id.user_medal)!!
    val nickNameText: TextView = view.findViewById(R.id.nick_name)!!
    val expireDateText: TextView = view.findViewById(R.id.expire_date)!!
    val renewView: View = view.findViewById(R.id.to_renewal)!!

    init {
        renewView.setOnClickListener { onRenewAction?.invoke() }
    }
}
