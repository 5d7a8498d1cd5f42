package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a list screen with refresh, toolbar, bottom bar and empty state. emptyText and emptyView
 * are separate fields, a TextView and a plain View.
 */
public final class ScreenListBinding {
    /**
     * toolbarLayout and bottomBar are adjacent LinearLayouts, and emptyText and countText are both
     * TextViews. Argument order alone decides which view lands in which field.
     */
    public ScreenListBinding(ConstraintLayout rootLayout, ImageView backIcon, RecyclerView recyclerView,
            Button actionButton, TextView emptyText, View emptyView, LinearLayout toolbarLayout,
            LinearLayout bottomBar, SwipeRefreshLayout refreshLayout, TextView countText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.toolbarLayout = toolbarLayout;
        this.bottomBar = bottomBar;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
    }
    public final Button actionButton;
    public final ConstraintLayout rootLayout;
    public final ImageView backIcon;
    public final LinearLayout bottomBar;
    public final LinearLayout toolbarLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView countText;
    public final TextView emptyText;
    public final View emptyView;
}
