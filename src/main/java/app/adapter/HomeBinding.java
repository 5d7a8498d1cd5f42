/*
 * Binds the main screen layout. inflate looks up, by id, a content ViewPager2, four tab groups, a
 * red dot and the tab bar, and stops at the first missing view. It then hands the views to the
 * constructor by position. Each tab group is a ConstraintLayout with an SVGAImageView animation,
 * an ImageView icon and a TextView label.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.aldavia.boba.R;
import com.aldavia.boba.common.RedPointView;
import com.aldavia.svgaplayer.SVGAImageView;

import views.ViewFinder;

public final class HomeBinding {
    public final ViewPager2 pager;           
    /**
     * Holds main_myself_tab. giftAnimation, coverImage and titleText hold main_myself_tab_ani,
     * main_myself_tab_icon and main_myself_tab_tv.
     */
    public final ConstraintLayout container; 
    public final SVGAImageView giftAnimation;
    public final ImageView coverImage;      
    public final TextView titleText;         
    /**
     * Holds order_point, the only view bound as a RedPointView.
     */
    public final RedPointView redDot;        
    /**
     * itemOne to labelOne hold the main_moment_tab group, itemTwo to labelTwo hold main_room_tab,
     * and itemThree, animationThree, iconThree and labelThree hold main_message_tab.
     */
    public final ConstraintLayout itemOne;   
    public final SVGAImageView animationOne; 
    public final ImageView iconOne;          
    public final TextView labelOne;          
    public final ConstraintLayout itemTwo;   
    public final SVGAImageView animationTwo; 
    public final ImageView iconTwo;          
    public final TextView labelTwo;          
    public final ConstraintLayout itemThree; 
    public final SVGAImageView animationThree;
    /**
     * Holds bottom_tab_layout. In ids and in the constructor it sits between the message tab's
     * animation and its icon.
     */
    public final LinearLayout tabBar;        
    public final ImageView iconThree;        
    public final TextView labelThree;        
    public final ConstraintLayout root;      

    /**
     * Parameters are matched by position to ids after the root. Four each are ConstraintLayout,
     * SVGAImageView, ImageView and TextView, so swapping two of the same type still compiles but
     * binds the wrong view.
     */
    public HomeBinding(ConstraintLayout rootView,
                       ViewPager2 fragment_container,
                       ConstraintLayout typing_status,
                       SVGAImageView animation2,
                       ImageView send_performance_backup,
                       TextView boyImage,
                       RedPointView pullMenuIcon,
                       ConstraintLayout btnNewFeature,
                       SVGAImageView ivNewFeature1,
                       ImageView icNewFeature1,
                       TextView tvMainNavTitle1,
                       ConstraintLayout btnRanking,
                       SVGAImageView ivRanking1,
                       ImageView icRanking1,
                       TextView tvMainNavTitle2,
                       ConstraintLayout btnMine,
                       SVGAImageView ivMine1,
                       LinearLayout at_someone_tabbar,
                       ImageView icMine1,
                       TextView tvMainNavTitle3) {
        this.root = rootView;
        this.pager = fragment_container;
        this.container = typing_status;
        this.giftAnimation = animation2;
        this.coverImage = send_performance_backup;
        this.titleText = boyImage;
        this.redDot = pullMenuIcon;
        this.itemOne = btnNewFeature;
        this.animationOne = ivNewFeature1;
        this.iconOne = icNewFeature1;
        this.labelOne = tvMainNavTitle1;
        this.itemTwo = btnRanking;
        this.animationTwo = ivRanking1;
        this.iconTwo = icRanking1;
        this.labelTwo = tvMainNavTitle2;
        this.itemThree = btnMine;
        this.animationThree = ivMine1;
        this.tabBar = at_someone_tabbar;
        this.iconThree = icMine1;
        this.labelThree = tvMainNavTitle3;
    }

    /**
     * Inflates the home screen (activity_main): page 0's tab is the hall, 1 moments, 2 messages and
     * 3 the user's own page, as MainActivity routes them.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached for the caller
        // to place.
        View v = inflater.inflate(R.layout.activity_main, null, false);
        // ids[i] must be the view the constructor takes as its argument after root at position i,
        // and the casts below use the same index. For example, views[16] is bottom_tab_layout,
        // cast to LinearLayout for tabBar.
        int[] ids = {R.id.main_content_container, R.id.main_myself_tab, R.id.main_myself_tab_ani,
                R.id.main_myself_tab_icon, R.id.main_myself_tab_tv, R.id.order_point, R.id.main_moment_tab,
                R.id.main_moment_tab_ani, R.id.main_moment_tab_icon, R.id.main_moment_tab_tv, R.id.main_room_tab,
                R.id.main_room_tab_ani, R.id.main_room_tab_icon, R.id.main_room_tab_tv, R.id.main_message_tab,
                R.id.main_message_tab_ani, R.id.bottom_tab_layout, R.id.main_message_tab_icon,
                R.id.main_message_tab_tv};
        View[] views = new View[ids.length];
        // Each lookup is checked before the next one, so the exception names the first missing id
        // in array order and no binding is built.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], v);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout declares another widget type under
        // that id; for example, main_content_container must be a ViewPager2.
        return new HomeBinding((ConstraintLayout) v, (ViewPager2) views[0], (ConstraintLayout) views[1],
                (SVGAImageView) views[2], (ImageView) views[3], (TextView) views[4], (RedPointView) views[5],
                (ConstraintLayout) views[6], (SVGAImageView) views[7], (ImageView) views[8], (TextView) views[9],
                (ConstraintLayout) views[10], (SVGAImageView) views[11], (ImageView) views[12], (TextView) views[13],
                (ConstraintLayout) views[14], (SVGAImageView) views[15], (LinearLayout) views[16],
                (ImageView) views[17], (TextView) views[18]);
    }
}
