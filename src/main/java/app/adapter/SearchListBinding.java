/*
 * Holds a root, title bar, recycler view and search view exactly as passed. There is no lookup and
 * no null check, so the caller finds the views first.
 */
package app.adapter;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;

public final class SearchListBinding {
    public SearchListBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, SearchView searchView,
            TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.titleBar = titleBar;
    }
    public final ConstraintLayout rootLayout;
    public final TitleBar titleBar;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
}
