/*
 * Pairs a LinearLayout root with a TitleBar in final fields that the constructor sets once.
 */
package app.adapter;

import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;

public final class TitleBarBinding {

    public final LinearLayout root;
    public final TitleBar titleBar;

    public TitleBarBinding(LinearLayout rootView, TitleBar titleBar) {
        this.root = rootView;
        this.titleBar = titleBar;
    }
}
