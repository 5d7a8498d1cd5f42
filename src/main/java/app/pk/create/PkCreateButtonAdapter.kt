/*
 * Draws the create-button row of the PK setup list. A full bind sets the label and wires a click
 * to the listener. A PkCreateButtonViewData payload refreshes the label and switches the border:
 * enabled uses a two-color gradient, and disabled uses one flat color.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import app.pk.viewdata.PkCreateButtonViewData
import app.room2.PkCreateActions
import app.util.recycler.inflateView
import com.aldavia.boba.R

class PkCreateButtonAdapter(
    private val listener: PkCreateActions
): AdapterDelegate<PkCreateButtonViewData, ChannelCallback>(1, false) {
    /** The click action of this row (DelegatingClickListener runs it). */
    val clickAction: PkCreateActions get() = listener


    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ChannelCallback {
        return ChannelCallback(context.inflateView(R.layout.item_pk_create_button, parent, false))
    }

    override fun onBindViewHolder(holder: ChannelCallback, item: PkCreateButtonViewData) {
        holder.labView.setOnClickListener {
            listener()
        }
        holder.labView.text = item.buttonText
    }

    override fun onBindViewHolder(
        holder: ChannelCallback,
        item: PkCreateButtonViewData,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            val payload = payloads[0]
            // Only the first payload is read, and a payload of any other type is passed to the
            // base class unchanged.
            if (payload is PkCreateButtonViewData) {
                val labView = holder.labView
                labView.text = payload.buttonText
                // The enable flag only changes the border here. The click listener from the full
                // bind stays attached.
                if (payload.buttonEnable) {
                    labView.borderColorStart = Color.parseColor("#697DFF")
                    labView.borderColorEnd = Color.parseColor("#B454FF")
                    // postInvalidate schedules a redraw so that the new start and end colors
                    // appear.
                    labView.postInvalidate()
                } else {
                    labView.setBorderColor(Color.parseColor("#313D4B"))
                }
            } else {
                super.onBindViewHolder(holder, item, payloads)
            }
        }
    }

}
