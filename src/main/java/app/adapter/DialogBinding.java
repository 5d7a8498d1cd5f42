package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.TopicDialogBinding;

public final class DialogBinding {
    public final ConstraintLayout footer;
    public final ConstraintLayout root;
    public final TopicDialogBinding content;

    /**
     * content is a nested binding, not a view; its own views are reached through it.
     */
    public DialogBinding(ConstraintLayout root, TopicDialogBinding content, ConstraintLayout footer) {
        this.root = root;
        this.content = content;
        this.footer = footer;
    }
}
