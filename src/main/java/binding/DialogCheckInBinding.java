/*
 * A plain holder of four dialog views, set once by the constructor. Its fields are final, so a
 * binding never points at other views later.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.aldavia.boba.common.LabTextView;

/**
 * The sign-in prompt dialog's views (dialog_fragment_check_in) as CheckInDialogFragment looks
 * them up.
 */
public final class DialogCheckInBinding {
    /**
     * The arguments are stored as given, and a null view is not rejected here.
     */
    public DialogCheckInBinding(LabTextView checkInButton, ImageView checkInClose, TextView checkInContinuousRewardTips,
            TextView checkInGoToDetail) {
        this.checkInButton = checkInButton;
        this.checkInClose = checkInClose;
        this.checkInContinuousRewardTips = checkInContinuousRewardTips;
        this.checkInGoToDetail = checkInGoToDetail;
    }
    public final LabTextView checkInButton;
    public final ImageView checkInClose;
    public final TextView checkInContinuousRewardTips;
    public final TextView checkInGoToDetail;
}
