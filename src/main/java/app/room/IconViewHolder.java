/*
 * Holds a RecyclerView row and its icon ImageView, found once by the R.id.iv id when the holder is
 * created.
 */
package app.room;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public IconViewHolder(View view) {
        super(view);
        // The cast requires the R.id.iv view to be an ImageView; a missing id leaves icon null.
        this.icon = (ImageView) view.findViewById(R.id.iv);
    }
}
