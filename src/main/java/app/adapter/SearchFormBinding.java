/*
 * Inflates the profile layout, looks up its ten children through one id table and passes them to
 * the constructor, cast by position. Every lookup finishes before any cast, so an absent id is
 * reported by name first; a view of the wrong class then fails with ClassCastException at the
 * return.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.aldavia.boba.R;
import com.aldavia.boba.framework.res.widget.CircleImageView;
import views.ViewFinder;

public final class SearchFormBinding {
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
    /**
     * Returns the inflated root LinearLayout itself.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /** Inflates activity_boba_profile (the profile screen): title bar, the male and female boxes, invite code, avatar, nickname. */
    public static SearchFormBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_boba_profile, null, false);
        // Index i in this table must match views[i] at the return. For example, index 7,
        // inviteCode_et, becomes the EditText inputOne, and index 9, nickName_et, becomes
        // inputTwo. Adding or reordering an id means changing both places.
        int[] ids = {R.id.title_bar, R.id.boy_iamge, R.id.boy_sl, R.id.boy_tv, R.id.girl_iamge, R.id.girl_sl, R.id.girl_tv,
                R.id.inviteCode_et, R.id.head_iamge, R.id.nickName_et};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], v);
            // The loop stops at the first null, so with girl_sl and head_iamge both absent, only
            // girl_sl is named.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException before any child
        // is passed.
        return new SearchFormBinding((LinearLayout) v, (TitleBar) views[0], (ImageView) views[1], (ShapeLinearLayout) views[2],
                (TextView) views[3], (ImageView) views[4], (ShapeLinearLayout) views[5], (TextView) views[6], (EditText) views[7],
                (CircleImageView) views[8], (EditText) views[9]);
    }
}
