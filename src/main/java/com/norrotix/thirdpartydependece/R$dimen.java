package com.norrotix.thirdpartydependece;

public final class R$dimen {
    public static int WheelIndicatorSize = 2131165184;
    public static int WheelItemHeightSpace = 2131165185;
    public static int WheelItemSpace = 2131165186;
    public static int WheelItemTextSize = 2131165187;
    public static int WheelItemWidthSpace = 2131165188;
    public static int WheelMargins = 2131165189;
    public static int WheelSelectedItemTextSize = 2131165190;

    private R$dimen() {
    }
}
