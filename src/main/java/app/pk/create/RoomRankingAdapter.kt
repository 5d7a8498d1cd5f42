/*
 * Binds one row of the room gift ranking. The zero-based rank picks the look: ranks 0 to 2 get
 * their own icon plus matching border and nickname colors, and later ranks show their one-based
 * number. The row also shows medal and VIP tags, a gender icon, the gift value and the avatar. A
 * click passes the user id to the listener.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.badge.MetalTag
import app.pk.viewdata.RankingInfoViewData
import app.room2.RankingListCallback
import app.util.recycler.hide
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import app.util.recycler.show
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class RoomRankingAdapter(
    val listener: RankingListCallback
) : AdapterDelegate<RankingInfoViewData, LocalSearchHandler>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): LocalSearchHandler {
        return LocalSearchHandler(context.inflateView(R.layout.item_room_ranking_view, parent, false))
    }

    override fun onBindViewHolder(holder: LocalSearchHandler, item: RankingInfoViewData) {
        val rankBorder = holder.rankBorder
        val nicknameView = holder.nickname
        val rankTextView = holder.rankText
        val rankIconView = holder.rankIcon
        // Every branch sets the visibility of both rank views and both colors, so a reused holder
        // never keeps the previous row's rank look.
        when (item.rank) {
            0 -> {
                rankIconView.setImageResource(R.drawable.room_ranking_first)
                rankTextView.visibility = View.GONE
                rankIconView.visibility = View.VISIBLE
                rankBorder.setBorderColor(Color.parseColor("#FFD800"))
                nicknameView.setTextColor(Color.parseColor("#FFD800"))
            }
            1 -> {
                rankIconView.setImageResource(R.drawable.room_ranking_second)
                rankTextView.visibility = View.GONE
                rankIconView.visibility = View.VISIBLE
                rankBorder.setBorderColor(Color.parseColor("#D7E8F4"))
                nicknameView.setTextColor(Color.parseColor("#D7E8F4"))
            }
            2 -> {
                rankIconView.setImageResource(R.drawable.room_ranking_third)
                rankTextView.visibility = View.GONE
                rankIconView.visibility = View.VISIBLE
                rankBorder.setBorderColor(Color.parseColor("#EC8143"))
                nicknameView.setTextColor(Color.parseColor("#EC8143"))
            }
            else -> {
                rankTextView.visibility = View.VISIBLE
                rankIconView.visibility = View.GONE
                rankBorder.setBorderColor(Color.parseColor("#00000000"))
                nicknameView.setTextColor(Color.parseColor("#998FA8"))
                // Ranks are stored from 0, so rank 3 is shown as "4".
                rankTextView.text = (item.rank + 1).toString()
            }
        }
        var treasureTag: MetalTag? = null
        var charmTag: MetalTag? = null
        val userInfo = item.rankingInfo
        nicknameView.text = userInfo.nickname
        // A medal whose icon name contains treasure or charm, ignoring case, fills that tag, and a
        // later match replaces an earlier one.
        userInfo.medals?.forEach {
            if (it.levelIconName?.contains("treasure", ignoreCase = true) == true) {
                treasureTag = it.tagModel(1)
            }
            if (it.levelIconName?.contains("charm", ignoreCase = true) == true) {
                charmTag = it.tagModel(1)
            }
        }
        var vipTag: Int? = 0
        // For a VIP user, the tag takes the level when it is above 0 and 1 otherwise. A null or 0
        // level gives 1, and level 4 gives 4.
        if (userInfo.vip == 1) {
            val vipLevel = userInfo.level ?: 0
            vipTag = if (vipLevel > 0) userInfo.level else 1
        }
        val chatTag = holder.chatTag
        // The tag bar is hidden only when there is no treasure tag, no charm tag and a VIP tag of
        // 0.
        if (treasureTag == null && charmTag == null && vipTag == 0) {
            chatTag.hide()
        } else {
            chatTag.show()
            chatTag.bindData(
                treasureTag,
                charmTag,
                null,
                vipTag,
                null,
                null,
                null,
                null,
                null,
                true
            )
        }
        // 性别
        val userGender: Int = when (userInfo.gender) {
            UserModel.Gender.Male -> R.drawable.user_gender_male
            UserModel.Gender.Female -> R.drawable.user_gender_female
            else -> 0
        }
        // Resource 0 for any other gender clears an icon left by a previous row.
        holder.genderIcon.setImageResource(userGender)
        holder.scoreText.setText(userInfo.giftValue.toString())
        val avatarUrl = userInfo.avatarUrl
        // The avatar loads into rankBorder itself, at width 100, with the head placeholder shown
        // until it arrives.
        holder.rankBorder.loadShopImage(
            avatarUrl,
            100,
            placeholder = R.drawable.ic_placeholder_head
        )
        holder.itemView.setOnClickListener {
            listener(userInfo.userId)
        }
    }

}
