/*
 * Shows one contract's details, identified by the CONTRACT_ID extra. onCreate sets the layout,
 * starts the scroll view invisible, and toggles a scroll-to-top button as the user scrolls. It
 * then either starts loadContract or shows a toast when the id is missing. loadContract puts up
 * the click-intercepting content layout and sends two requests through Models.familyModel, whose
 * callbacks are built on this activity. The activity finishes itself when a child screen reports
 * the contract as invalid.
 */
package com.aldavia.boba.home.family.contract

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import com.garlerix.model.Models
import app.chat2.CallbackLambda
import app.chat2.ViewStyleUtils
import app.contract.ContractDetailLoadCallback
import app.contract.ContractMessageHandler
import app.adapter.DialogContentBinding
import app.room.dialog.CallbackAdapter
import app.titlebar.ToolbarTitle

class ContractDetailActivity: TextTitleBarActivity() {

    val binding by lazy { DialogContentBinding.inflate(layoutInflater) }

    override fun setupTitleBar(titleBar: ToolbarTitle) {
        titleBar.setTitle(resources.getString(R.string.activity_contract_details_name_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootLayout = binding.rootLayout
        setContentView(rootLayout)

        binding.scrollView.visibility = View.INVISIBLE
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            // canScrollVertically(-1) is true whenever the view is scrolled below its top, so the
            // button shows only once there is somewhere to scroll back to.
            val l = binding.scrollView.canScrollVertically(-1)
            if (l) {
                binding.scrollToTopButton.visibility = View.VISIBLE
            } else {
                binding.scrollToTopButton.visibility = View.INVISIBLE
            }
        }

        // -1 marks a missing extra; a real id of -1 would also be rejected.
        val contractId = intent.getIntExtra("CONTRACT_ID", -1)
        if (contractId != -1) {
            loadContract(contractId)
        } else {
            ViewStyleUtils.toastResource(resources, R.string.activity_contract_details_invalid_id, "getString(...)")
        }
    }

    fun loadContract(
        id: Int,
    ) {
        binding.contentLayout.visibility = View.VISIBLE
        binding.contentLayout.setOnClickListener {} // 拦截点击
        Models.familyModel.requestContractKnow(CallbackLambda(this, 16), ContractMessageHandler.knowHandler)
        Models.familyModel.requestContractDetail(id,
            ContractDetailLoadCallback(this),
            CallbackAdapter(this, 28)::invoke
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The activity closes only for request code 2 with result code 2 and an explicit
        // CONTRACT_INVALID of true; null data or a missing extra leaves it open, and super is
        // called either way.
        if (resultCode == 2 && requestCode == 2) {
            data?.getBooleanExtra("CONTRACT_INVALID", false).takeIf {
                it == true
            }?.let {
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
