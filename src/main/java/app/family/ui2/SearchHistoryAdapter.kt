/*
 * Renders a HistoryHolder's past search strings as chips in a FlexboxLayout, one TextView per
 * string, rebuilt on every bind. Tapping a chip runs SwitchableClickAction kind 0, which hands
 * that string to historyListener. The clear view gets a GenericClickListener built with this
 * adapter, which holds clearListener.
 */
package app.family.ui2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.broadcaster.callbacks.BroadCasterSearchAction
import app.broadcaster.callbacks.BroadCasterSearchClearAction
import app.adapter.AdapterDelegate
import app.invite.GenericClickListener
import app.ui.expand.HistoryHolder
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.google.android.flexbox.FlexboxLayout
import com.aldavia.boba.R

class SearchHistoryAdapter(val historyListener: BroadCasterSearchAction,
                           val clearListener: BroadCasterSearchClearAction) :
    AdapterDelegate<HistoryHolder, SearchHistoryHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): SearchHistoryHolder {
        return SearchHistoryHolder(inflateView(context, R.layout.item_search_history,
            viewGroup, false))
    }

    override fun onBindViewHolder(
        viewHolder: SearchHistoryHolder,
        item: HistoryHolder
    ) {
        val h = item as HistoryHolder
        viewHolder.clearView.setOnClickListener(GenericClickListener(this, 8))
        val flexboxLayout = viewHolder.container
        // Old chips are removed first because holders are reused; without this, a rebound row
        // would append its history after the previous row's chips. An empty history leaves the
        // container empty.
        flexboxLayout.removeAllViews()
        for (historyItem in h.history) {
            val textView = TextView(viewHolder.itemView.context)
            textView.setText(historyItem)
            textView.setGravity(Gravity.CENTER)
            // setTextSize with a float is in sp. Text longer than the chip width is cut to one
            // line ending in an ellipsis.
            textView.setTextSize(12f)
            textView.setEllipsize(TextUtils.TruncateAt.END)
            textView.setMaxLines(1)
            textView.setTextColor(Color.parseColor("#333333"))
            textView.setBackgroundResource(R.drawable.shape_ffffff_stroke_666666_2_radius_20dp)
            val this_ = textView as View
            // Padding and the margins below are raw pixel values, not dp, so chips take a smaller
            // share of the screen on denser displays.
            this_.setPaddingRelative(
                30,
                10,
                30,
                10
            )

            // Each chip sizes to its own text, and the margins leave 10 px above it and 20 px to
            // its right.
            val layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 10, 20, 0)
            this_.setLayoutParams(layoutParams)
            textView.setText(historyItem)
            textView.setDebouncedClick(SwitchableClickAction(0, this, historyItem))
            flexboxLayout.addView(this_)
        }
    }


}
