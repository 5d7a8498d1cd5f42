/*
 * Applies a hot-list page. The request id is checked against the fragment's generation on arrival
 * and again in the posted block, so the newest request wins. Paging and extraItems are updated at
 * once. The posted block then rebuilds or extends items, prunes lock overrides, inserts the banner
 * entry and toggles the empty and list views.
 */
package app.header

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.newhall.HomeHotFragment
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import app.util.recycler.hide
import app.util.recycler.show
import paging.PageState

class HomeHotResponseHandler(
    private val requestId: Int,
    private val fragment: HomeHotFragment,
    private val pageNumber: Int
) : (MainModel.Page<MainModel.ChannelInfoInSearch>) -> Unit {
    override fun invoke(p: MainModel.Page<MainModel.ChannelInfoInSearch>) {
        if (requestId != fragment.generation) {
            return
        }
        fragment.loading = false
        fragment.postRefresh()
        fragment.paging = PageState(p.currentPage, p.totalPageCount, p.totalItemCount, p.pageSize, 1)
        val previous = fragment.extraItems
        if (pageNumber == 1) {
            previous.clear()
        }
        previous.addAll(p.items)
        val nextItems = p.items
        Models.post {
            // A newer request may start between arrival and this block running, so the generation
            // is checked again.
            if (requestId != fragment.generation) {
                return@post
            }
            val items = fragment.items
            if (pageNumber == 1) {
                items.clear()
                // Drop cached lock states the server data already agrees with
                for (item in nextItems) {
                    val cachedLocked = ChannelLockCache.lockOverrides[item.channelId] ?: continue
                    if (item.isLocked == cachedLocked) {
                        ChannelLockCache.lockOverrides.remove(item.channelId)
                    }
                }
            }
            // Overrides still cached after pruning replace the server lock flag, e.g. server false
            // with a cached true renders as true.
            val rendered = nextItems.map { ChannelLockCache.applyLockOverride(it) }
            if (rendered.isNotEmpty()) {
                items.addAll(rendered)
                if (fragment.hot && pageNumber == 1) {
                    val pageState1 = fragment.cache
                    if (pageState1.items.isNotEmpty()) {
                        // On page 1 extraItems holds only this page, so more than three items puts
                        // the banner at position 3, e.g. 5 items give rows 0-2, then the banner,
                        // then 3-4.
                        if (fragment.extraItems.size > 3) {
                            items.add(3, pageState1)
                        } else {
                            items.add(pageState1)
                        }
                    }
                }
            }
            if (items.isEmpty()) {
                fragment.binding?.tertiaryView?.setEmptyView(R.string.empty_room)
                fragment.binding?.primaryView?.hide()
            } else {
                fragment.binding?.tertiaryView?.setVisibility(View.GONE)
                fragment.binding?.primaryView?.show()
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
