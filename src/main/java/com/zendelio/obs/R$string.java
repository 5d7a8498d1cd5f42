package com.zendelio.obs;

public final class R$string {
    public static int cancel = 2131886571;
    public static int select_from_album = 2131887540;
    public static int take_pic = 2131887625;
    public static int text_data_error = 2131887638;

    private R$string() {
    }
}
