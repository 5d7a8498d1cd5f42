package app.family.ui2

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/** A row of medal icons, each named after its drawable (the medals' levelIconName). */
class MedalIconsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Shows one icon per name; a name with no drawable shows nothing. */
    fun setIcons(names: List<String>) {
        removeAllViews()
        val size = (16 * resources.displayMetrics.density).toInt()
        for (name in names) {
            val res = resources.getIdentifier(name, "drawable", context.packageName)
            if (res == 0) continue
            addView(ImageView(context).apply { setImageResource(res) }, LayoutParams(size, size))
        }
    }
}
