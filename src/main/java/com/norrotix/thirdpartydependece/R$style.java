package com.norrotix.thirdpartydependece;

public final class R$style {
    public static int DatePickerBottomDialog = 2131951859;
    public static int DatePickerDialogAnim = 2131951860;

    private R$style() {
    }
}
