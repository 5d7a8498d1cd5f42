/*
 * Shows one contract sign or renewal request between a broadcaster and a family and lets the user
 * act on it. onCreate reads the intent extras and calls loadData. loadData shows the loading mask
 * and asks Models.familyModel for either the apply info or the sign detail of signRecordId,
 * passing handler objects built around this activity; pull-to-refresh repeats the same call.
 * updateStatusView maps an integer state to a ContractStatus and switches the bottom views'
 * visibility, labels and click handlers, reading applySignInfo for the apply case and
 * contractSignDetail for the others. Neither field is assigned in this class, so both must be set
 * before updateStatusView runs for any contract content to appear.
 */
package com.aldavia.boba.home.family.contract

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import app.broadcaster.callbacks.BoolDispatchAction
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import com.aldavia.boba.home.family.broadcaster.ConfirmDialogFragment
import com.aldavia.boba.home.family.broadcaster.RenewalSignInputDialogFragment
import com.garlerix.model.ApplySignInfo
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models
import app.adapter.ContractOperationOfRequestBinding
import app.chat.ChatLauncher
import org.greenrobot.eventbus.EventBus
import app.event.SignRecordIdChangeEvent
import app.contract.AgreeClick
import app.contract.AgreeConfirmClick
import app.contract.ContractUiAction
import familycontract.ContractKnowErrorHandlers
import app.contract.ContractSignStatusHandler
import familycontract.ContractStatus
import app.contract.DateSelectClick
import app.contract.OpenRenewalDialogClick
import app.contract.RejectConfirmClick
import app.contract.RenewConfirmRejectClick
import app.contract.SignResultHandler
import app.contract.ValidDatePickerClick
import ranking.NavigationClickListener
import app.family.ui2.SwitchableClickAction
import app.titlebar.ToolbarTitle
import app.util.toast.CommonUtils
import app.util.recycler.hide
import app.util.recycler.loadImage
import app.util.recycler.setDebouncedClick
import app.util.recycler.show

class ContractOperationOfRequestActivity : TextTitleBarActivity() {



    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * lookup uses that same view tree.
     */
    val binding by lazy {
        ContractOperationOfRequestBinding.inflate(layoutInflater)

    }
    /**
     * Filled from the WAS_APPLY extra, which defaults to false; when true, loadData takes the
     * apply branch and never reads signRecordId.
     */
    var wasApply = false
    var applySignInfo: ApplySignInfo? = null
    /**
     * Number of months chosen for the contract term. It is set from the first entry of the valid
     * date list, either by loadContractDetail or by the Sign branch of updateStatusView, and stays
     * null or unchanged when that list is missing or empty.
     */
    var validMonth: Int? = null
    var contractSignDetail: FamilyModel.ContractSignDetail? = null

    /**
     * Filled from the SIGN_RECORD_ID extra; it is required outside the apply flow, and
     * postContractEvent sends it, or an empty string when it is null.
     */
    var signRecordId: String? = null

    var renewalDialog: RenewalSignInputDialogFragment? = null
    /**
     * The status that updateStatusView chose last; it starts at BroadCaster_common, the same value
     * that any unknown state maps to.
     */
    var status = ContractStatus.BroadCaster_common
    /**
     * Sent along with SignRecordIdChangeEvent in postContractEvent; it stays empty until something
     * assigns it.
     */
    var reasonText = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Giving the mask a click listener makes it clickable, so while it is visible it consumes
        // the taps that land on it.
        binding.loadingMask.setOnClickListener(NavigationClickListener(16))
        wasApply = intent.getBooleanExtra("WAS_APPLY", false)
        signRecordId = intent.getStringExtra("SIGN_RECORD_ID")

        loadData()

