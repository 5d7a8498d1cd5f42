/*
 * Inflates the contract list layout and keeps its back icon, list, create button, empty-state
 * views, top and bottom bars, refresh layout and count text, then sets the title and loading
 * overlay after construction. Every lookup goes through find, so any absent id ends inflate with a
 * NullPointerException naming that id, and no partial binding is returned. A binding made with the
 * constructor alone has null titleText and loadingLayout.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldavia.boba.R;

public final class ScreenListBinding {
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

    /** The title in the toolbar and the loading overlay; set by inflate. */
    public TextView titleText;
    public View loadingLayout;

    private static <T extends View> T find(View root, int id) {
        // findViewById also matches the root itself; the generic result is cast to the caller's
        // type at the call site, so a view of the wrong class fails there with ClassCastException.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** Inflates activity_contract_management, the contract list screen. */
    public static ScreenListBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_contract_management, null, false);
        // Java evaluates these arguments left to right, the root cast first, so if both
        // empty_tips_text and tvCount are absent, the message names empty_tips_text.
        ScreenListBinding binding = new ScreenListBinding((ConstraintLayout) v, find(v, R.id.back),
                find(v, R.id.recycler_view), find(v, R.id.create_contract), find(v, R.id.empty_tips_text),
                find(v, R.id.empty_tips), find(v, R.id.title_bar_layout), find(v, R.id.bottom_bar_layout),
                find(v, R.id.refreshLayout), find(v, R.id.tvCount));
        // Looked up only after construction; an absent id here still throws, and the already built
        // binding is dropped.
        binding.titleText = find(v, R.id.title_text);
        binding.loadingLayout = find(v, R.id.loading_layout);
        return binding;
    }
}
