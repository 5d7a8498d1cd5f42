/*
 * Holds the cover image and title views of a list item, found once by id so each bind reuses them
 * instead of searching again.
 */
package app.home2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class ItemCoverHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView title;

    public ItemCoverHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks the id, so either field can be null.
        this.cover = itemView.findViewById(R.id.ivCover);
        this.title = itemView.findViewById(R.id.tvTitle);
    }
}
