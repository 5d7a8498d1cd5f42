package com.aldavia.boba.home.family.broadcaster;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.common.LabTextView;

/**
 * Holds the views of the broadcaster group dialog (layout dialog_broad_caster_group): cancel and
 * confirm, the chosen channel owner, the channel list and the second tip.
 */
public final class DialogBroadCasterGroupBinding {
    public DialogBroadCasterGroupBinding(LabTextView cancelBt, LabTextView channelOwnerIdView,
            LabTextView confirmBt, RecyclerView recyclerView, ConstraintLayout root, TextView tipsSecondTv) {
        this.cancelBt = cancelBt;
        this.channelOwnerIdView = channelOwnerIdView;
        this.confirmBt = confirmBt;
        this.recyclerView = recyclerView;
        this.root = root;
        this.tipsSecondTv = tipsSecondTv;
    }
    public final LabTextView cancelBt;
    public final LabTextView channelOwnerIdView;
    public final LabTextView confirmBt;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final TextView tipsSecondTv;
}
