/*
 * Dialog offering replace and delete actions for a photo, with an optional title. onCreate
 * inflates the layout and hides the title when it is blank. Delete is shown only when showDelete
 * is set. Every tappable view is wired to a DialogClickListener, which runs onReplace or onDelete
 * and then dismisses the dialog. Finally the window is stretched to the full screen width and to
 * match-parent height.
 */
package app.boba.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavia.boba.R

class ReplacePhotoDialog(
    context: Context,
    private val title: String?,
    private val showDelete: Boolean,
    val onReplace: (() -> Unit)?,
    val onDelete: (() -> Unit)?
) : Dialog(context, R.style.DialogTheme) {

    /**
     * Always true, so the replace row is always visible.
     */
    private val showReplace = true

    private lateinit var titleView: TextView
    private lateinit var replaceView: TextView
    private lateinit var deleteView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root's own layout size is not applied; the window
        // sizing at the end sets the size instead.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_replace_photo, null)

        // Action 0 on this view only dismisses, so tapping it closes the dialog without running
        // either callback.
        view.findViewById<View>(R.id.dialog_set_gender_Ll)!!
            .setOnClickListener(DialogClickListener(this, 0))

        titleView = view.findViewById(R.id.tvTitle)!!
        replaceView = view.findViewById(R.id.tvReplace)!!
        deleteView = view.findViewById(R.id.tvDelete)!!

        // A null, empty or whitespace-only title hides the title view entirely.
        if (title.isNullOrBlank()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }

        if (showReplace) replaceView.visibility = View.VISIBLE else replaceView.visibility = View.GONE

        if (showDelete) deleteView.visibility = View.VISIBLE else deleteView.visibility = View.GONE

        replaceView.setOnClickListener(DialogClickListener(this, 1))
        deleteView.setOnClickListener(DialogClickListener(this, 2))

        setContentView(view)

        // Done after setContentView so the window exists. window!! throws if the dialog has no
        // window.
        window!!.let { w ->
            val params = w.attributes
            params.width = context.resources.displayMetrics.widthPixels
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            w.attributes = params
        }
    }
}
