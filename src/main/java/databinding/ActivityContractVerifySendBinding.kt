package databinding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the contract send screen (activity_contract_verify_send) that DispatchLambda's binding kind picks out, named by their ids. */
class ActivityContractVerifySendBinding(
    val root: ConstraintLayout,
    val contractNameTitle: TextView,
    val broadCasterGroupSelect: LinearLayout,
    val broadCasterGroupText: TextView,
    val content: TextView,
    val contentDetailUnfold: TextView,
    val contentDetailUnfoldIcon: ImageView,
    val contractEffectiveTimeText: TextView,
    val contractEffectiveTimeTitle: TextView,
    val loadingText: TextView,
    val progressbarLayout: LinearLayout,
    val sendContract: Button,
    val signingInstructions: TextView,
    val userIdEdit: EditText,
)
