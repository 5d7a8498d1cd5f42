// Stand-in for the date picker of ycuwq (com.ycuwq.datepicker): no registry here serves it
// (jcenter/JitPack only). Written from the app's calls.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;

import com.ycuwq.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A wheel of the years startYear to endYear; the selected year is kept inside that range. */
public class YearPicker extends WheelPicker<Integer> {
    private int startYear;
    private int endYear;
    private int selectedYear;
    private OnYearSelectedListener onYearSelectedListener;

    public YearPicker(Context context) {
        this(context, null);
    }

    public YearPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        startYear = selectedYear - 100;
        endYear = selectedYear;
        update();
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
        update();
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
        update();
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        update();
    }

    public void setOnYearSelectedListener(OnYearSelectedListener onYearSelectedListener) {
        this.onYearSelectedListener = onYearSelectedListener;
    }

    private void update() {
        List<Integer> years = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) years.add(year);
        setDataList(years);
        if (years.isEmpty()) return;
        selectedYear = Math.max(startYear, Math.min(selectedYear, endYear));
        setCurrentPosition(selectedYear - startYear);
    }

    @Override
    protected void onItemSelected(Integer item, int position) {
        selectedYear = item;
        if (onYearSelectedListener != null) onYearSelectedListener.onYearSelected(item);
    }

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }
}
