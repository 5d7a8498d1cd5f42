// Stand-in for the support library's NestedScrollingParent (com.android.support:support-compat is not
// served here). SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel 2.0.5) names it as a
// supertype; the app calls none of its members (the layout's nested scrolling methods are ViewGroup's).
package android.support.v4.view;

/** The type a view implements to take part in nested scrolling as the parent. */
public interface NestedScrollingParent {
}
