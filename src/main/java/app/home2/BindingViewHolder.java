/*
 * Wraps a HomeRoomBinding in a RecyclerView holder, using the binding's root as the item view and
 * keeping the binding for later binding.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final HomeRoomBinding binding;

    public BindingViewHolder(HomeRoomBinding binding) {
        // The root is cast to ShapeConstraintLayout, so a binding whose root has any other type
        // throws ClassCastException here.
        super((ShapeConstraintLayout) binding.root);
        this.binding = binding;
    }
}
