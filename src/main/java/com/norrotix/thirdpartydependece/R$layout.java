package com.norrotix.thirdpartydependece;

public final class R$layout {
    public static int dialog_date = 2131558528;
    public static int layout_date = 2131558937;
    public static int layout_time = 2131558943;

    private R$layout() {
    }
}
