/*
 * Builds what the quick input editing screen needs, chosen by type. Type 0 inflates the screen's
 * layout and wraps its views in a RecyclerBinding. Any other type finishes the activity and
 * returns Unit. The result is typed Any, so the caller must cast it to match the type it asked
 * for.
 */
package app.chat2

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RecyclerBinding
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditChatQuickInputActivity

class EditChatQuickInputBinder(private val activity: EditChatQuickInputActivity, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            // Inflated with no parent, so the caller must attach the root itself.
            val rootView = activity.layoutInflater.inflate(R.layout.activity_edit_chat_quick_input, null, false)
            // id is reassigned before each lookup, so whichever lookup fails, the thrown message
            // names that view's resource name.
            var id = R.id.guideline
            // The guideline is only checked for presence; it is not passed into the binding.
            val guideline = ViewFinder.findChildViewById<Guideline?>(id, rootView)
            if (guideline != null) {
                id = R.id.privatechat_back
                val privatechatBack = ViewFinder.findChildViewById<ImageView?>(id, rootView)
                if (privatechatBack != null) {
                    id = R.id.privatechat_submit
                    val privatechatSubmit = ViewFinder.findChildViewById<TextView?>(id, rootView)
                    if (privatechatSubmit != null) {
                        id = R.id.quick_input_rv
                        val quickInputRv = ViewFinder.findChildViewById<RecyclerView?>(id, rootView)
                        if (quickInputRv != null) {
                            // The cast requires the layout's root to be a LinearLayoutCompat; any
                            // other root throws ClassCastException.
                            RecyclerBinding(rootView as LinearLayoutCompat, privatechatBack, privatechatSubmit, quickInputRv)
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }
        }
        else -> {
            activity.finish()
            Unit
        }
    }
}
