/*
 * Holds the views of one avatar frame item in a RecyclerView list: an SVGA animation view, an
 * icon, a background, a checked mark, a name, a limited-time text and a condition text.
 */
package app.syvinex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;
import com.aldavia.svgaplayer.SVGAImageView;

import app.util.recycler.ViewUtilsKt;

/**
 * Uses the same six ids as SyviNexViewHolder plus a condition text, so its layout must hold all
 * seven views.
 */
public final class AvatarFrameViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after super(itemView) returns, so each view is fetched by id when the
     * holder is created. Each result is cast, so a view of another type under that id throws
     * ClassCastException.
     */
    public final SVGAImageView svgaView = (SVGAImageView) ViewUtilsKt.getItemView(this, R.id.dress_up_svga);
    public final ImageView iconView = (ImageView) ViewUtilsKt.getItemView(this, R.id.dress_up_icon);
    public final ImageView backgroundView = (ImageView) ViewUtilsKt.getItemView(this, R.id.dress_up_bg);
    public final ImageView checkedView = (ImageView) ViewUtilsKt.getItemView(this, R.id.dress_up_checked);
    public final TextView nameView = (TextView) ViewUtilsKt.getItemView(this, R.id.dress_up_name);
    public final TextView limitTimeView = (TextView) ViewUtilsKt.getItemView(this, R.id.dress_up_limit_time);
    public final TextView conditionView = (TextView) ViewUtilsKt.getItemView(this, R.id.avatar_frame_get_condition);

    public AvatarFrameViewHolder(View itemView) {
        super(itemView);
    }
}
