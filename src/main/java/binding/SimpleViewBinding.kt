package binding

import android.widget.TextView
import com.hjq.shape.view.ShapeTextView

/** The unsupported-error screen's content block: its cancel and confirm buttons and its text. */
class SimpleViewBinding(
    val buttonCancel: ShapeTextView,
    val buttonSure: ShapeTextView,
    val textview: TextView,
)
