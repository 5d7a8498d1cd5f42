package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A layout whose one required view is its list (fragment_dress_up_list's recycler_view). */
public final class RecyclerViewBinding {
    public RecyclerViewBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    public final RecyclerView recyclerView;
}
