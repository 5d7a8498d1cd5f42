/*
 * Caches a room mode row's icon and name views, each looked up once through
 * ViewUtilsKt.getItemView.
 */
package app.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

import app.util.recycler.ViewUtilsKt;

public final class RoomModeViewHolder extends RecyclerView.ViewHolder {
    /**
     * These initializers run right after super(view), so the holder's itemView is already set when
     * they do their lookups.
     */
    public final ImageView modeIcon = (ImageView) ViewUtilsKt.getItemView(this, R.id.mode_icon);
    public final TextView modeName = (TextView) ViewUtilsKt.getItemView(this, R.id.mode_name);

    public RoomModeViewHolder(View view) {
        super(view);
    }
}
