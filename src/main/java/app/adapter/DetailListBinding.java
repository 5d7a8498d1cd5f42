/*
 * Holds a title, a subtitle, a list, a divider and a start and end icon exactly as passed; nothing
 * here looks views up or checks them for null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailListBinding {
    /**
     * The root argument is accepted but not stored, so this binding gives no way back to the root
     * view.
     */
    public DetailListBinding(ConstraintLayout root, TextView titleText, TextView subtitleText, RecyclerView listView,
            View divider, ImageView iconStart, ImageView iconEnd) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.listView = listView;
        this.divider = divider;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }
    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final RecyclerView listView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View divider;
}
