package app.itembinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One day of the check-in calendar (activity_check_in_item): the day's reward icon, the cell
 * background and the day number.
 */
public final class ActivityCheckInItemBinding {
    public ActivityCheckInItemBinding(ConstraintLayout root, ImageView icon, ImageView itemBg, TextView number) {
        this.root = root;
        this.icon = icon;
        this.itemBg = itemBg;
        this.number = number;
    }
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView itemBg;
    public final TextView number;
}
