/*
 * Holds the target view's bottom margin at offset plus the bottom inset for mask 130, and
 * reassigns layout params only when that value changes; the insets are returned unconsumed.
 */
package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

class BottomMarginInsetListener(val target: Any?, val offset: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val d = insets.getInsets(130).bottom
        // The method acts on target, not on v; a target that is not a View, or params that are not
        // margin params, makes a cast throw.
        val target = target as View
        val lp = target.layoutParams as ViewGroup.MarginLayoutParams

        val bottomMargin = offset + d
        if (lp.bottomMargin != bottomMargin) {
            lp.bottomMargin = bottomMargin
            target.layoutParams = lp
        }
        return insets
    }
}
