package app.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a check-in reward row (layout activity_check_in_reward_item): its three
 * points, the reward's condition and its icon.
 */
public final class ActivityCheckInRewardItemBinding {
    public ActivityCheckInRewardItemBinding(ConstraintLayout root, View auxPoint, View auxPoint1,
            View auxPoint2, TextView checkInRewardTitle, ImageView rewardIcon) {
        this.root = root;
        this.auxPoint = auxPoint;
        this.auxPoint1 = auxPoint1;
        this.auxPoint2 = auxPoint2;
        this.checkInRewardTitle = checkInRewardTitle;
        this.rewardIcon = rewardIcon;
    }
    public final ConstraintLayout root;
    public final View auxPoint;
    public final View auxPoint1;
    public final View auxPoint2;
    public final TextView checkInRewardTitle;
    public final ImageView rewardIcon;
}
