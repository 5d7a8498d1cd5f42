package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The teen mode lock screen (activity_teen_mode), built by DispatchLambda kind 0. TeenModeActivity
 * reads the title (teenmode_content), the icon shown when forced (teenmode_icon), the text tapped
 * when forced (teenmode_query) and the row tapped to open the settings (teenmode_to_setting).
 */
class ActivityTeenModeBinding(
    val rootView: ConstraintLayout,
    val tvTeenmodeTitle: TextView,
    val ivTeenmode: ImageView,
    val tvTeenmodeText: TextView,
    val subjoinContent: TextView,
    val rlOpenTeenmode: TextView,
)
