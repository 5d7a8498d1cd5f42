/*
 * Wraps an item binding in a RecyclerView view holder, using the binding's root, cast to
 * FrameLayout, as the item view.
 */
package app.contract;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;


public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final ItemMenuBinding binding;

    public FooterViewHolder(ItemMenuBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
