package app.room.dialog;

import android.view.View;

/**
 * Holds the views of a room admin row (layout item_fragment_adminlist): its root, whose
 * resources the no-authority toast reads.
 */
public final class ItemFragmentAdminlistBinding {
    public ItemFragmentAdminlistBinding(View root) {
        this.root = root;
    }
    public final View root;
}
