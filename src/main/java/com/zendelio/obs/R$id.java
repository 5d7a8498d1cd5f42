package com.zendelio.obs;

public final class R$id {
    public static int album = 2131361955;
    public static int camera = 2131362154;
    public static int cancel = 2131362155;

    private R$id() {
    }
}
