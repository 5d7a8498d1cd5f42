package app.adapter;

import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;

/**
 * Holds the views of the unsupported-version notice that DialogBinding nests as its content: the
 * message, the confirm button and the download button. The download button's click handler reads
 * that button as button.
 */
public final class UnsupportedErrorContentBinding {
    public UnsupportedErrorContentBinding(TextView messageView, ShapeTextView confirmButton, ShapeTextView downloadButton) {
        this.messageView = messageView;
        this.confirmButton = confirmButton;
        this.downloadButton = downloadButton;
        this.button = downloadButton;
    }
    public final TextView messageView;
    public final ShapeTextView confirmButton;
    public final ShapeTextView downloadButton;
    public final ShapeTextView button;
}
