package com.aldavia.boba.room.gift.panel

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import svga.load.start
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.ChannelVip

class ChannelVipDialog() : BaseDialogFragment() {

    // The new VIP is kept in the arguments, so the dialog that the fragment manager makes again
    // (rotation, restore) by the no-argument constructor names the same user.
    constructor(channelVip: ChannelVip) : this() {
        arguments = bundleOf("channelId" to channelVip.channelId, "userId" to channelVip.userId, "nickname" to channelVip.nickname)
    }

    val channelVip: ChannelVip
        get() = requireArguments().run { ChannelVip(getString("channelId", ""), getString("userId", ""), getString("nickname", "")) }

    override fun getLayoutId(): Int {
        return R.layout.dialog_channel_vip
    }

    override fun initView() {
        val aniVip = ViewCompat.requireViewById<SVGAImageView>(requireView(), R.id.aniVip)
        ViewCompat.requireViewById<TextView>(requireView(), R.id.tvVipTipsTitle).text =
            getString(R.string.become_vip_tips, channelVip.nickname)
        // The dialog closes itself when the animation callback fires. dismissAllowingStateLoss
        // keeps that from throwing if the state was already saved.
        aniVip.start("file:///android_asset/room_vip.svga") {
            dismissAllowingStateLoss()
        }
    }

}
