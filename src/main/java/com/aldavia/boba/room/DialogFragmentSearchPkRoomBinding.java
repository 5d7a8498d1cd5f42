package com.aldavia.boba.room;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the PK room search (layout dialog_fragment_search_pk_room): the result list,
 * the search input and its clear button. Its helpers read the input as first, inputView and root
 * (the clear action empties it through root), and the clear button as second and editClear.
 */
public final class DialogFragmentSearchPkRoomBinding {
    public DialogFragmentSearchPkRoomBinding(RecyclerView channelRecyclerView, EditText doSearch, ImageView clearButton) {
        this.recyclerView = channelRecyclerView;
        this.first = doSearch;
        this.inputView = doSearch;
        this.root = doSearch;
        this.second = clearButton;
        this.editClear = clearButton;
    }
    public final RecyclerView recyclerView;
    public final EditText first;
    public final EditText inputView;
    public final EditText root;
    public final ImageView second;
    public final ImageView editClear;
}
