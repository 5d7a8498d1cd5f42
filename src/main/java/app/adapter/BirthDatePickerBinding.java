/*
 * Keeps the root layout, the year, month and day pickers and the cancel and confirm texts of a
 * birth-date dialog in final fields. The constructor only stores its arguments, so the views must
 * be found before it is called.
 */
package app.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ycuwq.datepicker.date.DayPicker;
import com.ycuwq.datepicker.date.MonthPicker;
import com.ycuwq.datepicker.date.YearPicker;

/**
 * The views of the birthday picker (dialog_fragment_birth_data_picker) as DatePickerDialogFragment
 * looks them up.
 */
public final class BirthDatePickerBinding {
    /**
     * The pickers come first as day and month, but the year picker is last, after the two texts.
     */
    public BirthDatePickerBinding(ConstraintLayout root, DayPicker dayPicker, MonthPicker monthPicker, TextView tvCancel,
            TextView tvConfirm, YearPicker yearPicker) {
        this.root = root;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.yearPicker = yearPicker;
    }
    public final ConstraintLayout root;
    public final DayPicker dayPicker;
    public final MonthPicker monthPicker;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final YearPicker yearPicker;
}
