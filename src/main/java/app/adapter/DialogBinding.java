/*
 * Binds the unsupported-error notice layout. inflate finds the content LinearLayout, then the
 * message TextView and both ShapeTextView buttons inside it, and packs those three views into an
 * UnsupportedErrorContentBinding held beside the root. The constructor only stores references, and
 * inflate passes the same ConstraintLayout as both root and footer.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldavia.boba.R;
import com.hjq.shape.view.ShapeTextView;

import views.ViewFinder;


public final class DialogBinding {
    public final ConstraintLayout footer;
    public final ConstraintLayout root;
    public final UnsupportedErrorContentBinding content;

    public DialogBinding(ConstraintLayout root, UnsupportedErrorContentBinding content, ConstraintLayout footer) {
        this.root = root;
        this.content = content;
        this.footer = footer;
    }

    /**
     * Inflates activity_unsupported_error with no parent: the notice's views sit in content_layout
     * (message textview, confirm button_cancel, download button_sure); the root is also the footer.
     * Throws NullPointerException naming the first missing view.
     */
    public static DialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root unattached, so the
        // caller must attach root itself.
        View v = inflater.inflate(R.layout.activity_unsupported_error, null, false);
        // viewID is reassigned just before each lookup, so when one returns null it still holds
        // that id for the throw. For example, with content_layout present but button_sure absent,
        // the message names button_sure.
        int viewID = R.id.content_layout;
        LinearLayout content = ViewFinder.findChildViewById(viewID, v);
        if (content != null) {
            viewID = R.id.textview;
            // The three inner lookups are given content, not v, as the view to search.
            TextView message = ViewFinder.findChildViewById(viewID, content);
            if (message != null) {
                viewID = R.id.button_cancel;
                ShapeTextView confirm = ViewFinder.findChildViewById(viewID, content);
                if (confirm != null) {
                    viewID = R.id.button_sure;
                    ShapeTextView download = ViewFinder.findChildViewById(viewID, content);
                    if (download != null) {
                        // This cast throws ClassCastException unless the layout's root is a
                        // ConstraintLayout.
                        ConstraintLayout root = (ConstraintLayout) v;
                        return new DialogBinding(root, new UnsupportedErrorContentBinding(message, confirm, download), root);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(viewID)));
    }
}
