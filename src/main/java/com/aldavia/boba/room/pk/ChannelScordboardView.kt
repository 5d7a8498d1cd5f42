/*
 * Shows a floating scoreboard for a PK match between a red and a blue channel, draggable through
 * PkFloatLayout. The constructor inflates the layout, fails fast on any missing view, wraps the
 * views in DialogChannelScordBoardBinding and starts the progress bar at an even split. Each
 * update goes through bindGameInfo, which rewrites scores, topic, channel icons, names, owner IDs,
 * click listeners and the three boss and three player slots per side. Closing is passed to the
 * onCloseView callback.
 */
package com.aldavia.boba.room.pk

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.PKModel
import com.garlerix.model.currentChannel
import app.core.AppNavigator
import app.pk.ChannelClickListener
import app.util.toast.CommonUtils

class ChannelScordboardView : PkFloatLayout {
    companion object {
        /**
         * Serves as the zero score passed at start-up and as the red side's click-listener index;
         * blue uses 1.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Holds only the views this class reads or writes; decorative views are checked in the
     * constructor but not kept.
     */
    val binding: DialogChannelScordBoardBinding

    var showUserInfoDialog: ((account: Any) -> Unit)? = null
    /**
     * Invoked when the close view is tapped; while null, the tap does nothing.
     */
    var onCloseView: (() -> Unit)? = null

    /** 构造方法：初始化界面 */
    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null,
                defStyleAttr: Int = 0) : super(context, attr, defStyleAttr) {
        // Inflated with attachToRoot false so the root comes back unattached, can be cast, and is
        // added explicitly further down.
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_channel_scord_board, this, false)
        // Each lookup falls back to throwMissingId, so a layout lacking a listed ID fails here
        // with its resource name.
        val blueCountText = root.findViewById<TextView>(R.id.blud_count_text) ?: root.throwMissingId(R.id.blud_count_text)
        val blueCharm1 = root.findViewById<CircleImageView>(R.id.blue_charm_1) ?: root.throwMissingId(R.id.blue_charm_1)
        val blueCharm2 = root.findViewById<CircleImageView>(R.id.blue_charm_2) ?: root.throwMissingId(R.id.blue_charm_2)
        val blueCharm3 = root.findViewById<CircleImageView>(R.id.blue_charm_3) ?: root.throwMissingId(R.id.blue_charm_3)
        val blueRich1 = root.findViewById<CircleImageView>(R.id.blue_rich_1) ?: root.throwMissingId(R.id.blue_rich_1)
        val blueRich2 = root.findViewById<CircleImageView>(R.id.blue_rich_2) ?: root.throwMissingId(R.id.blue_rich_2)
        val blueRich3 = root.findViewById<CircleImageView>(R.id.blue_rich_3) ?: root.throwMissingId(R.id.blue_rich_3)
        val closeView = root.findViewById<TextView>(R.id.close_view) ?: root.throwMissingId(R.id.close_view)
        val countdown = root.findViewById<TextView>(R.id.countdown) ?: root.throwMissingId(R.id.countdown)
        // Result discarded: this and the other unassigned lookups only verify that the view
        // exists.
        root.findViewById<ImageView>(R.id.imageView) ?: root.throwMissingId(R.id.imageView)
        root.findViewById<ImageView>(R.id.imageView2) ?: root.throwMissingId(R.id.imageView2)
        val pkProgressBar = root.findViewById<PkProgressBar>(R.id.pkProgressBar) ?: root.throwMissingId(R.id.pkProgressBar)
        val pkTitle = root.findViewById<TextView>(R.id.pk_title) ?: root.throwMissingId(R.id.pk_title)
        val redCharm1 = root.findViewById<CircleImageView>(R.id.red_charm_1) ?: root.throwMissingId(R.id.red_charm_1)
        val redCharm2 = root.findViewById<CircleImageView>(R.id.red_charm_2) ?: root.throwMissingId(R.id.red_charm_2)
        val redCharm3 = root.findViewById<CircleImageView>(R.id.red_charm_3) ?: root.throwMissingId(R.id.red_charm_3)
        val redCountText = root.findViewById<TextView>(R.id.red_count_text) ?: root.throwMissingId(R.id.red_count_text)
        val redRich1 = root.findViewById<CircleImageView>(R.id.red_rich_1) ?: root.throwMissingId(R.id.red_rich_1)
        val redRich2 = root.findViewById<CircleImageView>(R.id.red_rich_2) ?: root.throwMissingId(R.id.red_rich_2)
        val redRich3 = root.findViewById<CircleImageView>(R.id.red_rich_3) ?: root.throwMissingId(R.id.red_rich_3)
        root.findViewById<ImageView>(R.id.rich_charm_line) ?: root.throwMissingId(R.id.rich_charm_line)
        root.findViewById<ImageView>(R.id.room_1_bg) ?: root.throwMissingId(R.id.room_1_bg)
        root.findViewById<ImageView>(R.id.room_2_bg) ?: root.throwMissingId(R.id.room_2_bg)
        val roomBlue = root.findViewById<RoundImageView>(R.id.room_blue) ?: root.throwMissingId(R.id.room_blue)
        val roomBlueId = root.findViewById<TextView>(R.id.room_blue_id) ?: root.throwMissingId(R.id.room_blue_id)
        val roomBlueName = root.findViewById<TextView>(R.id.room_blue_name) ?: root.throwMissingId(R.id.room_blue_name)
        val roomRed = root.findViewById<RoundImageView>(R.id.room_red) ?: root.throwMissingId(R.id.room_red)
        val roomRedId = root.findViewById<TextView>(R.id.room_red_id) ?: root.throwMissingId(R.id.room_red_id)
        val roomRedName = root.findViewById<TextView>(R.id.room_red_name) ?: root.throwMissingId(R.id.room_red_name)
        root.findViewById<ImageView>(R.id.vs_icon) ?: root.throwMissingId(R.id.vs_icon)
        // The layout's root element must be a LinearLayout, otherwise construction throws
        // ClassCastException.
        binding = DialogChannelScordBoardBinding(root as LinearLayout, blueCountText, blueCharm1, blueCharm2, blueCharm3,
            blueRich1, blueRich2, blueRich3, closeView, countdown, pkProgressBar, pkTitle,
            redCharm1, redCharm2, redCharm3, redCountText, redRich1, redRich2, redRich3,
            roomBlue, roomBlueId, roomBlueName, roomRed, roomRedId, roomRedName)
        addView(binding.root)

