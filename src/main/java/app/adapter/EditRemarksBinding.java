/*
 * Keeps the root LinearLayout, the cancel and confirm buttons, the text input and the limit text
 * of a remarks dialog in public final fields. The constructor stores its arguments as given, with
 * no lookup or null checks.
 */
package app.adapter;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the remark editor (dialog_fragment_edit_remarks) as EditRemarksDialogFragment looks
 * them up.
 */
public final class EditRemarksBinding {
    public EditRemarksBinding(LinearLayout root, Button btCancel, Button btConfirm, EditText inputEdit, TextView limitText) {
        this.root = root;
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.inputEdit = inputEdit;
        this.limitText = limitText;
    }
    public final LinearLayout root;
    public final Button btCancel;
    public final Button btConfirm;
    public final EditText inputEdit;
    public final TextView limitText;
}
