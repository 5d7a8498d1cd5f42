/*
 * Binds an already inflated list page, keeping its back button, recycler view and title. bind
 * checks back, recyclerView, title and title_bar in that order and throws NullPointerException
 * naming the first absent one; title_bar and the root are checked but not kept. The three
 * constructors store the same three fields in different parameter orders.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.aldavia.boba.R;

public final class ListPageBinding {
    /**
     * The root argument is dropped; only the three children are stored, as in the other two
     * constructors.
     */
    public ListPageBinding(ViewGroup root, RecyclerView recyclerView, ImageView back, TextView title) {
        this.recyclerView = recyclerView;
        this.backButton = back;
        this.titleText = title;
    }
    public ListPageBinding(FrameLayout root, ImageView back, TextView title, RecyclerView recyclerView) {
        this.backButton = back;
        this.titleText = title;
        this.recyclerView = recyclerView;
    }
    /**
     * The constructor bind uses, taking no root.
     */
    public ListPageBinding(ImageView back, RecyclerView recyclerView, TextView title) {
        this.backButton = back;
        this.recyclerView = recyclerView;
        this.titleText = title;
    }
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public static ListPageBinding bind(View view) {
        // viewID is updated before each lookup, so at the throw it names the first id that came
        // back null; for example, with recyclerView and title both absent, only recyclerView is
        // named.
        int viewID = R.id.back;
        ImageView back = ViewFinder.findChildViewById(viewID, view);
        if (back != null) {
            viewID = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(viewID, view);
            if (recyclerView != null) {
                viewID = R.id.title;
                TextView title = ViewFinder.findChildViewById(viewID, view);
                if (title != null) {
                    viewID = R.id.title_bar;
                    // title_bar is only required to be present and is not passed to the binding.
                    ConstraintLayout titleBar = ViewFinder.findChildViewById(viewID, view);
                    if (titleBar != null) {
                        // the root view must be a ConstraintLayout
                        ConstraintLayout root = (ConstraintLayout) view;
                        // The root cast above runs before this, so a root that is not a
                        // ConstraintLayout throws ClassCastException even though the root is not
                        // stored.
                        return new ListPageBinding(
                            back,
                            recyclerView,
                            title
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
