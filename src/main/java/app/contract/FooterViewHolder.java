package app.contract;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NewsMomentBinding;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final NewsMomentBinding binding;

    public FooterViewHolder(NewsMomentBinding binding) {
        // The binding root becomes the item view and must be a FrameLayout.
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
