/*
 * Keeps a basic user-info row binding; its root must be a LinearLayoutCompat, or the constructor's
 * cast throws.
 */
package app.ui.holder;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemUserinfoBasicBinding binding;

    public BindingViewHolder(ItemUserinfoBasicBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.binding = binding;
    }
}
