/*
 * Bundles the nine views of the tarot dialog into one immutable holder, so the dialog code reads
 * them as fields. The caller looks up each view in the inflated layout and passes it to the
 * constructor; this holder does no lookup, inflating or checking of its own.
 */
package com.aldavia.boba.room.dialog;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the tarot dialog (layout fragment_room_tarot): the three cards, the blank
 * and loading layers, and the give-up, open and show buttons.
 */
public final class FragmentRoomTarotBinding {
    /**
     * Stores each argument as given, in parameter order, into a final field of the same name. A
     * null argument stays null, and no field can be changed once the holder is built.
     */
    public FragmentRoomTarotBinding(FrameLayout root, ImageView firstCard, ImageView secondCard,
            ImageView thirdCard, LinearLayout blankLayout, LinearLayout loadingLayout, TextView giveUpButton,
            TextView openButton, TextView showButton) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.blankLayout = blankLayout;
        this.loadingLayout = loadingLayout;
        this.giveUpButton = giveUpButton;
        this.openButton = openButton;
        this.showButton = showButton;
    }
    public final FrameLayout root;
    public final ImageView firstCard;
    public final ImageView secondCard;
    public final ImageView thirdCard;
    public final LinearLayout blankLayout;
    public final LinearLayout loadingLayout;
    public final TextView giveUpButton;
    public final TextView openButton;
    public final TextView showButton;
}
