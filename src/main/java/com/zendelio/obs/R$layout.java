package com.zendelio.obs;

public final class R$layout {
    public static int dialog_select_pic = 2131558600;

    private R$layout() {
    }
}
