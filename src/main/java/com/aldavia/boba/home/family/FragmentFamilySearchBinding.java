package com.aldavia.boba.home.family;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the family search results (layout fragment_family_search): the list, the
 * loading image and its container.
 */
public final class FragmentFamilySearchBinding {
    public FragmentFamilySearchBinding(RecyclerView recyclerView, ImageView loading, FrameLayout loadingContainer) {
        this.recyclerView = recyclerView;
        this.loading = loading;
        this.loadingContainer = loadingContainer;
    }
    public final RecyclerView recyclerView;
    public final ImageView loading;
    public final FrameLayout loadingContainer;
}
