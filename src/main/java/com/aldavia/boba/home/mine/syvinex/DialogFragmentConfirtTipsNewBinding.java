package com.aldavia.boba.home.mine.syvinex;

import android.widget.TextView;

/**
 * Holds the two buttons of the dress purchase confirmation (layout dialog_fragment_confirt_tips_new).
 */
public final class DialogFragmentConfirtTipsNewBinding {
    public TextView cancelButton;
    public TextView confirmButton;
}
