/*
 * Holds a RecyclerView row and its avatar ImageView, found once by id when the holder is created.
 */
package app.room;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;

    public AvatarViewHolder(View view) {
        super(view);
        // The cast requires the R.id.avatar view to be an ImageView; a missing id leaves avatar
        // null.
        this.avatar = (ImageView) view.findViewById(R.id.avatar);
    }
}
