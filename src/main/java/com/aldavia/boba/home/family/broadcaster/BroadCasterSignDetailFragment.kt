/*
 * Shows one sign record, identified by the RecordId and account arguments, and handles the agree,
 * refuse, unbind and withdraw actions on it. binding is set in initView and read by initData and
 * updateButtons, so initView has to run first. onActivityCreated loads the record through the
 * family model with callback objects bound to this fragment, and requests contract info
 * separately. Confirmations go through dialogs from ChatLauncher whose confirm listeners call back
 * into this fragment, and postSignEvent stores a changed record id and broadcasts it on the
 * EventBus.
 */
package com.aldavia.boba.home.family.broadcaster

import android.os.Bundle
import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import app.adapter.SignDetailBinding
import app.broadcaster.callbacks.CommonToastFunction
import app.broadcaster.callbacks.SignDetailActionHandler
import app.broadcaster.callbacks.SignDetailBinder
import app.broadcaster.callbacks.SignDetailCallbacks
import app.broadcaster.callbacks.SignDetailDialogAction
import app.broadcaster.callbacks.SignErrorHandler
import app.core.createActionListener
import app.core.createActionWhenActive
import app.chat.ChatLauncher
import app.priletec.ActionCallback
import app.event.SignRecordIdChangeEvent
import app.menu.MenuItem2
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarWithIStyleFragment
import com.garlerix.model.Models
import com.garlerix.model.ResultCode
import org.greenrobot.eventbus.EventBus

class BroadCasterSignDetailFragment : TextTitleBarWithIStyleFragment() {
    /**
     * Empty until handleArguments runs; loadSignDetail sends it as it is, and postSignEvent can
     * replace it.
     */
    var recordId: String= ""
    var contractName: String = ""
    var account: String = ""
    var userName: String = ""
    var familyName: String = ""
    /**
     * Chooses between new-sign and renewal wording in showAgreeDialog; updateButtons takes its own
     * parameter with the same name and does not change this field.
     */
    var isNewSign: Boolean = false
    lateinit var binding: SignDetailBinding
    var confirmDialog: ConfirmDialogFragment? = null
    var renewalSignInputDialog: RenewalSignInputDialogFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_broad_caster_sign_detail

    override fun handleArguments(bundle: Bundle) {
        recordId = bundle.getString("RecordId", "")
        account = bundle.getString("account", "")
    }

    override fun initData() {
        // Both buttons use SignDetailDialogAction and differ only in the number passed.
        binding.agreeBt.setDebouncedClick(SignDetailDialogAction(this, 1))
        binding.refuseBt.setDebouncedClick(SignDetailDialogAction(this, 0))
    }

    override fun initView() {
        binding = SignDetailBinding.bind(getRootView())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadSignDetail()
        Models.familyModel.requestContractKnow(createActionListener(SignDetailCallbacks.signDetailHandler), CommonToastFunction)
    }

    fun loadSignDetail() {
        // Success goes through createActionListener, while the error handler is wrapped with
        // createActionWhenActive.
        Models.familyModel.signDetail(recordId,
            createActionListener(SignDetailBinder),  createActionWhenActive(SignErrorHandler.SIGN_ERROR_THIRD))
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as ToolbarTitle
        titleBar.setTitle(getString(R.string.broad_caster_sign_detail_fragment_title))
        titleBar.hideItem()
    }

    override fun onItemAction(position: Int, currentItem: MenuItem2,  targetView: View) {
        // menu item 20 is the unbind action
        if (currentItem.menuId == 20) {
            // The unbind prompt always uses userName, unlike showAgreeDialog, which picks the name
            // by account.
            val tips = getString(R.string.unbind_sign_tips_format, userName)
            val dialog = ChatLauncher.createConfirmDialog(tips)
            dialog.confirmListener = SignDetailActionHandler(this, 5)
            XBBaseDialogFragment.showDialog(dialog, childFragmentManager, "")
        }
    }


    fun showAgreeDialog() {
        // The owner of the account argument sees familyName, and anyone else sees userName.
        val name = if (isOwnerAccount()) { familyName } else { userName }
        val tips = if (isNewSign) { getString(R.string.agree_sign_format, name) } else { getString(R.string.agree_renew_sign_format, name) }
        val dialog = ChatLauncher.createConfirmDialog(tips)
        dialog.confirmListener = SignDetailActionHandler(this, 3)
        XBBaseDialogFragment.showDialog(dialog, childFragmentManager, "")
    }

    fun handleSignError(resultCode: ResultCode?, msg: String) {
        // An invalid contract closes the screen, but the toast with msg is shown for every result
        // code, including null.
        if (resultCode == ResultCode.ERROR_FAMILY_CONTRACT_INVALID) { finishActivity() }
        CommonUtils.showCommonToast(msg)
    }

    /**
     * Compares the logged-in user's accountId as text with the account argument; with no logged-in
     * user the left side is null, so the result is false.
     */
    fun isOwnerAccount(): Boolean = Models.userModel.loggedUser?.accountId?.toString() == account

    fun updateButtons(isNewSign: Boolean, waitingForWithdraw: Boolean) {
        // The status line is visible only while waiting for withdraw.
        binding.signStatus.apply { visibility = if (waitingForWithdraw) View.VISIBLE else View.GONE }
        with(binding.signFunctionBt) {
            // Four cases, set by new sign and ownership, pick the button label and status text,
            // and while waiting for withdraw every case labels the button draw_back. Example:
            // isNewSign true, owner, not waiting gives family_sign_apply with the status hidden.
            if (isNewSign) {
                if (isOwnerAccount()) {
                        text = if (waitingForWithdraw) { getString(R.string.draw_back) } else { getString(R.string.family_sign_apply)}
                        binding.signStatus.text = getString(R.string.broad_caster_sign_detail_wait_family)
                } else {
                        text = if (waitingForWithdraw) { getString(R.string.draw_back) } else { getString(R.string.dialog_user_detail_setting_invite) }
                        binding.signStatus.text = getString(R.string.broad_caster_sign_detail_wait_user)
                }
            } else {
                    if (isOwnerAccount()) {
                        text = if (waitingForWithdraw) { getString(R.string.draw_back) } else { getString(R.string.family_renew_title) }
                        binding.signStatus.text = getString(R.string.family_renew_wait_family)
                    } else {
                        text = if (waitingForWithdraw) { getString(R.string.draw_back) } else { getString(R.string.family_invite_renew) }
                        binding.signStatus.text = getString(R.string.family_renew_wait_user)
                    }
            }
            // Set in every case, so the click action always receives the current
            // waitingForWithdraw value.
            setDebouncedClick(ActionCallback(1, this@BroadCasterSignDetailFragment, waitingForWithdraw))
        }
    }

    fun postSignEvent(recordId: String) {
        // The field is updated before posting so that later loads use the new id.
        this.recordId = recordId
        with(EventBus.getDefault()) { post(SignRecordIdChangeEvent(account, recordId)) }
    }


}
