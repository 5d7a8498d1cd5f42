package app.chat.list;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldavia.boba.common.LabTextView;
import com.aldavia.boba.framework.res.widget.CircleImageView;

/**
 * Holds the views of a family contract message row (layout item_family_contract_message): the
 * apply status, the approve button, the sender's icon and name and the message.
 */
public final class ItemFamilyContractMessageBinding {
    public ItemFamilyContractMessageBinding(ConstraintLayout root, TextView statusText,
            LabTextView approvedText, TextView contentText, CircleImageView avatar, TextView nameText) {
        this.root = root;
        this.statusText = statusText;
        this.approvedText = approvedText;
        this.contentText = contentText;
        this.avatar = avatar;
        this.nameText = nameText;
    }
    public final ConstraintLayout root;
    public final TextView statusText;
    public final LabTextView approvedText;
    public final TextView contentText;
    public final CircleImageView avatar;
    public final TextView nameText;
}
