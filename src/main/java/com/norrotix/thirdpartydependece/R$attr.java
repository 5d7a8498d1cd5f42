package com.norrotix.thirdpartydependece;

public final class R$attr {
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

    private R$attr() {
    }
}
