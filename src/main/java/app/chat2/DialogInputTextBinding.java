package app.chat2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds the views of the text input dialog (layout dialog_input_text): the backdrop that closes
 * it, the field and the send button. The field stands under three names: inputEdit (the dialog's
 * and its watcher's), input (the send task's) and view (the keyboard task's).
 */
public final class DialogInputTextBinding {
    public DialogInputTextBinding(View backView, EditText inputEdit, TextView sendBtn) {
        this.backView = backView;
        this.inputEdit = inputEdit;
        this.input = inputEdit;
        this.view = inputEdit;
        this.sendBtn = sendBtn;
    }
    public final View backView;
    public final EditText inputEdit;
    public final EditText input;
    public final EditText view;
    public final TextView sendBtn;
}
