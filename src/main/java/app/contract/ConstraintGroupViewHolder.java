/*
 * Keeps a SlotHolder binding for a RecyclerView row. The item view is binding.a cast to
 * ConstraintLayout, and a value of any other type fails that cast.
 */
package app.contract;

import androidx.appcompat.widget.SlotHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintGroupViewHolder extends RecyclerView.ViewHolder {
    public final SlotHolder binding;

    public ConstraintGroupViewHolder(SlotHolder binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
