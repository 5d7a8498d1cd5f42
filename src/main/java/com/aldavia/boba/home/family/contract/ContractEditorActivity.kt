/*
 * Builds a contract create/edit form from an optional serialized ContractListItem extra. Its
 * fields are copied into a ContractFormState, so a missing extra leaves them all null and gives
 * the create title. Five check boxes are tied to the values 3, 6, 12, 24 and 36: layoutConstraints
 * keys them by view id, and a local map checks the ones listed in validDateList. Each button is
 * wired to a ContractEditorCallback with its own code. loadData then raises the loading view and
 * requests templates and contract-know data.
 */
package com.aldavia.boba.home.family.contract

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import com.garlerix.model.FamilyModel
import com.garlerix.model.ContractTemplateBean
import com.garlerix.model.Models
import app.contract.ContractEditorCallback
import contract.ContractFormState
import app.contract.ContractMessageHandler
import app.adapter.ContractEditBinding
import app.titlebar.ToolbarTitle
import app.util.recycler.setDebouncedClick
import app.search.adapter.MultiTextWatcher

class ContractEditorActivity: TextTitleBarActivity() {

    /**
     * Holds the form's values; it is filled from the Intent before any view is bound, and
     * callbacks built on this activity can read it later.
     */
    val editorState = ContractFormState()
    var templates: List<ContractTemplateBean>? = null
    var selectMode = false

    val binding by lazy { ContractEditBinding.inflate(layoutInflater) }
    var checkBoxes: List<CheckBox> = emptyList()
    var layoutConstraints: Map<Int, Int> = emptyMap()

    override fun setupTitleBar(titleBar: ToolbarTitle) {
        titleBar.setTitle(getString(R.string.activity_contract_details_name_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootLayout = binding.rootLayout
        setContentView(rootLayout)

        // as? yields null when the extra is absent or of another type, and every field below is
        // then set to null.
        val data = intent.getSerializableExtra("ContractDataTag") as? FamilyModel.ContractListItem
        editorState.contractId = data?.contractId
        editorState.contractName = data?.contractName
        editorState.createDate = data?.createDate
        editorState.validDateList = data?.validDateList
        editorState.defaultContract = data?.isDefault
        editorState.templateId = data?.templateId
        editorState.templateName = data?.templateName
        editorState.templateUpDateTime = data?.templateUpDateTime
        editorState.contractUpDateTime = data?.contractUpDateTime

        selectMode = intent.getBooleanExtra("IS_SELECT_MODE", false)

        with(binding) {
            checkBoxes = listOf(checkBox1, checkBox2, checkBox3, checkBox4, checkBox5)
            // Keyed by view id, so a clicked box can be turned back into its value; tabMap below
            // goes the other way.
            layoutConstraints = mapOf(
                checkBox1.id to 3,
                checkBox2.id to 6,
                checkBox3.id to 12,
                checkBox4.id to 24,
                checkBox5.id to 36
            )
        }

        val tabMap = mapOf(
            3 to binding.checkBox1,
            6 to binding.checkBox2,
            12 to binding.checkBox3,
            24 to binding.checkBox4,
            36 to binding.checkBox5
        )

        // A null list checks nothing, values other than the five keys are skipped, and duplicates
        // simply re-check the same box.
        for (i in editorState.validDateList.orEmpty()) {
            tabMap[i]?.isChecked = true
        }

        // Replaces the title set in setupTitleBar: a null contractId, as from a missing extra,
        // means a new contract.
        getTitleBar()
            .setTitle(
                getString(if (editorState.contractId == null) R.string.create_new_contract else R.string.edit_contract)
            )

        with(binding) {
            titleInput.setText(editorState.contractName)
            subtitleInput.setText(editorState.templateName)
        }

        // Each listener gets its own code (3, 5 to 10), and the code is distinct from the 0 and 1
        // used by loadData's callbacks; the title input uses a separate MultiTextWatcher.
        binding.saveButton.setDebouncedClick(ContractEditorCallback(this, 3))
        binding.cancelButton.setDebouncedClick(ContractEditorCallback(this, 5))
        binding.titleInput.addTextChangedListener(MultiTextWatcher(this, 8))
        binding.templateButton.setDebouncedClick(ContractEditorCallback(this, 6))
        binding.deleteButton.setDebouncedClick(ContractEditorCallback(this, 7))
        binding.nextButton.setDebouncedClick(ContractEditorCallback(this, 8))
        binding.previewButton.setDebouncedClick(ContractEditorCallback(this, 9))
        binding.editButton.setDebouncedClick(ContractEditorCallback(this, 10))

        loadData()
    }

    /**
     * The loading view goes up before either request is sent; the two requests are independent and
     * may complete in any order.
     */
    fun loadData() {
        showAddButton()

        //加载模版信息
        Models.familyModel.requestAllTemplate(
            ContractEditorCallback(this, 0),
            ContractMessageHandler.templateHandler
        )

        //加载知情权
        Models.familyModel.requestContractKnow(ContractEditorCallback(this, 1), ContractMessageHandler.editorKnowError)
    }

    /**
     * GONE also takes the view out of layout, so the form underneath becomes reachable again.
     */
    fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Shows loadingView and installs an empty listener so that clicks stop on it instead of
     * reaching the form below.
     */
    fun showAddButton() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setOnClickListener {
            // 拦截loadingView的点击事件,在加载过程中不允许其他交互,捕获但不处理点击,加载结束后将消失
        }
    }
}
