/*
 * Handles two query callbacks, t and q, for the target list view; each returns true when the
 * view's a has no adapter, and only t also clears focus from the view's b.
 */
package app.search;

import androidx.appcompat.widget.D0_2;

import com.linecorp.linesdk.dialog.internal.TargetListWithSearchView;

public final class SearchQueryListener implements D0_2 {
    public final TargetListWithSearchView view;

    public SearchQueryListener(TargetListWithSearchView view) {
        this.view = view;
    }

    @Override
    public final boolean t(String query) {
        TargetListWithSearchView view = this.view;
        if (view.a.getAdapter() != null) {
            throw new ClassCastException();
        }
        view.b.clearFocus();
        return true;
    }

    @Override
    public final boolean q(String query) {
        if (this.view.a.getAdapter() != null) {
            throw new ClassCastException();
        }
        return true;
    }
}
