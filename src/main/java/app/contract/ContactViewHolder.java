/*
 * Keeps a ChatInfoDao binding for a RecyclerView row. The item view is binding.database cast to
 * ConstraintLayout, so that field must hold one.
 */
package app.contract;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatInfoDao;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final ChatInfoDao binding;

    public ContactViewHolder(ChatInfoDao binding) {
        super((ConstraintLayout) binding.database);
        this.binding = binding;
    }
}
