package com.norrotix.thirdpartydependece;

public final class R$color {
    public static int com_ycuwq_datepicker_divider = 2131099749;
    public static int com_ycuwq_datepicker_selectedTextColor = 2131099750;

    private R$color() {
    }
}
