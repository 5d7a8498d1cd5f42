package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The views of the contract detail screen (activity_contract_details) that DispatchLambda's binding kind picks out, named by their ids. */
class ActivityContractDetailsBinding(
    val root: ConstraintLayout,
    val content: TextView,
    val contractEffectiveTimeContent: TextView,
    val contractScroll: ScrollView,
    val delete: ImageView,
    val edit: ImageView,
    val progressbarLayout: LinearLayout,
    val signingInstructions: TextView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val templateName: TextView,
    val toSignContract: Button,
)
