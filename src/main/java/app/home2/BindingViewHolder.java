package app.home2;

import app.adapter.DialogCheckInRewardBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final DialogCheckInRewardBinding binding;

    public BindingViewHolder(DialogCheckInRewardBinding binding) {
        // The binding's root view must be a ShapeConstraintLayout, or this cast throws
        // ClassCastException.
        super((ShapeConstraintLayout) binding.rootView);
        this.binding = binding;
    }
}
