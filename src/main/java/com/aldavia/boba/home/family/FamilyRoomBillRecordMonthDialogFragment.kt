/*
 * Dialog listing monthly family income through a MainModel.Pages. The pager is built with 12,
 * MonthlyIncomeLoader, a RecyclerListUpdater wrapped by createActionWhenActive, and ToastShower.
 * initView binds the grand total, list and refresh root, sets up the list with LoadMoreAction and
 * MonthlyIncomeAdapter, then reloads all pages. initListener attaches the refresh listener through
 * binding, so initView must run first.
 */
package com.aldavia.boba.home.family

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TextTitleBarWithTStyleDialogFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel
import app.core.createActionWhenActive
import app.util.recycler.setupLinearRecyclerView
import app.family.ui.LoadMoreAction
import app.family.ui.MonthlyIncomeAdapter
import app.family.ui.MonthlyIncomeLoader
import app.family.ui.RecyclerListUpdater
import app.family.ui.ToastShower
import app.insets.SwitchingCallback
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import views.ViewFinder

class FamilyRoomBillRecordMonthDialogFragment : TextTitleBarWithTStyleDialogFragment() {

    lateinit var binding: FragmentFamilyRoomBillRecordMonthBinding

    /**
     * Built with the dialog, before any view exists; no data is requested until initView calls
     * reloadAll.
     */
    val pages = MainModel.Pages<FamilyModel.MonthlyIncome>(
        12,
        MonthlyIncomeLoader(this),
        createActionWhenActive(this, RecyclerListUpdater),
        ToastShower
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_room_bill_record_month
    }

    override fun initListener() {
        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(
            SwitchingCallback(
                this@FamilyRoomBillRecordMonthDialogFragment,
                12
            )
        )
    }

    override fun initView() {
        val view = getContentView()
        // id tracks the latest lookup so the throw at the end names whichever view was missing.
        var id = R.id.grand_total_value
        val grandTotalValue = ViewFinder.findChildViewById(id, view) as TextView?
        if (grandTotalValue != null) {
            id = R.id.recycler_view
            val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
            if (recyclerView != null) {
                // The root must be a SwipeRefreshLayout, or this cast throws ClassCastException.
                val refreshLayout = view as SwipeRefreshLayout
                binding = FragmentFamilyRoomBillRecordMonthBinding(grandTotalValue, recyclerView, refreshLayout)

                // Unlike the bill record list, which passes null here, this list passes
                // LoadMoreAction(this) as the third argument.
                setupLinearRecyclerView(
                    recyclerView,
                    requireContext(),
                    LoadMoreAction(this)
                ).register(
                    FamilyModel.MonthlyIncome::class.java,
                    MonthlyIncomeAdapter(1, false)
                )

                /**
                 * init data
                 */
                pages.reloadAll()
                // Returning here skips the throw, which only runs when a lookup failed.
                return
            }
        }
        // Reached when grand_total_value or recycler_view is missing; id names the one that
        // failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as ToolbarTitle
        titleBar.setTitle(getString(R.string.month_income))
    }

}
