/*
 * Keeps the order detail screen's views from one inflation: inflate builds the layout, looks up
 * eighteen children by id and passes them, with the root, straight to the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The views of activity_my_order_detail, the play-with order detail screen. The loading overlay
 * is read as progress, loadingView and orderProgressView.
 */
class ActivityMyOrdersDetailBinding(
    val root: ConstraintLayout,
    val backBtn: ImageView,
    val smartRefreshLayout: SmartRefreshLayout,
    val progress: View,
    val chatButton: View,
    val orderNumView: TextView,
    val avatarView: ImageView,
    val nickNameView: TextView,
    val gameNameView: TextView,
    val priceView: TextView,
    val unitView: TextView,
    val numView: TextView,
    val totalPriceView: TextView,
    val createTimeView: TextView,
    val payTimeView: TextView,
    val statusView: TextView,
    val serverCountView: TextView,
    val leftButton: TextView,
    val rightButton: TextView,
) {
    /**
     * Both aliases return the progress view itself, so showing or hiding any one of the three
     * changes all of them.
     */
    val loadingView: View get() = progress
    val orderProgressView: View get() = progress

    companion object {
        /** Inflates the layout; a missing view throws with the resource name of its id. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMyOrdersDetailBinding {
            // With no parent the root is not attached anywhere, so the caller has to set it as the
            // screen's content.
            val v = inflater.inflate(R.layout.activity_my_order_detail, null, false)
            // The view's type comes from the constructor parameter it fills, so a view of another
            // type fails with a cast error, not this message.
            fun <T : View> find(id: Int): T = v.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
            // Arguments are positional, so each find must stay in the constructor's order:
            // order_service fills chatButton and order_state fills statusView. The root must be a
            // ConstraintLayout, or the cast throws.
            return ActivityMyOrdersDetailBinding(
                v as ConstraintLayout, find(R.id.order_hall_back), find(R.id.refreshLayout),
                find(R.id.progressbar_layout), find(R.id.order_service), find(R.id.order_number),
                find(R.id.order_target_icon), find(R.id.order_target_name), find(R.id.order_content),
                find(R.id.play_with_price), find(R.id.play_with_price_unit), find(R.id.order_count),
                find(R.id.order_total_price), find(R.id.order_create_time), find(R.id.order_pay_time),
                find(R.id.order_state), find(R.id.order_server_count), find(R.id.left_function_bt),
                find(R.id.right_function_bt),
            )
        }
    }
}
