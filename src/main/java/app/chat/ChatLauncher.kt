package app.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.home.chat.PrivateChatActivity
import com.aldavia.boba.home.family.broadcaster.ConfirmDialogFragment
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity

/**
 * Opens the private chat with a user, and makes the confirm dialogs of the family, contract and
 * broadcaster screens.
 */
object ChatLauncher {

    /**
     * Opens [PrivateChatActivity] with the user [oid]; the extras are the arguments its
     * ChatFragment reads (name, icon, the room the user is in, online status, last seen time,
     * unread count, whether the user is on a seat).
     */
    @JvmStatic
    fun openChat(
        context: Context, oid: String?, name: String?, oidIcon: String?, roomId: String?, status: String?,
        time: String?, unReadNum: String?, inSeat: Boolean
    ) {
        val intent = Intent(context, PrivateChatActivity::class.java)
        intent.putExtra("oid", oid)
        intent.putExtra("name", name)
        intent.putExtra("oidIcon", oidIcon)
        intent.putExtra("roomId", roomId)
        intent.putExtra("status", status)
        intent.putExtra("time", time)
        intent.putExtra("unReadNum", unReadNum)
        intent.putExtra("inSeat", inSeat)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The message card's form: [account] is the user, the four strings are the room, status, time and unread count. */
    @JvmStatic
    fun startChat(
        activity: Context, account: String?, nick: String?, iconUrl: String?, accid: String?, identity: String?,
        level: String?, businessRole: String?, useTeamList: Boolean
    ) = openChat(activity, account, nick, iconUrl, accid, identity, level, businessRole, useTeamList)

    /**
     * A confirm dialog with [title] and an optional second line; the button texts, backgrounds
     * (drawable ids, 0 keeps the layout's) and text colours ("#rrggbb", empty keeps the layout's) are
     * optional. The caller sets its listeners and shows it.
     */
    @JvmStatic
    fun createConfirmDialog(
        title: String, subTitle: String? = null, confirmText: String? = null, confirmBtnBg: Int = 0,
        cancelBtnBg: Int = 0, confirmColor: String? = null, cancelColor: String? = null
    ): ConfirmDialogFragment {
        val bundle = Bundle()
        bundle.putString("tipsFirst", title)
        bundle.putString("tipsSecond", subTitle ?: "")
        bundle.putString("confirmText", confirmText ?: "")
        bundle.putInt("CONFIRM_BG", confirmBtnBg)
        bundle.putInt("CANCEL_BG", cancelBtnBg)
        bundle.putString("CONFIRM_TX", confirmColor ?: "")
        bundle.putString("CANCEL_TX", cancelColor ?: "")
        return ConfirmDialogFragment().apply { arguments = bundle }
    }

    /** Opens the verify-and-send screen of contract [contractId]; [showDetail] starts its detail fields open. */
    @JvmStatic
    fun openContractVerify(context: Context, contractId: Int, showDetail: Boolean) {
        val intent = Intent(context, ContractVerifySendActivity::class.java)
            .putExtra("CONTRACT_ID", contractId)
            .putExtra("DEFAULT_SHOW_DETAIL", showDetail)
        context.startActivity(intent)
    }

    /**
     * Shows a confirm dialog with [text] whose confirm button reads [confirmText]: confirming runs
     * [onConfirm], closing it any other way runs [onCancel]. [style] is the dialog look the caller
     * names (4); the confirm dialog has only one, so it is not read.
     */
    @JvmStatic
    fun showTwoButtonDialog(
        manager: FragmentManager, text: String, confirmText: String, onConfirm: () -> Unit, onCancel: () -> Unit, style: Int
    ) {
        val dialog = createConfirmDialog(text, confirmText = confirmText)
        dialog.confirmListener = onConfirm
        dialog.dismissListener = { cancelled -> if (cancelled) onCancel() }
        XBBaseDialogFragment.showAllowingStateLoss(dialog, manager, "ConfirmDialogFragment")
    }

    /** Shows a confirm dialog with [title] and an optional second line; confirming runs [onConfirm]. */
    @JvmStatic
    fun showDialog(manager: FragmentManager, title: String, subTitle: String?, onConfirm: () -> Unit) {
        val dialog = createConfirmDialog(title, subTitle)
        dialog.confirmListener = onConfirm
        XBBaseDialogFragment.showAllowingStateLoss(dialog, manager, "ConfirmDialogFragment")
    }

    /**
     * The one-line text input of the profile editor: [defaultText] is prefilled and at most
     * [limitLength] characters can be typed.
     */
    @JvmStatic
    fun createInputDialog(limitLength: Int, defaultText: String?): com.aldavia.boba.user.setting.InputDialogFragment {
        val dialog = com.aldavia.boba.user.setting.InputDialogFragment()
        dialog.arguments = Bundle().apply {
            putInt("limit_length", limitLength)
            putString("text_default", defaultText ?: "")
        }
        return dialog
    }
}
