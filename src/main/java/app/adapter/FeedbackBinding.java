package app.adapter;

import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.view.LoadingButton;
import com.hjq.bar.TitleBar;

/**
 * The feedback screen's views (FeedbackActivity): description, type list, picture list, title bar
 * and submit button; the feedback callbacks read the description as contentInput and the button as
 * submitButton.
 */
public final class FeedbackBinding {
    public FeedbackBinding(LinearLayoutCompat root, EditText etDesc, RecyclerView rev, RecyclerView revPic,
            TitleBar titleBar, LoadingButton tvSubmit) {
        this.root = root;
        this.etDesc = etDesc;
        this.rev = rev;
        this.revPic = revPic;
        this.titleBar = titleBar;
        this.tvSubmit = tvSubmit;
        this.contentInput = etDesc;
        this.submitButton = tvSubmit;
    }
    public final LinearLayoutCompat root;
    public final EditText etDesc;
    public final RecyclerView rev;
    public final RecyclerView revPic;
    public final TitleBar titleBar;
    public final LoadingButton tvSubmit;
    public final EditText contentInput;
    public final LoadingButton submitButton;
}
