/*
 * Inflates a full-screen layout whose root is a LinearLayout and keeps that root with two of its
 * children. getRoot hands back the root for attaching.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import views.ViewFinder;

import com.aldavia.boba.R;

public final class IconRowBinding {
    public IconRowBinding(LinearLayout leftContainer, ImageView icon, LinearLayout rightContainer) {
        this.leftContainer = leftContainer;
        this.icon = icon;
        this.rightContainer = rightContainer;
    }
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final ImageView icon;

    /**
     * Returns leftContainer, which inflate sets to the inflated root itself, not to one of its
     * children.
     */
    public LinearLayout getRoot() {
        return leftContainer;
    }

    /**
     * Inflates the banned screen (activity_banned) without a parent: the root is leftContainer,
     * icon the close button, rightContainer the content panel. Throws NullPointerException naming
     * the first missing child.
     */
    public static IconRowBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_banned, null, false);
        // viewID always holds the id of the latest lookup, so the throw reports banned_close if
        // the icon is absent and never looks up banned_layout.
        int viewID = R.id.banned_close;
        ImageView icon = ViewFinder.findChildViewById(viewID, v);
        if (icon != null) {
            viewID = R.id.banned_layout;
            LinearLayout rightContainer = ViewFinder.findChildViewById(viewID, v);
            if (rightContainer != null) {
                // The root cast throws ClassCastException if the layout's top view is not a
                // LinearLayout.
                return new IconRowBinding((LinearLayout) v, icon, rightContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(viewID)));
    }
}
