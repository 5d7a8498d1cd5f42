/*
 * Carries a seat's fourteen views from the code that finds them to the code that drives them. The
 * constructor copies each argument into the public final field of the same name, and nothing is
 * looked up, checked or changed afterwards. Readers take the views straight from the fields, since
 * the class has no getters.
 */
package app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.aldavia.boba.common.CustomTextView;
import com.aldavia.boba.common.DrawNumberSwitcherView;

/**
 * The views of a room seat (layout ripple_view), as SeatView looks them up.
 */
public final class RippleViewBinding {
    /**
     * Arguments must come in exactly this order. Four are ImageViews, three LinearLayouts, two
     * FrameLayouts and two TextViews, so swapping two of the same type still compiles but binds
     * the wrong view. A null argument is stored as given.
     */
    public RippleViewBinding(ImageView announcerCap, TextView nameView, ImageView prohibitIcon,
            FrameLayout announcerLayout, DrawNumberSwitcherView drawNumberSwitcher, LinearLayout drawNumberContainer,
            LinearLayout gameModeLayout, ImageView gameModePlaying, CustomTextView gameModeSeat, ImageView gifView,
            LinearLayout gifContainer, LottieAnimationView lottieView, TextView loveCountText,
            FrameLayout rippleContainer) {
        this.announcerCap = announcerCap;
        this.nameView = nameView;
        this.prohibitIcon = prohibitIcon;
        this.announcerLayout = announcerLayout;
        this.drawNumberSwitcher = drawNumberSwitcher;
        this.drawNumberContainer = drawNumberContainer;
        this.gameModeLayout = gameModeLayout;
        this.gameModePlaying = gameModePlaying;
        this.gameModeSeat = gameModeSeat;
        this.gifView = gifView;
        this.gifContainer = gifContainer;
        this.lottieView = lottieView;
        this.loveCountText = loveCountText;
        this.rippleContainer = rippleContainer;
    }

    /**
     * Each field is final, so it names the same view for the binding's whole life; to point at
     * another view, build a new binding.
     */
    public final ImageView announcerCap;
    public final TextView nameView;
    public final ImageView prohibitIcon;
    public final FrameLayout announcerLayout;
    public final DrawNumberSwitcherView drawNumberSwitcher;
    public final LinearLayout drawNumberContainer;
    public final LinearLayout gameModeLayout;
    public final ImageView gameModePlaying;
    public final CustomTextView gameModeSeat;
    public final ImageView gifView;
    public final LinearLayout gifContainer;
    public final LottieAnimationView lottieView;
    public final TextView loveCountText;
    public final FrameLayout rippleContainer;
}
