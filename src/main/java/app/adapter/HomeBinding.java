package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.aldavia.boba.common.RedPointView;
import com.aldavia.svgaplayer.SVGAImageView;

/**
 * Bottom-navigation screen: a pager, a header area and three nav items, each item built from a
 * container, animation, icon and label.
 */
public final class HomeBinding {
    public final ViewPager2 pager;           
    public final ConstraintLayout container; 
    public final SVGAImageView giftAnimation;
    public final ImageView coverImage;      
    public final TextView titleText;         
    public final RedPointView redDot;        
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
    public final LinearLayout tabBar;        
    public final ImageView iconThree;        
    public final TextView labelThree;        
    public final ConstraintLayout root;      

    /**
     * Parameters keep the layout's id names and are renamed on assignment. Mapping is by position
     * only, and same-typed views sit close together, so a swapped argument compiles silently.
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
        // tabBar arrives between the third item's animation and icon, not after the items, so the
        // argument order breaks the per-item grouping here.
        this.tabBar = at_someone_tabbar;
        this.iconThree = icMine1;
        this.labelThree = tvMainNavTitle3;
    }
}
