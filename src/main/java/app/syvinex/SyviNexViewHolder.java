/*
 * Holds the six views of one dress-up item in a RecyclerView list: animation, icon, background,
 * checked mark, name and limited-time text.
 */
package app.syvinex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;
import com.aldavia.svgaplayer.SVGAImageView;

import app.util.recycler.ViewUtilsKt;

public final class SyviNexViewHolder extends RecyclerView.ViewHolder {

    /**
     * Initializers run after super(itemView), so each lookup and cast happens once, when the
     * holder is created, and a view of the wrong type fails with ClassCastException.
     */
    public final SVGAImageView svgaView = (SVGAImageView) ViewUtilsKt.getItemView(this, R.id.dress_up_svga);
    public final ImageView iconView = (ImageView) ViewUtilsKt.getItemView(this, R.id.dress_up_icon);
    public final ImageView backgroundView = (ImageView) ViewUtilsKt.getItemView(this, R.id.dress_up_bg);
    public final ImageView checkedView = (ImageView) ViewUtilsKt.getItemView(this, R.id.dress_up_checked);
    public final TextView nameView = (TextView) ViewUtilsKt.getItemView(this, R.id.dress_up_name);
    public final TextView limitTimeView = (TextView) ViewUtilsKt.getItemView(this, R.id.dress_up_limit_time);

    public SyviNexViewHolder(View itemView) {
        super(itemView);
    }

}
