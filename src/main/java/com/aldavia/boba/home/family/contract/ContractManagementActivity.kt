/*
 * Lists family contracts, either for management or, when IS_SELECT_MODE is set, for picking one.
 * onCreate reads the mode first because both the adapter and the later branch depend on it. It
 * then observes Models.familyModel.familyContractList and wires the buttons and pull-to-refresh to
 * action objects built on this activity. A contract-know request is always sent. Only in
 * management mode is the toolbar shown and the full contract list requested here.
 */
package com.aldavia.boba.home.family.contract

import android.os.Bundle
import android.view.View
import app.syvinex.callbacks.FragmentLiveDataObserver
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.garlerix.model.Models
import app.contract.ContractManagementClickAction
import app.contract.ContractManagementLoadAction
import app.contract.ContractMessageHandler
import app.contract.ContractSelectorAdapter
import app.adapter.ScreenListBinding
import app.insets.SwitchingCallback
import app.util.recycler.setDebouncedClick

class ContractManagementActivity : BaseActivity() {
    var selectMode = false
    val binding by lazy { ScreenListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootLayout = binding.rootLayout
        setContentView(rootLayout)

        selectMode = intent.getBooleanExtra("IS_SELECT_MODE", false)

        // Observing with this activity as lifecycle owner ties list updates to the screen's
        // lifecycle.
        Models.familyModel.familyContractList.observe(this, FragmentLiveDataObserver(this, 21))

        // The empty listener stops clicks on the toolbar area from reaching views behind it, and
        // requestFocus gives it initial focus.
        binding.toolbarLayout.setOnClickListener { }
        binding.toolbarLayout.requestFocus()
        binding.backIcon.setDebouncedClick(ContractManagementClickAction(this, 0))
        binding.bottomBar.setDebouncedClick(ContractManagementClickAction(this, 1))
        binding.actionButton.setDebouncedClick(ContractManagementClickAction(this, 2))
        binding.emptyView.setDebouncedClick(ContractManagementClickAction(this, 3))

        binding.refreshLayout.setOnRefreshListener(
            SwitchingCallback(
                this,
                18
            )
        )

        // The mode is passed once at construction, so the adapter never sees a later change to
        // selectMode.
        binding.recyclerView.adapter = ContractSelectorAdapter(selectMode)

        // 更新知情权
        Models.familyModel.requestContractKnow(
            ContractMessageHandler.managementKnowSuccess,
            ContractMessageHandler.managementKnowError
        )

        // The toolbar is hidden by default and shown again only in the management branch below.
        binding.toolbarLayout.visibility = View.GONE

        if (selectMode) {
            binding.titleText.text = getString(R.string.select_contract)
        } else {
            binding.titleText.text = getString(R.string.contract_manage)
            binding.toolbarLayout.visibility = View.VISIBLE
            Models.familyModel.requestAllContract(
                ContractManagementLoadAction(this),
                ContractManagementClickAction(this, 4)
            )
        }
    }
}
