/*
 * Caches the views of a detailed gift cell at construction. Besides image, name, price, tag and
 * container, it holds a fading overlay view and a lock icon. Lookups happen once per holder, and
 * absent ids leave null fields.
 */
package app.gift.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class GiftItemDetailViewHolder extends RecyclerView.ViewHolder {
    
    public final ImageView image;
    public final TextView name;
    public final TextView price;
    public final TextView tag;
    /**
     * Typed as ViewGroup, so if gift_item_ll is not a group, construction fails with a
     * ClassCastException.
     */
    public final ViewGroup container;
    public final View fadingOverlay;
    public final ImageView lockIcon;

    public GiftItemDetailViewHolder(final View view) {
        super(view);
        image = view.findViewById(R.id.gift_item_img);
        name = view.findViewById(R.id.gift_item_name);
        price = view.findViewById(R.id.gift_item_price);
        tag = view.findViewById(R.id.gift_tag);
        container = view.findViewById(R.id.gift_item_ll);
        fadingOverlay = view.findViewById(R.id.fading);
        lockIcon = view.findViewById(R.id.ivLock);
    }
}
