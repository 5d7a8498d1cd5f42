package binding;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the views of the contract notice dialog (dialog_sign_konw_text): the close button, the
 * loading text shown until the notice arrives, and the notice text.
 */
public final class SignKnowTextBinding {
    public SignKnowTextBinding(Button cancel, TextView loadText, TextView report) {
        this.cancel = cancel;
        this.loadText = loadText;
        this.report = report;
    }
    public final Button cancel;
    public final TextView loadText;
    public final TextView report;
}
