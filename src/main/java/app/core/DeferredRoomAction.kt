/*
 * Packs one of two deferred operations into a single no-argument lambda: joining a room through a
 * JoinRoomFragment, or signing a contract invite from a ContractVerifySendActivity. Each public
 * constructor fixes the mode and puts its arguments into untyped slots, and invoke casts them back
 * according to that mode, so a slot's meaning depends on which constructor was used.
 */
package app.core

import android.os.Bundle
import app.contract.ContractInviteHandler
import app.room.dialog.DialogCallbackHandler
import com.aldavia.boba.controller.JoinRoomFragment
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.garlerix.model.Models

// 加入频道操作或合约邀请签名操作
class DeferredRoomAction private constructor(
    private val mode: Int,
    private val inviteCode: String?,
    private val target: Any?,
    private val flag: Any?,
    private val extra: Any?
) : () -> Unit {

    /**
     * Mode 0: inviteCode holds the channel id, target the fragment, flag the retry switch and
     * extra the Bundle.
     */
    constructor(
        fragment: JoinRoomFragment,
        channelId: String?,
        retry: Boolean?,
        extra: Bundle?
    ) : this(0, channelId, fragment, retry, extra)

    /**
     * Mode 1: target holds the activity, flag the verify code and extra the timestamp.
     */
    constructor(
        inviteCode: String?,
        activity: ContractVerifySendActivity,
        verifyCode: Int?,
        timestamp: Long?
    ) : this(1, inviteCode, activity, verifyCode, timestamp)

    override fun invoke() {
        when (mode) {
            0 -> {
                // A null retry counts as false.
                val retry = (flag as Boolean?) ?: false
                JoinRoomFragment.joinRoom(target as JoinRoomFragment, inviteCode, null, retry, false, extra as Bundle?, 8)
            }
            else -> {
                val activity = target as ContractVerifySendActivity
                // The invited user id is read from the activity when the lambda runs, not when it
                // is built.
                val userId = activity.invitedUserId
                // The code, user id, verify code and timestamp are all asserted non-null below, so
                // a missing one throws NullPointerException before inviteSign is called.
                val verifyCode = flag as Int?
                val timestamp = extra as Long?
                Models.familyModel.inviteSign(
                    inviteCode!!,
                    userId!!,
                    verifyCode!!,
                    timestamp!!,
                    activity.createWhenActiveCallback(ContractInviteHandler(inviteCode, activity)),
                    DialogCallbackHandler(9, activity, verifyCode)
                )
            }
        }
    }
}
