package app.header

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The views of fragment_boba_index as IndexFragment looks them up.
 */
class IndexBinding(
    val root: ConstraintLayout,
    val header: ImageView,
    val ivCreateRoom: ImageView,
    val ivSearch: ImageView,
    val magicIndicator: MagicIndicator,
    val viewPager: ViewPager2
)
