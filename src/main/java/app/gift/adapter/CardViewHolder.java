/*
 * Caches a card row's cover image, name and type views at construction, so an adapter can fill
 * them on each bind without repeated lookups. Any id absent from the layout leaves its field null.
 */
package app.gift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    
    public final ImageView ivCover;
    public final TextView name;
    public final TextView type;
    
    public CardViewHolder(final View view) {
        super(view);
        ivCover = view.findViewById(R.id.ivCardCover);
        name = view.findViewById(R.id.tvCardName);
        type = view.findViewById(R.id.tvCardType);
    }
}
