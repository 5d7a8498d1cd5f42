package com.aldavia.boba.controller

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.core.CreateChannelAction
import app.core.JoinChannelAction
import app.payment.ui.LoadingDialog
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

/**
 * A page that enters rooms: it asks for the microphone, shows a loading dialog while a join is on
 * its way, and enters the user's own room or creates one.
 */
open class JoinRoomFragment : BaseFragment() {

    /** The loading dialog of the join on its way, if any. */
    var dialog: LoadingDialog? = null

    /** True when the microphone may be used; otherwise asks for it (with [requestCode]) and returns false. */
    fun requestAudioPermission(requestCode: Int): Boolean {
        val context = context ?: return false
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), requestCode)
        return false
    }

    /** Enters the user's own room; a user without one creates a room of [type] instead. */
    fun joinChannelOrCreate(type: ChannelModel.Type?, position: Int?, password: String?) {
        val own = Models.userModel.ownChannel
        if (own != null) {
            joinRoom(this, own.channelId, password, false, false, null)
        } else {
            CreateChannelAction(this, type, position, password).invoke()
        }
    }

    companion object {
        fun dismissDialog(fragment: JoinRoomFragment) {
            fragment.dialog?.dismiss()
            fragment.dialog = null
        }

        /**
         * Joins [channelId] (a PIN entered in the password dialog comes as [password], with
         * [fromPinInput] true). Some callers still pass the decompiled default-argument mask last.
         */
        fun joinRoom(
            fragment: JoinRoomFragment,
            channelId: String?,
            password: String?,
            retry: Boolean,
            @Suppress("UNUSED_PARAMETER") fromPinInput: Boolean,
            extra: Bundle?,
            @Suppress("UNUSED_PARAMETER") defaultMask: Int = 0
        ) {
            JoinChannelAction(extra, fragment, channelId, password, retry).invoke()
        }
    }
}
