/*
 * An AppBarLayout behavior that stops a non-touch fling once the app bar is fully expanded or
 * fully collapsed, then lets the base behavior handle the nested pre-scroll as usual. When it is
 * built from XML, it uses reflection to put its own OverScroller into the base class's scroller
 * field, so the fling it checks is the same one the base class runs.
 */
package com.aldavia.boba.home.hall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field

class FixBounceV26Behavior : AppBarLayout.Behavior {

    /**
     * Stays null with the no-argument constructor, and then onNestedPreScroll adds nothing to the
     * base behavior.
     */
    var scroller: OverScroller? = null

    //必须实现该构造函数
    constructor() : super()

    //必须实现该构造函数
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        //通过反射给scroller赋值
        if (scroller == null) {
            scroller = OverScroller(context)
            try {
                // Looks the field up three superclass levels above this class; if the lookup or
                // the assignment throws, the error is ignored and the base keeps its own scroller,
                // so this one is never started and the check below never fires.
                val f: Field? =
                    FixBounceV26Behavior::class.java.superclass?.superclass?.superclass?.getDeclaredField(
                        "scroller"
                    )
                f?.isAccessible = true
                f?.set(this, scroller)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 在滚动发生之前调用,并且需要传递数据
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // computeScrollOffset is true only while a fling is still running; topAndBottomOffset is 0
        // when the bar is fully expanded and minus totalScrollRange when it is fully collapsed.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            scroller?.let {
                // fling过程中，Appbar已完全展开或折叠时终止滚动
                if (it.computeScrollOffset() && (Math.abs(topAndBottomOffset) == child.totalScrollRange
                            || topAndBottomOffset == 0)
                ) {
                    // 终止fling动画以修复Api 26最后的bounce效果,abortAnimation是系统滚动view的核心类OverScroller的方法
                    it.abortAnimation()
                }
            }
        }

        // Runs in every case, after any abort.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
