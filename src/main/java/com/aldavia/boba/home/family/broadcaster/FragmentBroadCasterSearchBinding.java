package com.aldavia.boba.home.family.broadcaster;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

/**
 * Holds the views of the broadcaster search (layout fragment_broad_caster_search): the results
 * list and the loading layer.
 */
public final class FragmentBroadCasterSearchBinding {
    public FragmentBroadCasterSearchBinding(RecyclerView searchRecyclerView, View loadingContainer) {
        this.searchRecyclerView = searchRecyclerView;
        this.loadingContainer = loadingContainer;
    }
    public final RecyclerView searchRecyclerView;
    public final View loadingContainer;
    /**
     * Requires search_recycler_view and loading_container; throws NullPointerException naming the
     * first missing id.
     */
    public static FragmentBroadCasterSearchBinding bind(View view) {
        int viewID = R.id.search_recycler_view;
        RecyclerView searchRecyclerView = view.findViewById(viewID);
        if (searchRecyclerView != null) {
            viewID = R.id.loading_container;
            View loadingContainer = view.findViewById(viewID);
            if (loadingContainer != null) {
                return new FragmentBroadCasterSearchBinding(searchRecyclerView, loadingContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
