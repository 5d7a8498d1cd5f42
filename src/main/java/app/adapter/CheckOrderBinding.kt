package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The views of the play-with order check dialog (dialog_user_check_order) that change after it is
 * built: the count-down button, the loading layer and the count and price texts.
 */
class CheckOrderBinding {
    var countSub: ImageView? = null
    var loadingLayout: View? = null
    var totalCountText: TextView? = null
    var totalPriceText: TextView? = null
}
