/*
 * Does one of three jobs chosen by t, casting base to the receiver that job needs, and reading the
 * boolean flag differently in each. With t 0 it stores a list of user ids as the view model's
 * allowed set, then reloads or extends paging. With t 1 it opens either a recall confirmation or a
 * renewal input dialog on a sign detail fragment. Any other t posts a string to a user detail view
 * model's message event, and only when the flag is false.
 */
package app.priletec

import androidx.core.os.bundleOf
import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import app.broadcaster.callbacks.SignDetailActionHandler
import app.broadcaster.callbacks.SignDetailDialogAction
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.aldavia.boba.home.family.broadcaster.RenewalSignInputDialogFragment
import com.garlerix.model.Models
import app.chat.ChatLauncher
import galberen.UserDetailViewModel

/**
 * base must match the type that the branch for t casts it to, or invoke throws a
 * ClassCastException.
 */
class ActionCallback(val t: Int, val base: Any?, val loadMore: Boolean) : (Any?) -> Unit {
    /**
     * UserListViewModel.requestUserList passes this as the success callback of loadOnlineMembers,
     * so the fetched ids are in allowedUserIds before the first page is requested.
     */
    constructor(vm: UserListViewModel, loadMore: Boolean) : this(0, vm, loadMore)

    override fun invoke(arg: Any?) {
        when (t) {
            0 -> {
                base as UserListViewModel
                val list = arg as List<String>
                // Replaces any earlier set with a mutable copy, so later join and leave events can
                // add and remove ids.
                base.allowedUserIds = list.toMutableSet()
                val channelData = Models.channelModel.currentChannel
                // Without a current channel the ids are kept, but no page is requested.
                if (channelData != null) {
                    if (loadMore) {
                        base.pages.loadMore()
                    } else {
                        base.pages.reloadAll()
                    }
                }
            }
            1 -> {
                base as BroadCasterSignDetailFragment
                val view = arg as View?
                if (loadMore) {
                    // Any earlier confirm dialog is dismissed before its reference is overwritten,
                    // so it is not left showing.
                    base.confirmDialog?.dismiss()
                    // Two flags choose among four texts: new sign or renewal, and owner account or
                    // not.
                    val content = if (base.isNewSign) {
                        if (base.isOwnerAccount()) {
                            base.getString(R.string.recall_sign_apply_tips)
                        } else {
                            base.getString(R.string.recall_sign_invite_tips)
                        }
                    } else {
                        if (base.isOwnerAccount()) {
                            base.getString(R.string.recall_renew_sign_apply_tips)
                        } else {
                            base.getString(R.string.recall_renew_sign_invite_tips)
                        }
                    }

                    val dialog = ChatLauncher.createConfirmDialog(content).apply {
                        confirmListener = SignDetailActionHandler(base, 4)
                    }
                    // The reference is stored so that the next call can dismiss this dialog.
                    base.confirmDialog = dialog
                    XBBaseDialogFragment.showAllowingStateLoss(dialog, base.childFragmentManager, "")
                } else {
                    base.renewalSignInputDialog?.dismiss()
                    val content = if (base.isOwnerAccount()) {
                        base.getString(R.string.renew_sign_apply)
                    } else {
                        base.getString(R.string.renew_sign_invite)
                    }
                    val dialog = RenewalSignInputDialogFragment().apply {
                        // The prompt text reaches the dialog as its "content" argument.
                        arguments = bundleOf("content" to content)

                        // Confirming is handed to SignDetailDialogAction with code 3, as the
                        // recall path uses code 4 with SignDetailActionHandler.
                        onConfirm = SignDetailDialogAction(base, 3)
                    }

                    base.renewalSignInputDialog = dialog
                    XBBaseDialogFragment.showAllowingStateLoss(dialog, base.childFragmentManager, "")
                }
            }
            else -> {
                base as UserDetailViewModel
                arg as String
                // With the flag true the string is dropped.
                if (!loadMore)
                    LiveDataHelpers.setOrPostValue(base.messageEvent, arg)
            }
        }
    }
}
