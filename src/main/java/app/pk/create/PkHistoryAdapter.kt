/*
 * Draws one PK history record. The red and blue sides each get a row of player avatars plus an
 * optional channel info view, followed by the time, the scores, the game type and a win, lose or
 * draw label for each side. bindItem stores the inflater on each bind, so the two create helpers
 * work only after bindItem has set it. The red side puts the channel info first and the avatars
 * after it, and the blue side does the reverse. The info view's gravity is END for red and START
 * for blue, mirroring the two sides. addItems then hands each ordered list to the holder's
 * LinearViewGroup with a fixed margin.
 */
package app.pk.create

import D1.RowDelegate
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.pk.viewdata.PkResultViewData
import app.pk.viewdata.PlayerAvatar
import app.util.recycler.inflateView
import app.util.recycler.loadCardImage
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.common.LinearViewGroup
import com.garlerix.model.Models
import com.garlerix.model.PKModel

class PkHistoryAdapter(mode: Int, flag: Boolean) :
    RowDelegate<PkResultViewData, PkResultHolder>(mode, flag) {

    /**
     * This is set at the start of every bindItem from the row's context; reading it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var inflater: LayoutInflater

    /**
     * Inflates one avatar cell without attaching it, so the caller decides order and margins. A
     * fake avatar gets no image loaded and keeps whatever the layout shows.
     */
    fun createAvatarView(
        container: LinearViewGroup,
        playerAvatar: PlayerAvatar,
        avatarSize: Int
    ): ImageView {
        val avatar = inflater.inflate(R.layout.item_pk_avatar_view, container, false)
        val avatarView = avatar.findViewById<ImageView>(R.id.avatar_view)!!
        if (!playerAvatar.isFakeAvatar) {
            avatarView.loadCardImage(playerAvatar.avatarUrl, avatarSize)
        }
        return avatarView
    }

    /**
     * Inflates a channel name-and-id view, aligning its content to END for red and START for blue.
     */
    fun createChannelInfoView(
        context: Context,
        container: LinearViewGroup, channel: PKModel.PkGameInfo.Channel, isRedChannel: Boolean
    ): View {
        val view = inflater.inflate(R.layout.item_pk_history_channel_info_view, container, false)
        val sideSelect = if (isRedChannel) Gravity.END else Gravity.START
        view.findViewById<LinearLayout>(R.id.pk_history_channel_info_container)!!.gravity =
            sideSelect
        view.findViewById<TextView>(R.id.pk_channel_name)!!.text = channel.channelName
        view.findViewById<TextView>(R.id.pk_channel_id)!!.text =
            context.getString(R.string.id_format, channel.channelAccountId)
        return view
    }

    override fun bindItem(holder: PkResultHolder, item: PkResultViewData) {
        val context = holder.itemView.context
        inflater = LayoutInflater.from(context)
        val avatarSize = context.resources.getDimensionPixelSize(R.dimen.pk_avatar_size)
        // Converts 5 dp to pixels, rounded to the nearest value: at density 2.75 this is 13.75 +
        // 0.5 = 14.25, truncated to 14 px.
        val margin = (5 * context.resources.displayMetrics.density + 0.5f).toInt()

        val redLinearViewList = ArrayList<View>()
        // The capacity is preset to the player count, since exactly one view is made per player.
        val redAvatarViewList = ArrayList<ImageView>(item.redPlayerAvatars.size)
        val redAvatars = holder.redAvatars
        for (it in item.redPlayerAvatars) {
            redAvatarViewList.add(createAvatarView(redAvatars, it, avatarSize))
        }
        // With no red channel, the red side shows avatars only.
        if (item.redChannel != null) {
            val infoView =
                createChannelInfoView(
                    context,
                    container = redAvatars,
                    item.redChannel!!,
                    isRedChannel = true
                )
            redLinearViewList.add(infoView)
        }
        // The red order is the info view first, then the avatars.
        redLinearViewList.addAll(redAvatarViewList)
        redAvatars.addItems(margin, redLinearViewList)

        val blueLinearViewList = ArrayList<View>()
        val blueAvatarViewList = ArrayList<ImageView>(item.bluePlayerAvatars.size)
        val blueAvatars = holder.blueAvatars
        for (it in item.bluePlayerAvatars) {
            blueAvatarViewList.add(createAvatarView(blueAvatars, it, avatarSize))
        }
        // The blue order is the avatars first, then the info view, mirroring the red side.
        blueLinearViewList.addAll(blueAvatarViewList)
        if (item.blueChannel != null) {
            val infoView =
                createChannelInfoView(
                    context,
                    container = blueAvatars,
                    channel = item.blueChannel!!, isRedChannel = false
                )
            blueLinearViewList.add(infoView)
        }
        blueAvatars.addItems(margin, blueLinearViewList)

        // The time is shown as year-month-day and hour:minute:second in 24-hour form.
        holder.timeText.text = CommonUtils.formatDate(item.time, "yyyy-MM-dd HH:mm:ss")
        holder.redScoreText.text = item.redScore.toString()
        holder.blueScoreText.text = item.blueScore.toString()
        holder.typeText.text = when (item.pkType) {
            // These labels use the app-wide Models.context rather than the row's context; any
            // other pk type gets an empty label.
            PKModel.PkGameType.TeamVsTeam -> Models.context.getString(R.string.team_war)
            PKModel.PkGameType.ChannelVsChannel -> Models.context.getString(R.string.channel_war)
            else -> ""
        }
        // The result is read from the red side: RedTeam means red won and blue lost. Any other value,
        // including a draw, shows a draw on both sides with orange borders.
        when (item.pkResult) {
            PKModel.PkGameInfo.Winner.RedTeam -> {
                holder.redResult.text = context.getString(R.string.pk_result_win)
                holder.blueResult.text = context.getString(R.string.pk_result_lose)
                holder.redResult.setBorderColor(context.resources.getColor(R.color.blaze_orange))
                holder.blueResult.setBorderColor(context.resources.getColor(R.color.gray))
            }

            PKModel.PkGameInfo.Winner.BlueTeam -> {
                holder.redResult.text = context.getString(R.string.pk_result_lose)
                holder.blueResult.text = context.getString(R.string.pk_result_win)
                holder.redResult.setBorderColor(context.resources.getColor(R.color.gray))
                holder.blueResult.setBorderColor(context.resources.getColor(R.color.blaze_orange))
            }

            else -> {
                holder.redResult.text = context.getString(R.string.pk_result_draw)
                holder.blueResult.text = context.getString(R.string.pk_result_draw)
                holder.redResult.setBorderColor(context.resources.getColor(R.color.blaze_orange))
                holder.blueResult.setBorderColor(context.resources.getColor(R.color.blaze_orange))
            }
        }
    }

    override fun createHolder(
        context: Context,
        parent: ViewGroup
    ): PkResultHolder {
        return PkResultHolder(
            inflateView(
                context,
                R.layout.item_pk_result,
                parent,
                false
            )
        )
    }
}
