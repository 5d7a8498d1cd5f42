/*
 * Finds the create button once when the row is built; a layout without it throws there.
 */
package app.pk.create

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.LabTextView

/** The create button row of item_pk_create_button. */
class ChannelCallback(view: View) : RecyclerView.ViewHolder(view) {
    val labView: LabTextView = view.findViewById(R.id.create_button)!!
}
