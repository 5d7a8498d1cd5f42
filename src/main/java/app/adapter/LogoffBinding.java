package app.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.bar.TitleBar;

/**
 * Holds the views of the two-step logoff screen (activity_logoff): the root, the two step buttons,
 * the two step panels and the title bar.
 */
public final class LogoffBinding {
    public LogoffBinding(ConstraintLayout root, TextView btnStep1, TextView btnStep2, ConstraintLayout cslStep1,
                         ConstraintLayout cslStep2, TitleBar titleBar) {
        this.root = root;
        this.btnStep1 = btnStep1;
        this.btnStep2 = btnStep2;
        this.cslStep1 = cslStep1;
        this.cslStep2 = cslStep2;
        this.titleBar = titleBar;
    }
    public final ConstraintLayout root;
    public final TextView btnStep1;
    public final TextView btnStep2;
    public final ConstraintLayout cslStep1;
    public final ConstraintLayout cslStep2;
    public final TitleBar titleBar;
}
