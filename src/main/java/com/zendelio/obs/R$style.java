package com.zendelio.obs;

public final class R$style {
    public static int PictureSelectorStyle = 2131951934;
    public static int line = 2131952448;

    private R$style() {
    }
}