        binding.swipeLayout.setOnRefreshListener {
            loadData()
        }
    }
    override fun setupTitleBar(titleBar: ToolbarTitle) {
        titleBar.setTitle(resources.getString(R.string.broad_caster_sign_detail_fragment_title))
    }
    /**
     * Chooses the request by wasApply. The mask is shown before either request, and
     * hideLoadingView has to be called afterwards to remove it.
     */
    fun loadData() {
        if (wasApply) {
            showLoadingView()
            Models.familyModel.getApplySignInfo(
                ContractUiAction(this, 14),
                SignResultHandler(this, 8)
            )
        } else {
            // With no record id there is nothing to fetch, so the screen shows a data-error toast
            // and closes. The return keeps the mask hidden and stops the !! below from throwing.
            if (signRecordId == null) {
                CommonUtils.showCommonToast(getString(R.string.data_error_toast))
                finish()
                return
            }
            showLoadingView()
            Models.familyModel.signDetail(
                signRecordId!!,
                ContractSignStatusHandler(this),
                SignResultHandler(this, 9)
            )
        }
    }

    /**
     * Fills the header from contractSignDetail and does nothing when it is null. The header gets
     * the avatar, family name, "ID:" plus the account id, the contract text and the start-expire
     * range. It also requests the contract notice. If a valid date list exists, its first entry is
     * preselected: for [6, 12] the row shows "6" plus the a_month string, validMonth becomes 6,
     * and the term picker is attached to vgDateValue.
     */
    fun loadContractDetail(){
        contractSignDetail?.apply {
            getTitleBar().setTitle(getString(R.string.broad_caster_sign_detail_fragment_title))
            binding.ivAvatar.loadImage(familyAvatarUrl)
            binding.tvFamilyName.text = familyName
            binding.tvFamilyId.text = "ID:" + familyAccountId
            binding.tvSignTitle.text = contractContent
            Models.familyModel.requestContractKnow(
                ContractUiAction(this@ContractOperationOfRequestActivity, 12),
                ContractKnowErrorHandlers.DETAIL_KNOW_ERROR
            )
            binding.tvDate.text = "$startDate-$expireDate"
            validDateList?.let { validDates ->
                validDates.getOrNull(0)?.let {
                    binding.tvDateValue.text = it.toString() + getString(R.string.a_month)
                    validMonth = it
                }
                // Attached whenever the list is non-null, even when it is empty, in which case the
                // row is clickable with no preselected value.
                binding.vgDateValue.setDebouncedClick(ValidDatePickerClick(this, this@ContractOperationOfRequestActivity))
            }
        }

    }

    fun hideLoadingView() {
        binding.loadingMask.visibility = View.GONE

    }

    fun showLoadingView() {
        binding.loadingMask.visibility = View.VISIBLE
    }

    /**
     * Wraps ChatLauncher.showTwoButtonDialog with this activity's fragment manager and the confirm
     * label from resources, so callers pass only the message and the two callbacks.
     */
    fun showTwoButtonDialog(
        text: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        ChatLauncher.showTwoButtonDialog(
            supportFragmentManager,
            text,
            getString(R.string.dialog_user_detail_setting_click_2_confirm),
            onConfirm,
            onCancel,
            4
        )
    }

    /**
     * States 0 to 5 map in order to sign, renewal, sign respond, renewal respond, sign recall and
     * renewal recall. State 6 and any other value, such as -1 or 7, fall back to the read-only
     * common view. Every branch sets the visibility of all eight bottom views itself, so no view
     * stays visible from an earlier state. Every branch except Sign calls loadContractDetail to
     * refresh the header.
     */
    fun updateStatusView(state: Int) {
        status = when (state) {
            0 -> ContractStatus.BroadCaster_Sign
            1 -> ContractStatus.BroadCaster_Renewal
            2 -> ContractStatus.BroadCaster_Sign_Respond
            3 -> ContractStatus.BroadCaster_Renewal_Respond
            4 -> ContractStatus.BroadCaster_Sign_Recall
            5 -> ContractStatus.BroadCaster_Renewal_Recall
            6 -> ContractStatus.BroadCaster_common
            else -> ContractStatus.BroadCaster_common
        }
        val name = contractSignDetail?.realName
        val idNumber = contractSignDetail?.cardNumber
        // Both identity rows are shown only when the name and the ID number are both non-blank; a
        // blank value in either hides both rows.
        if (name.isNullOrBlank() || idNumber.isNullOrBlank()) {
            binding.tvName.hide()
            binding.tvIdNumber.hide()
        } else {
            binding.tvName.show()
            binding.tvIdNumber.show()
            binding.tvName.text = name
            binding.tvIdNumber.text = idNumber
        }
        when (status) {
            // In the apply view, the header, title and term come from applySignInfo rather than
            // contractSignDetail. If applySignInfo is null, only the visibility and button labels
            // are set and no click handlers are attached.
            ContractStatus.BroadCaster_Sign -> {
                binding.tvWaitTip.visibility = View.GONE
                binding.tvRecall.visibility = View.GONE
                binding.tvRenew.visibility = View.GONE
                binding.tvDate.visibility = View.GONE
                binding.vgDateValue.visibility = View.VISIBLE
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvNext.visibility = View.VISIBLE
                binding.tvNext.text = resources.getString(R.string.family_sign_apply)
                binding.tvCancel.text = getString(R.string.cancel)
                applySignInfo?.run {
                    getTitleBar().apply {
                        setTitle(getString(R.string.family_sign_apply))
                    }
                    binding.ivAvatar.loadImage(familyAvatarUrl)
                    binding.tvFamilyName.text = familyName
                    binding.tvFamilyId.text = "ID:" + familyAccountId
                    binding.tvSignTitle.text = contractContent
                    Models.familyModel.requestContractKnow(
                        ContractUiAction(this@ContractOperationOfRequestActivity, 9),
                        ContractKnowErrorHandlers.APPLY_KNOW_ERROR
                    )
                    // An empty list leaves validMonth and the term text as they were.
                    if (validDateList.isNotEmpty()) {
                        validMonth = validDateList[0]
                        binding.tvDateValue.text =
                            (validMonth.toString()) + getString(R.string.a_month)
                    }
                    // The term row and the next button both use DateSelectClick with this activity
                    // and the apply info, and differ only in the last argument.
                    binding.vgDateValue.setDebouncedClick(DateSelectClick(this@ContractOperationOfRequestActivity,this,0))
                    binding.tvCancel.setDebouncedClick(ContractUiAction(this@ContractOperationOfRequestActivity, 11))
                    binding.tvNext.setDebouncedClick(DateSelectClick(this@ContractOperationOfRequestActivity,this,1))
                }
            }


            // Only the renew action is offered here. The date range replaces the term picker, and
            // tvInfo appears only when a renewal date exists.
            ContractStatus.BroadCaster_Renewal -> {
                binding.tvWaitTip.visibility = View.GONE
                binding.tvRecall.visibility = View.GONE
                binding.tvRenew.visibility = View.VISIBLE
                binding.tvDate.visibility = View.VISIBLE
                binding.vgDateValue.visibility = View.GONE
                binding.tvCancel.visibility = View.GONE
                binding.tvNext.visibility = View.GONE
                loadContractDetail()

                val renewalDate = contractSignDetail?.renewalDate
                if (!renewalDate.isNullOrEmpty()) {
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = getString(R.string.renew_sign_to, "${contractSignDetail?.renewalDate}")
                } else {
                    binding.tvInfo.visibility = View.GONE
                }
                binding.tvRenew.setDebouncedClick(OpenRenewalDialogClick(this))
            }


            // After loadContractDetail fills the header, tvDate is overwritten with the first term
            // plus the month label, which replaces the date range it had set.
            ContractStatus.BroadCaster_Sign_Respond -> {
                binding.tvWaitTip.visibility = View.GONE
                binding.tvRecall.visibility = View.GONE
                binding.tvRenew.visibility = View.GONE
                binding.tvDate.visibility = View.GONE
                binding.vgDateValue.visibility = View.VISIBLE
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvNext.visibility = View.VISIBLE
                binding.tvNext.text = resources.getString(R.string.fragment_broad_caster_sign_agree)
                binding.tvCancel.text = resources.getString(R.string.reject)
                loadContractDetail()
                contractSignDetail?.apply {
                    this.validDateList?.getOrNull(0)?.let {
                        binding.tvDate.text = (it.toString())+ resources.getString(R.string.a_month)
                    }
                }

                binding.tvCancel.setDebouncedClick(RejectConfirmClick(this))

                // This replaces the ValidDatePickerClick that loadContractDetail set on the same
                // row; when the list is null, neither handler is attached.
                contractSignDetail?.validDateList?.let {
                    binding.vgDateValue.setDebouncedClick(SwitchableClickAction(1, this, it))
                }

                binding.tvNext.setDebouncedClick(AgreeClick(this))


            }

            // The agree and reject buttons sit next to the date range. Reject uses
            // RenewConfirmRejectClick and agree uses AgreeConfirmClick instead of the sign-respond
            // handlers.
            ContractStatus.BroadCaster_Renewal_Respond -> {
                binding.tvWaitTip.visibility = View.GONE
                binding.tvRecall.visibility = View.GONE
                binding.tvRenew.visibility = View.GONE
                binding.tvDate.visibility = View.VISIBLE
                binding.vgDateValue.visibility = View.GONE
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvNext.visibility = View.VISIBLE
                binding.tvNext.text = getString(R.string.agree_renew)
                binding.tvCancel.text = getString(R.string.reject)
                loadContractDetail()
                val renewalDate = contractSignDetail?.renewalDate
                if (!renewalDate.isNullOrEmpty()) {
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = getString(R.string.renew_sign_to, "${contractSignDetail?.renewalDate}")
                } else {
                    binding.tvInfo.visibility = View.GONE
                }

                binding.tvCancel.setDebouncedClick(RenewConfirmRejectClick(this))

                binding.tvNext.setDebouncedClick(AgreeConfirmClick(this))

            }
            // Waiting view with the wait tip and the recall action and no other buttons. tvDate
            // shows the first term in place of the date range.
            ContractStatus.BroadCaster_Sign_Recall -> {
                binding.tvWaitTip.visibility = View.VISIBLE
                binding.tvRecall.visibility = View.VISIBLE
                binding.tvRenew.visibility = View.GONE
                binding.tvDate.visibility = View.VISIBLE
                binding.vgDateValue.visibility = View.GONE
                binding.tvInfo.visibility = View.GONE
                binding.tvCancel.visibility = View.GONE
                binding.tvNext.visibility = View.GONE
                binding.tvWaitTip.text = resources.getString(R.string.broad_caster_sign_detail_wait_family)
                loadContractDetail()
                contractSignDetail?.apply {
                    this.validDateList?.getOrNull(0)?.let {
                        binding.tvDate.text = (it.toString()) + resources.getString(R.string.a_month)
                    }
                }

                binding.tvRecall.setDebouncedClick(ContractUiAction(this, 8))
            }

            // Same layout as the sign recall view, but with the renewal wait text, a renewal-date
            // line when one exists, and a different ContractUiAction code on recall; tvDate keeps
            // the date range.
            ContractStatus.BroadCaster_Renewal_Recall -> {
                binding.tvWaitTip.visibility = View.VISIBLE
                binding.tvRecall.visibility = View.VISIBLE
                binding.tvRenew.visibility = View.GONE
                binding.tvDate.visibility = View.VISIBLE
                binding.vgDateValue.visibility = View.GONE
                binding.tvCancel.visibility = View.GONE
                binding.tvNext.visibility = View.GONE
                binding.tvWaitTip.text = resources.getString(R.string.family_renew_wait_family)
                loadContractDetail()
                val renewalDate = contractSignDetail?.renewalDate
                if (!renewalDate.isNullOrEmpty()) {
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = getString(R.string.renew_sign_to, " ${contractSignDetail?.renewalDate}")
                } else {
                    binding.tvInfo.visibility = View.GONE
                }

                binding.tvRecall.setDebouncedClick(ContractUiAction(this, 1))
            }

            // Read-only view for state 6 and any unmapped value. It has no action buttons, only
            // the header, the date range and the optional renewal line.
            ContractStatus.BroadCaster_common ->{
                binding.tvWaitTip.visibility = View.GONE
                binding.tvRecall.visibility = View.GONE
                binding.tvRenew.visibility = View.GONE
                binding.tvDate.visibility = View.VISIBLE
                binding.vgDateValue.visibility = View.GONE
                binding.tvCancel.visibility = View.GONE
                binding.tvNext.visibility = View.GONE
                loadContractDetail()
                val renewalDate = contractSignDetail?.renewalDate
                if (!renewalDate.isNullOrEmpty()) {
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = getString(R.string.renew_sign_to, " ${contractSignDetail?.renewalDate}")
                } else {
                    binding.tvInfo.visibility = View.GONE
                }

            }
        }
    }

    /**
     * The callback is wrapped in BoolDispatchAction and set as the dialog's dismissListener before
     * showing; the fixed tag names the fragment in the manager.
     */
    fun showConfirmDialog(message: String, callback: () -> Unit) {
        val dialog: ConfirmDialogFragment = ChatLauncher.createConfirmDialog(message)
        dialog.dismissListener = BoolDispatchAction(null, callback, 1)
        XBBaseDialogFragment.showDialog(dialog, supportFragmentManager, "ConfirmDialogFragment")
    }




    /**
     * Posts the current reasonText and signRecordId on the default EventBus for any subscribers; a
     * null id is sent as an empty string.
     */
    fun postContractEvent() {
        val event = SignRecordIdChangeEvent(reasonText, signRecordId ?: "")
        val dispatcher = EventBus.getDefault()
        dispatcher.post(event)
    }


    companion object {
        const val            DEFAULT_STATE = 0

        /** Opens the screen in the apply flow (the user applies to sign with the family). */
        fun startContractApply(context: Context) {
            // Sets only WAS_APPLY, so loadData takes the apply branch and never needs a record id.
            val intent = Intent(context, ContractOperationOfRequestActivity::class.java)
            intent.putExtra("WAS_APPLY", true)
            context.startActivity(intent)
        }

        /** Opens the sign request with the record [signRecordId] (the message lists' contract rows). */
        @JvmStatic
        fun start(context: android.content.Context, signRecordId: String) {
            // Leaves WAS_APPLY unset, so it reads as false and loadData fetches the detail of this
            // id.
            context.startActivity(
                android.content.Intent(context, ContractOperationOfRequestActivity::class.java)
                    .putExtra("SIGN_RECORD_ID", signRecordId)
            )
        }
    }
    fun formatRedLightText(oppoS: String, brandS: String, state: String): String {
        return getString(R.string.red_light_text_template, oppoS, brandS, state)
    }
}
