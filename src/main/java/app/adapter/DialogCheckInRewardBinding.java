package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.aldavia.boba.common.LabTextView;

/**
 * Holds the views of the check-in reward dialog (layout dialog_fragment_check_in_reward): the success text
 * and tips, two reward slots (group, icon, name and count each), the confirm button and the link to
 * the check-in details. There is no root field; the caller keeps the root itself.
 */
public final class DialogCheckInRewardBinding {
    public DialogCheckInRewardBinding(TextView checkInGoToDetail, Group checkInRewardGroup, Group checkInRewardGroup1,
            ImageView checkInRewardIcon, ImageView checkInRewardIcon1, TextView checkInRewardName,
            TextView checkInRewardName1, LabTextView checkInRewardNumberTv, LabTextView checkInRewardNumberTv1,
            TextView checkInRewardTips, TextView checkInSuccessDays, LabTextView confirmButton) {
        this.checkInGoToDetail = checkInGoToDetail;
        this.checkInRewardGroup = checkInRewardGroup;
        this.checkInRewardGroup1 = checkInRewardGroup1;
        this.checkInRewardIcon = checkInRewardIcon;
        this.checkInRewardIcon1 = checkInRewardIcon1;
        this.checkInRewardName = checkInRewardName;
        this.checkInRewardName1 = checkInRewardName1;
        this.checkInRewardNumberTv = checkInRewardNumberTv;
        this.checkInRewardNumberTv1 = checkInRewardNumberTv1;
        this.checkInRewardTips = checkInRewardTips;
        this.checkInSuccessDays = checkInSuccessDays;
        this.confirmButton = confirmButton;
    }
    public final TextView checkInGoToDetail;
    public final Group checkInRewardGroup;
    public final Group checkInRewardGroup1;
    public final ImageView checkInRewardIcon;
    public final ImageView checkInRewardIcon1;
    public final TextView checkInRewardName;
    public final TextView checkInRewardName1;
    public final LabTextView checkInRewardNumberTv;
    public final LabTextView checkInRewardNumberTv1;
    public final TextView checkInRewardTips;
    public final TextView checkInSuccessDays;
    public final LabTextView confirmButton;
}
