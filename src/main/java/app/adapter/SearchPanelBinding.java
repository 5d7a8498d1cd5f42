package app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the views of a search panel. The constructor order differs from the field order, so match
 * arguments by parameter name.
 */
public final class SearchPanelBinding {
    /**
     * Same-typed parameters are easy to swap unnoticed. avatarView and timeLayout are
     * LinearLayouts, and arrowIcon, subtitleText and footerLayout are TextViews. titleText is an
     * EditText.
     */
    public SearchPanelBinding(ConstraintLayout rootLayout, LinearLayout avatarView, ImageView roundImage,
            RecyclerView tagList, EditText titleText, FlexboxLayout flexboxLayout, View divider, TextView arrowIcon,
            LinearLayout timeLayout, TextView subtitleText, RelativeLayout emptyView, TextView footerLayout) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.roundImage = roundImage;
        this.tagList = tagList;
        this.titleText = titleText;
        this.flexboxLayout = flexboxLayout;
        this.divider = divider;
        this.arrowIcon = arrowIcon;
        this.timeLayout = timeLayout;
        this.subtitleText = subtitleText;
        this.emptyView = emptyView;
        this.footerLayout = footerLayout;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final FlexboxLayout flexboxLayout;
    public final ImageView roundImage;
    public final LinearLayout avatarView;
    public final TextView footerLayout;
    public final LinearLayout timeLayout;
    public final RecyclerView tagList;
    public final RelativeLayout emptyView;
    public final TextView arrowIcon;
    public final TextView subtitleText;
    public final EditText titleText;
    public final View divider;
}
