package app.contract;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NewsMomentBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final NewsMomentBinding binding;

    public BannerViewHolder(NewsMomentBinding binding) {
        // The binding root becomes the item view and must be a FrameLayout.
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
