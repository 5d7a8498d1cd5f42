package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class DialogBinding {
    public final ConstraintLayout footer;
    public final ConstraintLayout root;
    public final UnsupportedErrorContentBinding content;

    /**
     * content is a nested binding, not a view; its own views are reached through it.
     */
    public DialogBinding(ConstraintLayout root, UnsupportedErrorContentBinding content, ConstraintLayout footer) {
        this.root = root;
        this.content = content;
        this.footer = footer;
    }
}
