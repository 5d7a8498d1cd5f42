package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout

/** The views of the contract search screen (activity_contract_search) that DispatchLambda's binding kind picks out, named by their ids. */
class ActivityContractSearchBinding(
    val root: ConstraintLayout,
    val cancelClick: TextView,
    val cleanHistoryData: LinearLayout,
    val clearSearchTextImg: ImageView,
    val contractListLayout: RecyclerView,
    val editText: EditText,
    val historyDataFbl: FlexboxLayout,
    val line: View,
    val nodataText: TextView,
    val progressbarLayout: LinearLayout,
    val searchHistoryRl: RelativeLayout,
)
