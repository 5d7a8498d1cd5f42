/*
 * Binds a gift-receiver row by checking each required child view and wrapping the root and three
 * children in one object for the adapter to use.
 */
package app.gift.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatInfoDao;

import com.aldavia.boba.R;
import com.aldavia.boba.common.LabTextView;
import com.aldavia.boba.common.RoundImageView;

import views.ViewFinder;

public final class GiftReceiverViewHolder extends RecyclerView.ViewHolder {
    
    /**
     * Built from the root layout together with the icon, its frame and the selection image found
     * in the constructor.
     */
    public final ChatInfoDao binding;
    
    public GiftReceiverViewHolder(final View view) {
        super(view);
        // Binds the item layout by hand, failing on the first missing child view
        int id = R.id.gift_receiver_icon;
        final RoundImageView icon = (RoundImageView) ViewFinder.findChildViewById(id, view);
        if (icon != null) {
            id = R.id.gift_receiver_icon_frame;
            final LabTextView iconFrame = (LabTextView) ViewFinder.findChildViewById(id, view);
            if (iconFrame != null) {
                id = R.id.iv_selected;
                final ImageView selected = (ImageView) ViewFinder.findChildViewById(id, view);
                if (selected != null) {
                    // The root is cast to ConstraintLayout, so the item layout's root must be one.
                    binding = new ChatInfoDao((ConstraintLayout) view, icon, iconFrame, selected);
                    return;
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
