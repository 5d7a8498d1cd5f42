package app.room2

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

/**
 * Duration stepper: [kind] = 0 → minus (lower index, not below 0), `else` → plus (higher index,
 * not above 6). Shows the entry of [times] at the new index in [countView].
 */
class TimesStepClickListener(
    private val countRef: Ref.IntRef,
    private val countView: TextView,
    private val times: List<String>,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Index stays within 0..6, so times needs at least seven entries. Example: at 6, plus does
        // nothing and the text is kept.
        if (kind == 0) {
            if (countRef.element > 0) {
                countRef.element--
                countView.text = times[countRef.element]
            }
        } else if (countRef.element < 6) {
            countRef.element++
            countView.text = times[countRef.element]
        }
    }
}
