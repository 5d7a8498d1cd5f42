/*
 * Draws a footer row made of a loading container, a message text and a divider. onCreateViewHolder
 * inflates it into a FeedFooterViewHolder, and both bind paths end in bindFooter, which sets
 * visibility and text from the data's loadingType and loadStatus. The full bind also attaches a
 * debounced click to the whole row, while a payload bind only redraws. bindFooter and
 * getFooterText sit in the companion with @JvmStatic, so callers need no adapter instance.
 */
package app.feed

import app.adapter.AdapterDelegate
import database.MultiActionCallback
import app.ui.item.LoadMoreViewData
import app.util.recycler.hide
import app.util.recycler.setDebouncedClick
import app.util.recycler.show
import com.aldavia.boba.R
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda

class LoadMoreAdapter(viewType: Int, badgeAdapter: Boolean) : AdapterDelegate<LoadMoreViewData, RecyclerView.ViewHolder>(viewType, badgeAdapter) {

    var listener: Lambda<*>? = null

    /**
     * The holder must come from this adapter's onCreateViewHolder, or the cast throws. The click
     * callback is rebuilt on each bind so it captures this row's current holder and data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: LoadMoreViewData) {
        val footerViewHolder = holder as FeedFooterViewHolder
        val loadMoreViewData = data as LoadMoreViewData
        bindFooter(footerViewHolder, loadMoreViewData)
        setDebouncedClick(
            footerViewHolder.itemView,
            MultiActionCallback(footerViewHolder, 6, this, loadMoreViewData)
        )
    }

    /**
     * Only the first payload is read. A LoadMoreViewData payload is drawn instead of the bound
     * data, and any other payload redraws the bound data. With no payloads the superclass overload
     * handles the bind. The click set by the full bind is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: LoadMoreViewData, payloads: List<Any>) {
        val footerHolder = holder as FeedFooterViewHolder
        val loadMoreData = data as LoadMoreViewData

        if (payloads.isNotEmpty()) {
            val payloadData = payloads[0]
            when (payloadData) {
                is LoadMoreViewData -> {
                    loadMoreData.copy(desc = payloadData.desc, loadStatus = payloadData.loadStatus)
                    // The footer is drawn from the payload's own loadingType and loadStatus, not
                    // from the bound item's.
                    bindFooter(footerHolder, payloadData)
                }
                else -> {
                    bindFooter(footerHolder, loadMoreData)
                }
            }
        } else {
            super.onBindViewHolder(footerHolder, loadMoreData, payloads)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_moment_load_more, parent, false)
        return FeedFooterViewHolder(view)
    }

    companion object {
        @JvmStatic
        fun getFooterText(footer: FeedFooterViewHolder, textRes: Int): String {
            val context = footer.itemView.context
            val text = context.getString(textRes)
            return text
        }

        /**
         * In loadingType 1 only the loading container and text change and the divider is never
         * touched. In loadingType 2 the divider is hidden in every status. Any other loadingType
         * changes nothing, so a recycled holder keeps its previous state. Example: loadingType 2
         * with loadStatus 4 hides the loader and the divider and shows the loader-tips string.
         */
        @JvmStatic
        fun bindFooter(
            footer: FeedFooterViewHolder,
            data: LoadMoreViewData,
        ) {
            Log.d("LoadMoreItem", "onUpdateHolder $data")

            when (data.loadingType) {
                // Status 1 shows the loading container, status 3 shows the no-more text, and every
                // other status hides both, which leaves an empty footer.
                1 -> {
                    when (data.loadStatus) {
                        1 -> {
                            footer.loadingContainer.show()
                            footer.loadMoreText.hide()
                        }
                        3 -> {
                            footer.loadingContainer.hide()
                            val text = getFooterText(footer, R.string.ugc_moment_footer_no_more_tips)
                            footer.loadMoreText.text = text
                            footer.loadMoreText.show()
                        }
                        else -> {
                            footer.loadingContainer.hide()
                            footer.loadMoreText.hide()
                        }
                    }
                }

                // This type never leaves the footer blank: statuses other than 1 and 3, unknown
                // ones included, fall back to the same loader-tips text as 2 and 4.
                2 -> {
                    when (data.loadStatus) {
                        1 -> {
                            footer.loadingContainer.show()
                            footer.loadMoreText.hide()
                            footer.dividerContainer.hide()
                        }
                        2, 4 -> {
                            footer.loadingContainer.hide()
                            footer.dividerContainer.hide()
                            val text = getFooterText(footer, R.string.ugc_feed_footer_loader_tips)
                            footer.loadMoreText.text = text
                            footer.loadMoreText.show()
                        }
                        3 -> {
                            footer.loadingContainer.hide()
                            footer.dividerContainer.hide()
                            val text = if (data.loadingType == 2) {
                                getFooterText(footer, R.string.ugc_moment_footer_no_more_tips)
                            } else {
                                getFooterText(footer, R.string.ugc_moment_footer_middle_no_more_tips)
                            }
                            footer.loadMoreText.text = text
                            footer.loadMoreText.show()
                        }
                        else -> {
                            footer.loadingContainer.hide()
                            footer.dividerContainer.hide()
                            val text = getFooterText(footer, R.string.ugc_feed_footer_loader_tips)
                            footer.loadMoreText.text = text
                            footer.loadMoreText.show()
                        }
                    }
                }
            }
        }
    }
}
