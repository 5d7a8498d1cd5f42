/*
 * Caches the UserMetalLayoutView found by user_metal_layout, so the item layout must place that
 * custom view under that id or the cast fails.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.recycler.ViewUtilsKt;

import com.aldavia.boba.R;
import com.aldavia.boba.common.UserMetalLayoutView;

public final class UserMetalViewHolder extends RecyclerView.ViewHolder {
    public final UserMetalLayoutView metalLayout;

    public UserMetalViewHolder(View itemView) {
        super(itemView);
        metalLayout = (UserMetalLayoutView) ViewUtilsKt.getItemView(this, R.id.user_metal_layout);

    }
}
