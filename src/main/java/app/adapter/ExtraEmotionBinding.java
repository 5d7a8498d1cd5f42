package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the room's extra seat emoji page (layout fragment_extra_emotion): its grid.
 */
public final class ExtraEmotionBinding {
    public ExtraEmotionBinding(RecyclerView rev, ConstraintLayout root) {
        this.rev = rev;
        this.root = root;
    }

    public final RecyclerView rev;
    public final ConstraintLayout root;
}
