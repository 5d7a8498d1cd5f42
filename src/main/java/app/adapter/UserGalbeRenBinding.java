package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The picture wall's views (activity_user_picture_wall) as GalbeRenLazyFactory looks them up, under
 * the names UserGalbeRenActivity reads.
 */
public final class UserGalbeRenBinding {
    public UserGalbeRenBinding(ConstraintLayout root, ImageView backButton, ImageView moreButton, View divideLine,
            TextView pageCounter, TextView deleteButton, TextView uploadButton, ViewPager2 picturePager) {
        this.root = root;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.divideLine = divideLine;
        this.pageCounter = pageCounter;
        this.moreButton = moreButton;
        this.uploadButton = uploadButton;
        this.picturePager = picturePager;
    }
    public final ConstraintLayout root;
    public final ImageView backButton;
    /** title_bar_delete: the activity hands it the delete action (GalbeRenClickListener 1). */
    public final ImageView moreButton;
    public final View divideLine;
    public final TextView pageCounter;
    /** user_picture_wall_set_cover: the activity hands it the cover action (GalbeRenClickListener 2). */
    public final TextView deleteButton;
    public final TextView uploadButton;
    public final ViewPager2 picturePager;
}
