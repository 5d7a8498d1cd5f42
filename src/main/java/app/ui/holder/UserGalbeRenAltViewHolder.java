package app.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.recycler.ViewUtilsKt;

import com.aldavia.boba.R;

/**
 * Uses the same id as UserGalbeRenViewHolder, so both item layouts must share
 * user_picture_wall_image.
 */
public final class UserGalbeRenAltViewHolder extends RecyclerView.ViewHolder {
    public final ImageView pictureImage;

    public UserGalbeRenAltViewHolder(View itemView) {
        super(itemView);
        pictureImage=(ImageView) ViewUtilsKt.getItemView(this, R.id.user_picture_wall_image);

    }
}
