/*
 * Looks up the three footer views once per holder so that binding only toggles them; each !!
 * throws at construction if the inflated layout lacks that id.
 */
package app.feed

import com.aldavia.boba.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FeedFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val loadingContainer: View = view.findViewById(R.id.feed_loading_container)!!
    val loadMoreText: TextView = view.findViewById(R.id.load_more_desc_text_view)!!
    val dividerContainer: View = view.findViewById(R.id.feed_divider_refresh_container)!!
}
