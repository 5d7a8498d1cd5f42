package databinding;

import android.widget.EditText;
import android.widget.TextView;

import com.aldavia.boba.common.LabTextView;

/**
 * Holds the views of the renewal input dialog (layout dialog_renewal_sign_input) that the dialog
 * works with: its two buttons, the month input and the tip text.
 */
public final class DialogRenewalSignInputBinding {
    public final LabTextView cancelBt;
    public final LabTextView confirmBt;
    public final EditText inputEdit;
    public final TextView tipsSecondTv;

    public DialogRenewalSignInputBinding(LabTextView cancelBt, LabTextView confirmBt, EditText inputEdit, TextView tipsSecondTv) {
        this.cancelBt = cancelBt;
        this.confirmBt = confirmBt;
        this.inputEdit = inputEdit;
        this.tipsSecondTv = tipsSecondTv;
    }
}
