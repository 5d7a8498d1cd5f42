/*
 * Starts joining a channel. If it is the user's own channel, the audio permission check (code 103)
 * must pass first. Then a loading dialog is shown and the join request is sent with a
 * JoinResultHandler that carries the same arguments.
 */
package app.core

import android.os.Bundle
import app.payment.ui.LoadingDialog
import com.aldavia.boba.controller.JoinRoomFragment
import com.garlerix.model.Models

// 加入频道：自己的频道需先检查权限，必要时显示加载框，再发起加入频道请求
class JoinChannelAction(
    private val extra: Bundle?,
    private val fragment: JoinRoomFragment,
    private val channelId: String?,
    private val password: String?,
    private val retry: Boolean,
) : () -> Unit {
    override fun invoke() {
        val ownChannel = Models.userModel.ownChannel
        // With no own channel this compares null with channelId, so a null channelId is also
        // treated as the user's own channel.
        val alreadyOwn = ownChannel?.channelId == channelId
        val canProceed = !alreadyOwn || fragment.requestAudioPermission(103)
        if (canProceed) {
            // An existing dialog is reused. If the fragment has no activity, no dialog is created,
            // but the join request is still sent.
            if (fragment.dialog == null) {
                val context = fragment.activity
                if (context != null) {
                    fragment.dialog = LoadingDialog(context)
                }
                fragment.dialog?.show()
            }
            Models.channelModel.joinChannel(channelId, password, JoinResultHandler(extra, fragment, channelId, password, retry))
        }
    }
}
