package app.contract;

import androidx.appcompat.widget.Z0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {
    public final Z0 binding;

    public ConstraintItemViewHolder(Z0 binding) {
        // The view in binding.a becomes the item view and must be a ConstraintLayout.
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
