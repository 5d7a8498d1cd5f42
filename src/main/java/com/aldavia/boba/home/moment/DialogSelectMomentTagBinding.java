package com.aldavia.boba.home.moment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the topic picker (layout dialog_select_moment_tag): the topic list (also read
 * as recyclerView), back and finish.
 */
public final class DialogSelectMomentTagBinding {
    public DialogSelectMomentTagBinding(LinearLayout root, RecyclerView momentTagSelectorRV, TextView selectMomentTagBack,
            TextView selectMomentTagFinish) {
        this.root = root;
        this.momentTagSelectorRV = momentTagSelectorRV;
        this.recyclerView = momentTagSelectorRV;
        this.selectMomentTagBack = selectMomentTagBack;
        this.selectMomentTagFinish = selectMomentTagFinish;
    }
    public final LinearLayout root;
    public final RecyclerView momentTagSelectorRV;
    public final RecyclerView recyclerView;
    public final TextView selectMomentTagBack;
    public final TextView selectMomentTagFinish;
}
