/*
 * Caches the single picture ImageView of a picture-wall row, found by user_picture_wall_image;
 * UserGalbeRenAltViewHolder reads the same id.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.recycler.ViewUtilsKt;

import com.aldavia.boba.R;

public final class UserGalbeRenViewHolder extends RecyclerView.ViewHolder {
    public final ImageView pictureImage;

    public UserGalbeRenViewHolder(View itemView) {
        super(itemView);
        pictureImage=(ImageView) ViewUtilsKt.getItemView(this, R.id.user_picture_wall_image);

    }
}
