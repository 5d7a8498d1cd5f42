/*
 * Shows a dialog where the user picks a year and a month. The year choice covers the twenty years
 * before the current year and the current year itself. onCreate sets the dialog style, and
 * onCreateView inflates the layout and builds the binding, or throws if a required view is
 * missing. onActivityCreated then stretches the window to full width and dims what lies behind it.
 * onViewCreated uses the lateinit binding, so it must run after onCreateView has assigned it; it
 * wires the cancel and confirm buttons and sets up the year picker.
 */
package com.aldavia.boba.room.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.holder.ActionLambda
import bindings.FollowRecordDatePickerBinding
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.ycuwq.datepicker.date.MonthPicker
import com.ycuwq.datepicker.date.YearPicker
import app.dispatch3.UsageCounter
import roomdetail.DatePickerClickListener
import views.ViewFinder

import java.util.Calendar

class FollowRecordDatePickerDialogFragment : BaseDialogFragment() {
    var helper: ActionLambda? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            // Assigning attributes back goes through Window.setAttributes, which applies the
            // changed width and dim amount to the live window.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // The dim amount only takes effect because FLAG_DIM_BEHIND is added right after.
                dimAmount = 0.35f
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)

    }

    lateinit var binding: FollowRecordDatePickerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_fragment_room_follow_record_data_picker, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.date_picker_container
        // A missing view returns from run and falls through to the throw below; on success,
        // onCreateView returns root directly from inside the block.
        run {
            if (ViewFinder.findChildViewById(missingId, root) as LinearLayout? == null) return@run
            missingId = R.id.month_picker
            val monthPicker = ViewFinder.findChildViewById(missingId, root) as MonthPicker? ?: return@run
            missingId = R.id.tv_cancel
            val tvCancel = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@run
            missingId = R.id.tv_confirm
            val tvConfirm = ViewFinder.findChildViewById(missingId, root) as TextView? ?: return@run
            missingId = R.id.year_picker
            val yearPicker = ViewFinder.findChildViewById(missingId, root) as YearPicker? ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with a ClassCastException; the date picker container is checked but not kept in the
            // binding.
            val bindingLocal = FollowRecordDatePickerBinding(root as ConstraintLayout, monthPicker, tvCancel, tvConfirm, yearPicker)
            this.binding = bindingLocal
            return root
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons get a DatePickerClickListener for this fragment; the integer, 0 here and 1
        // for confirm, is the only thing that tells them apart.
        binding.tvCancel.setOnClickListener(
            DatePickerClickListener(this, 0)
        )
        binding.tvConfirm.setOnClickListener(
            DatePickerClickListener(this, 1)
        )

        // Captured once, so the year listener gets a single fixed timestamp together with the
        // year.
        val currMillis = System.currentTimeMillis()

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The picker starts on the current year and allows current year minus 20 through the
        // current year, which is 21 selectable years and none in the future.
        binding.yearPicker.setSelectedYear(currentYear)
        binding.yearPicker.setStartYear(currentYear - 20)
        binding.yearPicker.setEndYear(currentYear)

        binding.yearPicker.setOnYearSelectedListener(
            UsageCounter(
                currentYear,
                this,
                currMillis
            )
        )
    }
}
