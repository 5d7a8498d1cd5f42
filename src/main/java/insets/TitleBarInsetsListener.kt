package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads the screen's title bar by the status bar's height (kind 21: the title bar under a transparent status bar). */
class TitleBarInsetsListener(private val titleBar: View, private val kind: Int) : OnApplyWindowInsetsListener {
    private val baseTop = titleBar.paddingTop

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        titleBar.setPadding(titleBar.paddingLeft, baseTop + top, titleBar.paddingRight, titleBar.paddingBottom)
        return insets
    }
}
