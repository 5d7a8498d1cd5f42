package com.norrotix.thirdpartydependece;

public final class R$string {
    public static int ycuwq_datepicker_cancel = 2131887760;
    public static int ycuwq_datepicker_decide = 2131887761;
    public static int ycuwq_datepicker_hour = 2131887762;
    public static int ycuwq_datepicker_minute = 2131887763;

    private R$string() {
    }
}
