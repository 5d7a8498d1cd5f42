package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import binding.SimpleViewBinding

/**
 * The unsupported-error screen (activity_unsupported_error) as DispatchLambda kind 6 builds it: the
 * root, the content block's views, and the root again in the last slot.
 */
class ActivityUnsupportedErrorBinding(
    val root: ConstraintLayout,
    val content: SimpleViewBinding,
    val rootView: ConstraintLayout,
)
