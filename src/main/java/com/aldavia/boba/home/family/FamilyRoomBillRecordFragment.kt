/*
 * Shows the family room's bill records in one refreshable list that mixes an income filter, a bill
 * filter and individual FamilyIncome rows. initView builds the binding, registers a binder per
 * item class and starts loading all income. initData attaches the refresh listener through
 * binding, so it needs initView to have run first. loadIncome loads income for a given year, month
 * and day and hands the result to FamilyBillListUpdateAction.
 */
package com.aldavia.boba.home.family

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat2.CallbackLambda
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarWithIStyleFragment
import com.aldavia.boba.user.setting.DatePickerDialogFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models
import app.core.createActionListener
import app.adapter2.BillRecordAdapter
import app.adapter2.FamilyBillFilterAdapter
import app.adapter2.IncomeRecordAdapter
import app.util.recycler.setupLinearRecyclerView
import app.family.ui.FamilyBillIncomeUpdateAction
import app.family.ui.FamilyBillListUpdateAction
import app.family.ui.FamilyBillRecordAction
import app.family.ui.ShowCommonToastRefAlt
import app.insets.SwitchingCallback
import itemdata.FamilyBillFilter
import itemdata.IncomeFilter
import app.adapter.RefreshListBinding
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import views.ViewFinder

class FamilyRoomBillRecordFragment : TextTitleBarWithIStyleFragment() {

    /**
     * Assigned in initView; initData reads it, so reading it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RefreshListBinding

    /**
     * One filter per fragment, created with no date chosen.
     */
    val incomeFilter = IncomeFilter().apply {
        filterDate = null
    }

    var monthDialog: FamilyRoomBillRecordMonthDialogFragment? = null

    var datePicker: DatePickerDialogFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_room_bill_record
    }

    override fun initData() {
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(SwitchingCallback(this@FamilyRoomBillRecordFragment, 11))
    }

    override fun initView() {
        val view = getContentView()
        val id = R.id.income_rv
        // income_rv is the only view looked up; if it is missing, initView throws before any
        // loading starts.
        val incomeRv = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (incomeRv == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a SwipeRefreshLayout, or this cast throws ClassCastException.
        val refreshLayout = view as SwipeRefreshLayout
        binding = RefreshListBinding(incomeRv, refreshLayout)
        val context = requireContext()
        val async: MultiTypeAdapter = setupLinearRecyclerView(incomeRv, context, null)
        // The three registrations map each item class to one binder. IncomeRecordAdapter gets
        // FamilyBillRecordAction 0 and 1, and the filter binder gets 2.
        async.register(
            IncomeFilter::class.java,
            IncomeRecordAdapter(FamilyBillRecordAction(this, 0), FamilyBillRecordAction(this, 1))
        )
        async.register(
            FamilyBillFilter::class.java,
            FamilyBillFilterAdapter(FamilyBillRecordAction(this, 2))
        )
        async.register(
            FamilyModel.FamilyIncome::class.java,
            BillRecordAdapter(1, false)
        )
        // The first load runs here during view setup, not in initData. Its result goes to
        // FamilyBillIncomeUpdateAction through the listener bound to this fragment.
        Models.familyModel.loadFamilyAllIncome(
            createActionListener(this@FamilyRoomBillRecordFragment, FamilyBillIncomeUpdateAction),
            CallbackLambda(this@FamilyRoomBillRecordFragment, 7)
        )
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as ToolbarTitle
        titleBar.applyDefaultStyle()
        titleBar.setTitleRes(R.string.family_room_bill_record)
        titleBar.hideDivider()
        titleBar.hideItem()
        titleBar.setBackgroundColor(R.drawable.family_room_bill_record_title_bar_bg)
    }

    companion object {

        /**
         * 加载收入记录
         */
        @JvmStatic
        fun loadIncome(self: FamilyRoomBillRecordFragment, year: Int, month: Int, day: Int) {
            Log.i(self.logTag, "loadFamilyIncome $year  $month $day")
            // year, month and day are passed on unchanged; no range check happens here.
            Models.familyModel.loadFamilyIncome(
                year,
                month,
                day,
                createActionListener(self, FamilyBillListUpdateAction),
                ShowCommonToastRefAlt
            )
        }
    }
}
