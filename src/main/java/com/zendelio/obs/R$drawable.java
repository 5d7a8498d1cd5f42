package com.zendelio.obs;

public final class R$drawable {
    public static int ic_orange_arrow_down = 2131231474;
    public static int ps_demo_preview_grey_oval_normal = 2131231890;
    public static int ps_demo_white_preview_selector = 2131231891;

    private R$drawable() {
    }
}
