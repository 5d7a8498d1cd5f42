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
 * A wheel of the days of one month (month 1 to 12); in the month of maxDate it ends at maxDate's
 * day. The selected day is kept inside the days shown.
 */
public class DayPicker extends WheelPicker<Integer> {
    private int year;
    private int month;
    private long maxDate;
    private int selectedDay;

    public DayPicker(Context context) {
        this(context, null);
    }

    public DayPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        update();
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
        update();
    }

    /** Shows the days of month (1 to 12) of year. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        update();
    }

    /** The latest selectable moment, in milliseconds; 0 for none. */
    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        update();
    }

    private void update() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (maxDate > 0) {
            Calendar max = Calendar.getInstance();
            max.setTimeInMillis(maxDate);
            if (max.get(Calendar.YEAR) == year && max.get(Calendar.MONTH) + 1 == month) {
                lastDay = max.get(Calendar.DAY_OF_MONTH);
            }
        }
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= lastDay; day++) days.add(day);
        setDataList(days);
        selectedDay = Math.max(1, Math.min(selectedDay, lastDay));
        setCurrentPosition(selectedDay - 1);
    }

    @Override
    protected void onItemSelected(Integer item, int position) {
        selectedDay = item;
    }
}
