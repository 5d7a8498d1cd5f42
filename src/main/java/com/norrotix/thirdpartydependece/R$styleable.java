package com.norrotix.thirdpartydependece;

public final class R$styleable {
    public static int[] DatePicker = {2130969369, 2130969446, 2130969469, 2130969470, 2130969471, 2130969841, 2130969842, 2130970127, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970287};
    public static int DatePicker_halfVisibleItemCount = 0;
    public static int DatePicker_itemHeightSpace = 1;
    public static int DatePicker_itemTextColor = 2;
    public static int DatePicker_itemTextSize = 3;
    public static int DatePicker_itemWidthSpace = 4;
    public static int DatePicker_selectedTextColor = 5;
    public static int DatePicker_selectedTextSize = 6;
    public static int DatePicker_textGradual = 7;
    public static int DatePicker_wheelCurtain = 8;
    public static int DatePicker_wheelCurtainBorder = 9;
    public static int DatePicker_wheelCurtainBorderColor = 10;
    public static int DatePicker_wheelCurtainColor = 11;
    public static int DatePicker_wheelCyclic = 12;
    public static int DatePicker_zoomInSelectedItem = 13;
    public static int[] HourAndMinutePicker = {2130969369, 2130969446, 2130969469, 2130969470, 2130969471, 2130969841, 2130969842, 2130970127, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970287};
    public static int HourAndMinutePicker_halfVisibleItemCount = 0;
    public static int HourAndMinutePicker_itemHeightSpace = 1;
    public static int HourAndMinutePicker_itemTextColor = 2;
    public static int HourAndMinutePicker_itemTextSize = 3;
    public static int HourAndMinutePicker_itemWidthSpace = 4;
    public static int HourAndMinutePicker_selectedTextColor = 5;
    public static int HourAndMinutePicker_selectedTextSize = 6;
    public static int HourAndMinutePicker_textGradual = 7;
    public static int HourAndMinutePicker_wheelCurtain = 8;
    public static int HourAndMinutePicker_wheelCurtainBorder = 9;
    public static int HourAndMinutePicker_wheelCurtainBorderColor = 10;
    public static int HourAndMinutePicker_wheelCurtainColor = 11;
    public static int HourAndMinutePicker_wheelCyclic = 12;
    public static int HourAndMinutePicker_zoomInSelectedItem = 13;
    public static int[] MonthPicker = new int[0];
    public static int[] WheelPicker = {2130969213, 2130969369, 2130969427, 2130969428, 2130969429, 2130969446, 2130969453, 2130969469, 2130969470, 2130969471, 2130969841, 2130969842, 2130970127, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970287};
    public static int WheelPicker_currentItemPosition = 0;
    public static int WheelPicker_halfVisibleItemCount = 1;
    public static int WheelPicker_indicatorText = 2;
    public static int WheelPicker_indicatorTextColor = 3;
    public static int WheelPicker_indicatorTextSize = 4;
    public static int WheelPicker_itemHeightSpace = 5;
    public static int WheelPicker_itemMaximumWidthText = 6;
    public static int WheelPicker_itemTextColor = 7;
    public static int WheelPicker_itemTextSize = 8;
    public static int WheelPicker_itemWidthSpace = 9;
    public static int WheelPicker_selectedTextColor = 10;
    public static int WheelPicker_selectedTextSize = 11;
    public static int WheelPicker_textGradual = 12;
    public static int WheelPicker_wheelCurtain = 13;
    public static int WheelPicker_wheelCurtainBorder = 14;
    public static int WheelPicker_wheelCurtainBorderColor = 15;
    public static int WheelPicker_wheelCurtainColor = 16;
    public static int WheelPicker_wheelCyclic = 17;
    public static int WheelPicker_zoomInSelectedItem = 18;
    public static int[] YearPicker = {2130969284, 2130970025};
    public static int YearPicker_endYear = 0;
    public static int YearPicker_startYear = 1;

    private R$styleable() {
    }
}
