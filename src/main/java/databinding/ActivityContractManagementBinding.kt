package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The views of the contract management screen (activity_contract_management) that DispatchLambda's binding kind picks out, named by their ids. */
class ActivityContractManagementBinding(
    val root: ConstraintLayout,
    val back: ImageView,
    val contractListLayout: RecyclerView,
    val createContract: Button,
    val explainOfSignContract: TextView,
    val line: View,
    val progressbarLayout: LinearLayout,
    val search: LinearLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val titleText: TextView,
)
