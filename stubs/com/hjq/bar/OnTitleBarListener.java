// Stand-in for TitleBar (com.hjq.bar): no registry here serves it (JitPack only). Written from the
// app's calls: the app implements these three callbacks.
package com.hjq.bar;

/** Told when a part of a TitleBar is clicked. */
public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
