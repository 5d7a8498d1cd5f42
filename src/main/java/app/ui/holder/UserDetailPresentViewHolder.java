/*
 * Caches the four child views of a present row in the user detail list: the image, the count text,
 * the name text and the gift tag icon. Binding code can then read fields instead of repeating id
 * lookups.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.recycler.ViewUtilsKt;

import com.aldavia.boba.R;

public final class UserDetailPresentViewHolder extends RecyclerView.ViewHolder {
    public final ImageView presentImage;
    public final TextView presentNum;
    public final TextView presentName;
    public final ImageView giftTag;
    /**
     * Lookups go through ViewUtilsKt.getItemView; a mismatched view type at any id makes its cast
     * throw.
     */
    public UserDetailPresentViewHolder(View itemView) {
        super(itemView);
        presentImage=(ImageView) ViewUtilsKt.getItemView(this, R.id.user_detail_present_image);
        presentNum=(TextView) ViewUtilsKt.getItemView(this, R.id.user_detail_present_num);
        presentName=(TextView) ViewUtilsKt.getItemView(this, R.id.user_detail_present_name);
        giftTag=(ImageView) ViewUtilsKt.getItemView(this, R.id.gift_tag);
    }

}