        // Placeholder title until bindGameInfo replaces it with the match topic.
        binding.pkTitle.text = context.getString(R.string.pk_title)

        // 3. 进度条初始化 (默认红蓝各 50:50)
        binding.pkProgressBar.setScores(
            DEFAULT_INDEX, DEFAULT_INDEX
        )
        // 4. 加载动图
        binding.pkProgressBar.setSlidingBlock(R.drawable.pk_progress_bar_bg)

        // 5.按钮监听
        binding.closeView.setOnClickListener {
            onCloseView?.invoke()
        }

    }

    /**
     * Returns early for a null or empty ID or the already-current channel, so the room you are in
     * is never re-joined.
     */
    fun navigateToChannel(channelId: String?, isOffcial: Boolean) {
        val currentChannelId = currentChannel?.channelId
        if (channelId == currentChannelId || TextUtils.isEmpty(channelId)) return
        AppNavigator.joinRoom(context, channelId, isOffcial)
    }

    /**
     * Every call overwrites all fields and replaces the click listeners, so it can be repeated as
     * scores change.
     */
    fun bindGameInfo(pkGameInfo: PKModel.PkGameInfo) {
        val binding = binding
        //红方分数
        binding.redCountText.text = CommonUtils.formatCountWan(pkGameInfo.redTeamScore)
        //蓝方分数
        binding.blueCountText.text = CommonUtils.formatCountWan(pkGameInfo.blueTeamScore)
        //主题
        binding.pkTitle.text = pkGameInfo.topic
        (binding.pkProgressBar).setScores(pkGameInfo.redTeamScore, pkGameInfo.blueTeamScore)

        // When redChannel or blueChannel is null, a null icon URL and null name are passed on.
        GlideUtils.shopImageOfGlide(context, pkGameInfo.redChannel?.iconUrl, binding.roomRed)
        GlideUtils.shopImageOfGlide(context, pkGameInfo.blueChannel?.iconUrl, binding.roomBlue)
        binding.roomRedName.text = pkGameInfo.redChannel?.channelName
        binding.roomRedId.text = "ID:${pkGameInfo.redChannel?.ownerAccountId}"
        binding.roomBlueName.text = pkGameInfo.blueChannel?.channelName
        binding.roomBlueId.text = "ID:${pkGameInfo.blueChannel?.ownerAccountId}"

        //点击事件
        binding.roomRed.setOnClickListener(ChannelClickListener(pkGameInfo, this, DEFAULT_INDEX))
        // Red gets index 0 and blue index 1; both listeners receive this view and the full game
        // info.
        binding.roomBlue.setOnClickListener(ChannelClickListener(pkGameInfo, this, 1))

        // Slots fill by position: with two red bosses, redRich3 shows the default icon.
        loadBossAvatar(pkGameInfo.redBosses, 0, binding.redRich1)
        loadBossAvatar(pkGameInfo.redBosses, 1, binding.redRich2)
        loadBossAvatar(pkGameInfo.redBosses, 2, binding.redRich3)
        loadBossAvatar(pkGameInfo.blueBosses, 0, binding.blueRich1)
        loadBossAvatar(pkGameInfo.blueBosses, 1, binding.blueRich2)
        loadBossAvatar(pkGameInfo.blueBosses, 2, binding.blueRich3)

        // Player slots follow the same rule, targeting the charm views.
        loadPlayerAvatar(pkGameInfo.redPlayers, 0, binding.redCharm1)
        loadPlayerAvatar(pkGameInfo.redPlayers, 1, binding.redCharm2)
        loadPlayerAvatar(pkGameInfo.redPlayers, 2, binding.redCharm3)
        loadPlayerAvatar(pkGameInfo.bluePlayers, 0, binding.blueCharm1)
        loadPlayerAvatar(pkGameInfo.bluePlayers, 1, binding.blueCharm2)
        loadPlayerAvatar(pkGameInfo.bluePlayers, 2, binding.blueCharm3)
    }

    /**
     * Both branches load an image, so a slot never keeps a stale avatar from an earlier bind.
     */
    fun loadBossAvatar(list: List<PKModel.PkGameInfo.Boss>, index: Int, imageView: ImageView) {
        if (list.size > index) {
            GlideUtils.shopImageOfGlide(context, list[index].avatarUrl, imageView)
        } else {
            GlideUtils.shopImageOfGlide(context, R.drawable.pk_icon_default, imageView)
        }
    }

    fun loadPlayerAvatar(list: List<PKModel.PkGameInfo.Player>, index: Int, imageView: ImageView) {
        if (list.size > index) {
            GlideUtils.shopImageOfGlide(context, list[index].avatarUrl, imageView)
        } else {
            GlideUtils.shopImageOfGlide(context, R.drawable.pk_icon_default, imageView)
        }
    }

}

// 布局中缺少必需控件时抛出异常
private fun View.throwMissingId(id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
