/*
 * Shows the room's flow records: current-month and current-week totals above a list that has a
 * time filter and bill records. initView verifies the layout's required views, builds the binding,
 * and registers the filter and bill-record adapters on the list. initListener initialises the view
 * model with the current year and month and then observes its record list and totals. Both
 * observers are FlowRecordObserver instances tied to the view lifecycle, and each one is told
 * apart by an integer.
 */
package com.aldavia.boba.room.detail

import com.drakeet.multitype.MultiTypeAdapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.click.BillRecordAdapter
import app.click.TimeFilterAdapter
import bindings.ConfirmDialogBinding
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TextTitleBarDialogFragment
import com.garlerix.model.ChannelModel
import roomdetail.FlowRecordObserver
import pelmerel.TimeFilterListener
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.viewdata.FilterTimeViewData
import views.ViewFinder
import viewmodel.RoomFlowRecordViewModel

import java.util.Calendar

class RoomFlowRecordDialogFragment : TextTitleBarDialogFragment() {

    var datePickerDialog: FollowRecordDatePickerDialogFragment? = null

    lateinit var binding: ConfirmDialogBinding

    val viewModel by lazy {
        ViewModelProvider(
            this
        ).get(RoomFlowRecordViewModel::class.java)
    }

    val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_room_flow_record
    }

    override fun isCreatePkDialog(): Boolean {
        return true
    }

    override fun initView() {
        val root = getContentView()
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.bottom_container
        // The containers are only checked for presence; the binding keeps just the two value
        // TextViews and the RecyclerView.
        run {
            if (ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? == null) return@run
            missingId = R.id.current_moth_container
            if (ViewFinder.findChildViewById(missingId, root) as LinearLayout? == null) return@run
            missingId = R.id.current_moth_record_value
            val monthRecordValue = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@run
            missingId = R.id.current_week_container
            if (ViewFinder.findChildViewById(missingId, root) as LinearLayout? == null) return@run
            missingId = R.id.current_week_record_value
            val weekRecordValue = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@run
            missingId = R.id.room_follow_record_rv
            val recyclerView = ViewFinder.findChildViewById(missingId, root) as RecyclerView? ?: return@run
            // The layout root must be a ConstraintLayout
            root as ConstraintLayout
            val bindingLocal = ConfirmDialogBinding(monthRecordValue, weekRecordValue, recyclerView)
            this.binding = bindingLocal
            // The layout manager and the adapter are both attached before the method returns, so
            // the list is ready before initListener starts observing data.
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            this.adapter.apply {
                // FilterTimeViewData rows get a TimeFilterListener for this fragment, and each
                // BillRecord row is drawn by BillRecordAdapter.
                this.register(
                    FilterTimeViewData::class.java,
                    TimeFilterAdapter(
                        TimeFilterListener(
                            this@RoomFlowRecordDialogFragment, 1
                        )
                    )
                )
                this.register(ChannelModel.BillRecord::class.java, BillRecordAdapter(1, false))
            }
            recyclerView.adapter = this.adapter
            // The return leaves the method so that the throw below is reached only when a view was
            // missing.
            return
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun initListener() {
        this.viewModel.apply {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so the +1 passes a month from 1 to 12; for March,
            // MONTH is 2 and init receives 3.
            this.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
            )
            // The list observer gets 0 and the totals observer gets 1; with viewLifecycleOwner,
            // both stop when the view is destroyed.
            this.recordList.observe(
                viewLifecycleOwner,
                FlowRecordObserver(
                    this@RoomFlowRecordDialogFragment,
                    0
                )
            )
        }
        this.viewModel.recordTotals.observe(
            viewLifecycleOwner,
            FlowRecordObserver(
                this@RoomFlowRecordDialogFragment,
                1
            )
        )
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).apply {
            applyDefaultStyle()
            setTitleRes(R.string.room_flow_record)
            getDivider().visibility = View.VISIBLE
            getDivider().setBackgroundResource(R.color.mulled_wine)
        }
    }
}
