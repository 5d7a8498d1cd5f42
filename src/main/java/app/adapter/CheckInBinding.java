/*
 * Bundles the views of a check-in screen into one object with public final fields, filled once by
 * the constructor with no lookup or null checks. These are the back button, the check-in image and
 * text, the list of check-in days with the total-day count and month label, the reward list, a
 * progress bar with its own layout, and a MotionLayout, all under a FrameLayout root.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.common.CompatibilityScrollView;

/**
 * The check-in screen's views (activity_check_in) as CheckInActivityLambda looks them up.
 */
public final class CheckInBinding {
    /**
     * There are fourteen positional arguments, and several share a type: two RecyclerViews, two
     * FrameLayouts and three TextViews. A misordered call still compiles and fills the wrong
     * field.
     */
    public CheckInBinding(FrameLayout root, ImageFilterView back, ImageView checkIn, RecyclerView checkInList,
            TextView checkInTotalDay, CompatibilityScrollView scrollView, FrameLayout flCheckIn, View line0,
            TextView month, MotionLayout motionLayout, ProgressBar progressBar, LinearLayout progressbarLayout,
            RecyclerView totalRewardRv, TextView tvCheckIn) {
        this.root = root;
        this.back = back;
        this.checkIn = checkIn;
        this.checkInList = checkInList;
        this.checkInTotalDay = checkInTotalDay;
        this.scrollView = scrollView;
        this.flCheckIn = flCheckIn;
        this.line0 = line0;
        this.month = month;
        this.motionLayout = motionLayout;
        this.progressBar = progressBar;
        this.progressbarLayout = progressbarLayout;
        this.totalRewardRv = totalRewardRv;
        this.tvCheckIn = tvCheckIn;
    }
    public final FrameLayout root;
    public final ImageFilterView back;
    public final ImageView checkIn;
    public final RecyclerView checkInList;
    public final TextView checkInTotalDay;
    public final CompatibilityScrollView scrollView;
    public final FrameLayout flCheckIn;
    public final View line0;
    public final TextView month;
    public final MotionLayout motionLayout;
    public final ProgressBar progressBar;
    public final LinearLayout progressbarLayout;
    public final RecyclerView totalRewardRv;
    public final TextView tvCheckIn;
}
