/*
 * A date dialog built from separate year, month and day pickers. handleArguments reads the preset
 * date and the year span from the arguments into selectedYear, selectedMonth and selectedDay.
 * onCreateView checks each required view and builds the binding. onViewCreated then pushes those
 * fields into the pickers, so they hold the preset only if handleArguments has run by then. The
 * year list runs from the current year minus startYearDistance up to the current year. Confirm and
 * cancel clicks and year changes go to listener objects built with this fragment.
 */
package com.aldavia.boba.user.setting

import app.pk.create.ClickDispatcher
import views.ViewFinder
import app.adapter.BirthDatePickerBinding
import app.util.StringUtils
import app.user.setting.DatePickerListener
import app.invite.GenericClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.ycuwq.datepicker.date.DayPicker
import com.ycuwq.datepicker.date.MonthPicker
import com.ycuwq.datepicker.date.YearPicker

import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickerDialogFragment : BaseDialogFragment() {
    lateinit var binding: BirthDatePickerBinding
    /** Told the picked year, month (1 to 12) and day when the pick is confirmed. */
    var presenter: ((Int, Int, Int) -> Unit)? = null
    /**
     * Number of years the list reaches back from the current year; handleArguments replaces it
     * with the argument value.
     */
    private var startYearDistance = 100

    // 默认日期
    private var selectedYear = 0
    /**
     * Month as Calendar gives it, 0 for January through 11; onViewCreated adds 1 before handing it
     * to the month picker.
     */
    private var selectedMonth = 0
    /**
     * Day of month, starting at 1, set together with the other two fields in handleArguments.
     */
    private var selectedDay = 0

    /** Told the picked date as yyyy-MM-dd when the pick is confirmed. */
    var dateCallback: ((String) -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window

            if (window != null) {
                // The window's attributes are copied out, changed and assigned back, because edits
                // take effect only once they are written to window.attributes.
                val params = window.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                // Dims the content behind the dialog by 0.35; this amount is used only because
                // FLAG_DIM_BEHIND is added below.
                params.dimAmount = 0.35f
                window.attributes = params
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created; a style set after that point would not
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun handleArguments(bundle: Bundle) {
        // A missing key gives 0, which would shrink the year list to the current year alone;
        // newInstance always puts a value, 100 when it gets null.
        startYearDistance = bundle.getInt("distanceStartYear")
        val checkStr = bundle.getString("select_date")
        val calendar = Calendar.getInstance()
        // A null or blank date leaves the calendar at the current time, so today is preselected.
        if (checkStr != null && !StringUtils.isBlank(checkStr)) {
            // Uses the default locale; a string that does not start in yyyy-MM-dd form makes parse
            // throw ParseException.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // 将字符串转换为日期对象
            val currentDateTime = sdf.parse(checkStr)
            calendar.time = currentDateTime
        }
        selectedYear = calendar.get(Calendar.YEAR)
        // A preset of yyyy-03-15 gives 2 here and 15 on the next line.
        selectedMonth = calendar.get(Calendar.MONTH)
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_birth_data_picker, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.date_picker_container
        // The container only has to be present; it is not passed to the binding.
        if (ViewFinder.findChildViewById(id, view) as LinearLayout? != null) {
            id = R.id.day_picker
            val dayPicker = ViewFinder.findChildViewById(id, view) as DayPicker?
            if (dayPicker != null) {
                id = R.id.month_picker
                val monthPicker = ViewFinder.findChildViewById(id, view) as MonthPicker?
                if (monthPicker != null) {
                    id = R.id.tv_cancel
                    val tvCancel = ViewFinder.findChildViewById(id, view) as TextView?
                    if (tvCancel != null) {
                        id = R.id.tv_confirm
                        val tvConfirm = ViewFinder.findChildViewById(id, view) as TextView?
                        if (tvConfirm != null) {
                            id = R.id.year_picker
                            val yearPicker = ViewFinder.findChildViewById(id, view) as YearPicker?
                            if (yearPicker != null) {
                                val root = view as ConstraintLayout
                                binding = BirthDatePickerBinding(root, dayPicker, monthPicker, tvCancel, tvConfirm, yearPicker)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id looked up, so the message names the first view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //菜单的事件设置
        binding.apply {
            // Cancel and confirm both get listeners built with this fragment; the confirm listener
            // also receives the binding.
            tvCancel.setOnClickListener(GenericClickListener(this@DatePickerDialogFragment, 15))
            tvConfirm.setOnClickListener(ClickDispatcher(29, this@DatePickerDialogFragment, this))
            // 设置年范围
            val currentDateTime = System.currentTimeMillis()
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val yearPickerView = yearPicker as YearPicker
            yearPickerView.setSelectedYear(this@DatePickerDialogFragment.selectedYear)
            // With a distance of 100 and a current year Y, the list spans Y-100 to Y.
            yearPickerView.setStartYear(currentYear - startYearDistance)
            yearPickerView.setEndYear(currentYear)
            (monthPicker as MonthPicker).setSelectedMonth(selectedMonth + 1)//设置选中月
            (dayPicker as DayPicker).setSelectedDay(selectedDay)
            yearPickerView.setOnYearSelectedListener(
                DatePickerListener(
                    this@DatePickerDialogFragment,
                    currentYear,
                    this,
                    currentDateTime
                )
            )
        }
    }

    companion object {
        /**
         * The profile editor's birthday picker: [selectDate] (yyyy-MM-dd, null keeps today) is
         * preselected and the year list reaches [distanceStartYear] years back (null: 100).
         */
        @JvmStatic
        fun newInstance(selectDate: String?, distanceStartYear: Int?): DatePickerDialogFragment {
            val dialog = DatePickerDialogFragment()
            dialog.arguments = android.os.Bundle().apply {
                putString("select_date", selectDate)
                // A null distance becomes 100 here, so handleArguments always finds a value under
                // this key.
                putInt("distanceStartYear", distanceStartYear ?: 100)
            }
            return dialog
        }
    }
}
