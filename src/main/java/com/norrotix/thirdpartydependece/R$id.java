package com.norrotix.thirdpartydependece;

public final class R$id {
    public static int btn_dialog_date_cancel = 2131362129;
    public static int btn_dialog_date_decide = 2131362130;
    public static int dayPicker_dialog = 2131362407;
    public static int dayPicker_layout_date = 2131362408;
    public static int hourPicker_layout_time = 2131362957;
    public static int minutePicker_layout_time = 2131363382;
    public static int monthPicker_layout_date = 2131363408;
    public static int yearPicker_layout_date = 2131365034;

    private R$id() {
    }
}
