/*
 * Shows a contract verification screen whose send button and progress bars follow two LiveData
 * states while the family model loads the contract, its detail and the family's channel list. The
 * view binding is built lazily and set as the content view in onCreate before any observer or
 * request touches it. Every request is started from onCreate with handler objects that receive
 * this activity, and hideProgress clears the contract-waiting bar that is shown while a detail
 * request runs.
 */
package com.aldavia.boba.home.family.contract

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.contract.ContractDetailObserver
import app.contract.ContractObserver
import app.contract.ContractPanelToggle
import app.contract.VerifyResultHandler
import app.contract.VerifySendCallback
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import com.garlerix.model.Models
import com.garlerix.model.ResultCode
import app.adapter.ContractVerifyBinding
import app.titlebar.ToolbarTitle
import app.util.toast.showCommonToast
import app.util.recycler.setDebouncedClick

class ContractVerifySendActivity : TextTitleBarActivity() {
    var invitedUserId: String? = null

    val knowStatus = MutableLiveData<Any?>()
    val sendStatus = MutableLiveData<Any?>()
    val binding = lazy { ContractVerifyBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)

        val b: ContractVerifyBinding = binding.value as ContractVerifyBinding

        b.etTellNumber.text = Models.familyModel.invitedUserIdOfContract

        // A value of true enables send and hides the spinner, false disables send and hides the
        // spinner, and null keeps send disabled while the spinner shows.
        knowStatus.observe(this) {
            b.btnSend.isEnabled = it == true
            b.pbLoading.isVisible = it == null
        }

        // Both observers write btnSend.isEnabled, so whichever of the two values changed last
        // decides it; any value but true here also clears the activated look.
        sendStatus.observe(this) {
            b.btnSend.isActivated = it == true
            b.btnSend.isEnabled = it == true
        }
        // The loaded contract fills its text and periods; the family's rooms name the room the invite is for.
        knowStatus.observe(this, ContractObserver(b, this, 0))
        sendStatus.observe(this, ContractObserver(b, this, 1))

        Models.familyModel.requestContractKnow(ContractPanelToggle(b, 1), VerifySendCallback(this, 0))
        b.btnSend.setDebouncedClick(VerifySendCallback(this, 1))

        // Details start expanded unless the caller passes false; the triangle points up while they
        // are shown and down while they are hidden.
        val showDetails = intent.getBooleanExtra("DEFAULT_SHOW_DETAIL", true)

        val patientName = b.etTellName
        val receiptAddress = b.etReceiptAddress
        val allergyHistory = b.etAllergyHistory
        val addressTitle = b.tvAddressTitle
        val triangle = b.ivSolidTriangle


        if (showDetails) {
            triangle.setImageResource(R.drawable.solid_triangle_up)
            patientName.visibility = View.VISIBLE
            addressTitle.visibility = View.VISIBLE
            receiptAddress.visibility = View.VISIBLE
            allergyHistory.visibility = View.VISIBLE
        } else {
            triangle.setImageResource(R.drawable.solid_triangle_down)
            patientName.visibility = View.GONE
            addressTitle.visibility = View.GONE
            receiptAddress.visibility = View.GONE
            allergyHistory.visibility = View.GONE

        }

        // A value of -1 means the extra was missing: then neither the detail nor the channel list
        // is requested, the waiting bar is not made visible, and only a toast is shown.
        val contractId = intent.getIntExtra("CONTRACT_ID", -1)
        if (contractId != -1) {
            // The waiting bar is made visible only here, before the detail request; a channel-list
            // failure message is passed with ResultCode.ERROR to the same handler type the detail
            // request uses.
            b.pbWatingContracts.visibility = View.VISIBLE
            (Models.familyModel.requestContractDetail(
                contractId,
                ContractDetailObserver(this),
                VerifyResultHandler(this, 0)
            ))
            (Models.familyModel.getFamilyChannelList(
                VerifySendCallback(this, 2),
                { msg -> VerifyResultHandler(this, 1)(ResultCode.ERROR, msg) }
            ))
        } else {
            showCommonToast(getString(R.string.activity_contract_details_invalid_id))
        }
    }

    override fun setTitleBar(titleBar: ToolbarTitle) {
        titleBar.setTitle(getString(R.string.begin_send_apply))
    }

    fun hideProgress() {
        binding.value.pbWatingContracts.isVisible = false
    }

    companion object {
        const val defaultState = 0
    }
}
