/*
 * Keeps three views of one layout (a root ConstraintLayout, a FrameLayout and a LinearLayout) in
 * final fields that the constructor sets once, with no lookup or null check.
 */
package app.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding {
    public final LinearLayout container; 
    public final FrameLayout frame;      
    public final ConstraintLayout root;  

    public ContainerBinding(ConstraintLayout rootView, FrameLayout frame, LinearLayout container) {
        this.root = rootView;
        this.frame = frame;
        this.container = container;
    }
}
