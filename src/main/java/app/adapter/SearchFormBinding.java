package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.aldavia.boba.framework.res.widget.CircleImageView;

/**
 * Holds a title bar, a search box with hint and clear icon, a submit box, an avatar and two inputs
 * under a LinearLayout root.
 */
public final class SearchFormBinding {
    /**
     * searchBox and submitBox are both ShapeLinearLayouts, and inputOne and inputTwo are both
     * EditTexts. Swapping within either pair compiles but crosses the views.
     */
    public SearchFormBinding(LinearLayout rootLayout, TitleBar titleBar, ImageView backIcon,
            ShapeLinearLayout searchBox, TextView hintText, ImageView clearIcon, ShapeLinearLayout submitBox,
            TextView submitText, EditText inputOne, CircleImageView avatarView, EditText inputTwo) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.backIcon = backIcon;
        this.searchBox = searchBox;
        this.hintText = hintText;
        this.clearIcon = clearIcon;
        this.submitBox = submitBox;
        this.submitText = submitText;
        this.inputOne = inputOne;
        this.avatarView = avatarView;
        this.inputTwo = inputTwo;
    }
    public final CircleImageView avatarView;
    public final EditText inputOne;
    public final EditText inputTwo;
    public final ImageView backIcon;
    public final ImageView clearIcon;
    public final LinearLayout rootLayout;
    public final ShapeLinearLayout searchBox;
    public final ShapeLinearLayout submitBox;
    public final TextView submitText;
    public final TitleBar titleBar;
    public final TextView hintText;
}
