package com.norrotix.thirdpartydependece;

public final class R {
    private R() {}

public static final class anim {
    public static int com_ycuwq_datepicker_dialog_in = 2130771996;
    public static int com_ycuwq_datepicker_dialog_out = 2130771997;

    private anim() {
    }
}

public static final class attr {
    public static int currentItemPosition = 2130969213;
    public static int endYear = 2130969284;
    public static int halfVisibleItemCount = 2130969369;
    public static int indicatorText = 2130969427;
    public static int indicatorTextColor = 2130969428;
    public static int indicatorTextSize = 2130969429;
    public static int itemHeightSpace = 2130969446;
    public static int itemMaximumWidthText = 2130969453;
    public static int itemTextColor = 2130969469;
    public static int itemTextSize = 2130969470;
    public static int itemWidthSpace = 2130969471;
    public static int selectedTextColor = 2130969841;
    public static int selectedTextSize = 2130969842;
    public static int startYear = 2130970025;
    public static int textGradual = 2130970127;
    public static int wheelCurtain = 2130970266;
    public static int wheelCurtainBorder = 2130970267;
    public static int wheelCurtainBorderColor = 2130970268;
    public static int wheelCurtainColor = 2130970269;
    public static int wheelCyclic = 2130970270;
    public static int zoomInSelectedItem = 2130970287;

    private attr() {
    }
}

public static final class color {
    public static int com_ycuwq_datepicker_divider = 2131099749;
    public static int com_ycuwq_datepicker_selectedTextColor = 2131099750;

    private color() {
    }
}

public static final class dimen {
    public static int WheelIndicatorSize = 2131165184;
    public static int WheelItemHeightSpace = 2131165185;
    public static int WheelItemSpace = 2131165186;
    public static int WheelItemTextSize = 2131165187;
    public static int WheelItemWidthSpace = 2131165188;
    public static int WheelMargins = 2131165189;
    public static int WheelSelectedItemTextSize = 2131165190;

    private dimen() {
    }
}

public static final class id {
    public static int btn_dialog_date_cancel = 2131362129;
    public static int btn_dialog_date_decide = 2131362130;
    public static int dayPicker_dialog = 2131362407;
    public static int dayPicker_layout_date = 2131362408;
    public static int hourPicker_layout_time = 2131362957;
    public static int minutePicker_layout_time = 2131363382;
    public static int monthPicker_layout_date = 2131363408;
    public static int yearPicker_layout_date = 2131365034;

    private id() {
    }
}

public static final class layout {
    public static int dialog_date = 2131558528;
    public static int layout_date = 2131558937;
    public static int layout_time = 2131558943;

    private layout() {
    }
}

public static final class string {
    public static int ycuwq_datepicker_cancel = 2131887760;
    public static int ycuwq_datepicker_decide = 2131887761;
    public static int ycuwq_datepicker_hour = 2131887762;
    public static int ycuwq_datepicker_minute = 2131887763;

    private string() {
    }
}

public static final class style {
    public static int DatePickerBottomDialog = 2131951859;
    public static int DatePickerDialogAnim = 2131951860;

    private style() {
    }
}

public static final class styleable {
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

    private styleable() {
    }
}
}
