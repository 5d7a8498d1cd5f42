/*
 * Supplies a family row for MiscUtils items. Creating a holder inflates the family layout and
 * checks, one after another, that six child views exist before returning it; the first missing one
 * aborts with an exception. Binding changes nothing.
 */
package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterDelegate
import app.data.MiscUtils
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView

class FamilyBinder(mode: Int, flag: Boolean) : AdapterDelegate<MiscUtils, SimpleViewHolder>(mode, flag) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): SimpleViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_family_binder, parent, false)
        val holder = SimpleViewHolder(view)
        // Every child view of the layout is required
        var requiredId = R.id.family_icon
        if (ViewBindings.findChildViewById<CircleImageView>(view, requiredId) != null) {
            requiredId = R.id.family_id
            if (ViewBindings.findChildViewById<TextView>(view, requiredId) != null) {
                requiredId = R.id.family_layout
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, requiredId) != null) {
                    requiredId = R.id.family_name
                    if (ViewBindings.findChildViewById<TextView>(view, requiredId) != null) {
                        requiredId = R.id.family_title
                        if (ViewBindings.findChildViewById<TextView>(view, requiredId) != null) {
                            requiredId = R.id.no_join_family
                            if (ViewBindings.findChildViewById<TextView>(view, requiredId) != null) {
                                // The root must also be a FrameLayout, otherwise this cast throws
                                // ClassCastException instead of returning the holder.
                                view as FrameLayout
                                return holder
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(requiredId)
        )
    }

    // Registered for MiscUtils rows (MyDetailTabFragment); the row is static, so binding sets
    // nothing.
    override fun onBindViewHolder(holder: SimpleViewHolder, item: MiscUtils) {
    }

}
