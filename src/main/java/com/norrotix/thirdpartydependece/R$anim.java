package com.norrotix.thirdpartydependece;

public final class R$anim {
    public static int com_ycuwq_datepicker_dialog_in = 2130771996;
    public static int com_ycuwq_datepicker_dialog_out = 2130771997;

    private R$anim() {
    }
}
