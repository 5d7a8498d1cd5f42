/*
 * Caches the views of a gift row showing image, name, price, count and tag, so binding touches
 * fields instead of searching the view tree. A missing id is not checked here and just leaves that
 * field null.
 */
package app.gift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class GiftItemCountViewHolder extends RecyclerView.ViewHolder {
    
    public final ImageView image;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View container;
    public final TextView name;
    public final TextView price;
    public final TextView count;
    public final TextView tag;
    
    public GiftItemCountViewHolder(final View view) {
        super(view);
        image = view.findViewById(R.id.gift_item_img);
        container = view.findViewById(R.id.gift_item_ll);
        name = view.findViewById(R.id.gift_item_name);
        price = view.findViewById(R.id.gift_item_price);
        count = view.findViewById(R.id.gift_item_count);
        tag = view.findViewById(R.id.gift_tag);
    }
}
