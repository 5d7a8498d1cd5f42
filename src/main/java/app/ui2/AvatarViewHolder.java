/*
 * RecyclerView holder that finds the icon ImageView once at construction, so binding reuses it
 * without further lookups.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public AvatarViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.icon);
    }
}
