// Stand-in for the date picker of ycuwq (com.ycuwq.datepicker): no registry here serves it
// (jcenter/JitPack only). Written from the app's calls.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.ycuwq.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of the months 1 to 12 of a year; in the year of maxDate it ends at maxDate's month. The
 * selected month (1 to 12) is kept inside the months shown.
 */
public class MonthPicker extends WheelPicker<Integer> {
    private int year;
    private long maxDate;
    private int selectedMonth;

    public MonthPicker(Context context) {
        this(context, null);
    }

    public MonthPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        update();
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
        update();
    }

    public void setYear(int year) {
        this.year = year;
        update();
    }

    /** The latest selectable moment, in milliseconds; 0 for none. */
    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        update();
    }

    private void update() {
        int lastMonth = 12;
        if (maxDate > 0) {
            Calendar max = Calendar.getInstance();
            max.setTimeInMillis(maxDate);
            if (max.get(Calendar.YEAR) == year) lastMonth = max.get(Calendar.MONTH) + 1;
        }
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= lastMonth; month++) months.add(month);
        setDataList(months);
        selectedMonth = Math.max(1, Math.min(selectedMonth, lastMonth));
        setCurrentPosition(selectedMonth - 1);
    }

    @Override
    protected void onItemSelected(Integer item, int position) {
        selectedMonth = item;
    }
}
