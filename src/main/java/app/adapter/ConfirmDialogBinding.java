/*
 * Builds a holder for a confirm dialog's four TextViews from a view that is already inflated. bind
 * looks the ids up one at a time and returns the holder only when all four are found; otherwise it
 * throws. The constructor stores its arguments without checks.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.aldavia.boba.R;

/**
 * Holds the views of the confirm dialog (layout dialog_confirm): the first and second tip, the
 * confirm and cancel buttons.
 */
public final class ConfirmDialogBinding {
    public ConfirmDialogBinding(TextView tipsFirstTv, TextView tipsSecondTv, TextView confirmBt, TextView cancelBt) {
        this.tipsFirstTv = tipsFirstTv;
        this.tipsSecondTv = tipsSecondTv;
        this.confirmBt = confirmBt;
        this.cancelBt = cancelBt;
    }
    public final TextView tipsFirstTv;
    public final TextView tipsSecondTv;
    public final TextView confirmBt;
    public final TextView cancelBt;

    /**
     * Requires tips_first_tv, tips_second_tv, confirm_bt and cancel_bt; throws NullPointerException
     * naming the first missing id.
     */
    public static ConfirmDialogBinding bind(View view) {
        // viewID is reassigned just before each lookup. When a lookup returns null, the nested ifs
        // fall through to the throw with viewID still holding that id. For example, if confirm_bt
        // is missing, the message names confirm_bt, and cancel_bt is never looked up.
        int viewID = R.id.tips_first_tv;
        TextView tipsFirstTv = view.findViewById(viewID);
        if (tipsFirstTv != null) {
            viewID = R.id.tips_second_tv;
            TextView tipsSecondTv = view.findViewById(viewID);
            if (tipsSecondTv != null) {
                viewID = R.id.confirm_bt;
                TextView confirmBt = view.findViewById(viewID);
                if (confirmBt != null) {
                    viewID = R.id.cancel_bt;
                    TextView cancelBt = view.findViewById(viewID);
                    if (cancelBt != null) {
                        return new ConfirmDialogBinding(tipsFirstTv, tipsSecondTv, confirmBt, cancelBt);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
