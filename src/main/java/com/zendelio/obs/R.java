package com.zendelio.obs;

public final class R {
    private R() {}

public static final class drawable {
    public static int ic_orange_arrow_down = 2131231474;
    public static int ps_demo_preview_grey_oval_normal = 2131231890;
    public static int ps_demo_white_preview_selector = 2131231891;

    private drawable() {
    }
}

public static final class id {
    public static int album = 2131361955;
    public static int camera = 2131362154;
    public static int cancel = 2131362155;

    private id() {
    }
}

public static final class layout {
    public static int dialog_select_pic = 2131558600;

    private layout() {
    }
}

public static final class string {
    public static int cancel = 2131886571;
    public static int select_from_album = 2131887540;
    public static int take_pic = 2131887625;
    public static int text_data_error = 2131887638;

    private string() {
    }
}

public static final class style {
    public static int PictureSelectorStyle = 2131951934;
    public static int line = 2131952448;

    private style() {
    }
}
}
