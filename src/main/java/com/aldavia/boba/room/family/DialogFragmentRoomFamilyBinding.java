package com.aldavia.boba.room.family;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the room's family panel (layout dialog_fragment_room_family): the family's
 * name and party count, the links to its detail and party list, and the blank area that closes it.
 */
public final class DialogFragmentRoomFamilyBinding {
    public DialogFragmentRoomFamilyBinding(LinearLayout rootView, TextView roomFamilyName,
            TextView roomFamilyPartyCount, TextView roomToFamilyDetail, RecyclerView roomToFamilyPartyList,
            View viewBlankBack) {
        this.rootView = rootView;
        this.roomFamilyName = roomFamilyName;
        this.roomFamilyPartyCount = roomFamilyPartyCount;
        this.roomToFamilyDetail = roomToFamilyDetail;
        this.roomToFamilyPartyList = roomToFamilyPartyList;
        this.viewBlankBack = viewBlankBack;
    }
    public final LinearLayout rootView;
    public final TextView roomFamilyName;
    public final TextView roomFamilyPartyCount;
    public final TextView roomToFamilyDetail;
    public final RecyclerView roomToFamilyPartyList;
    public final View viewBlankBack;
}
