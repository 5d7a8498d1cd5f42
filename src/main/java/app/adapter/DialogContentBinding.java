package app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of a dialog's content, including its ConstraintLayout root.
 */
public final class DialogContentBinding {
    /**
     * titleText, subtitleText, messageText and footerText are all TextViews, at positions 2, 3, 8
     * and 10. coverImage and closeIcon are adjacent ImageViews. Only argument order ties each of
     * these to its field.
     */
    public DialogContentBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText,
            ScrollView scrollView, ImageView coverImage, ImageView closeIcon, LinearLayout contentLayout,
            TextView messageText, SwipeRefreshLayout refreshLayout, TextView footerText, Button confirmButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.coverImage = coverImage;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.refreshLayout = refreshLayout;
        this.footerText = footerText;
        this.confirmButton = confirmButton;
    }
    public final Button confirmButton;
    public final ConstraintLayout rootLayout;
    public final ImageView closeIcon;
    public final ImageView coverImage;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView footerText;
    public final TextView messageText;
    public final TextView subtitleText;
    public final TextView titleText;
}
