/*
 * Turns one loaded page of owned bubble items into BubbleViewModel's rows, setting its items,
 * emptyState and selectedId. An empty page becomes a single empty-state entry with no sub-tip;
 * otherwise the worn item, or the first one if none is worn, is checked. The page number is not
 * read, so each call replaces the list.
 */
package syvinex

import app.dress.viewdata.SyviNexBubbleViewData
import app.dress.viewdata.EmptyViewData
import ping.PingUtils
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.garlerix.model.DressModel

class BubblePageCallback(
    val viewModel: BubbleViewModel
): (Int, List<DressModel.OwnDress>) -> Unit {

    override fun invoke(page: Int, data: List<DressModel.OwnDress>) {
        viewModel.emptyState.postValue(data.isEmpty())
        val showList = ArrayList<Any>()
        if (data.isEmpty()) {
            showList.add(
                EmptyViewData(
                    type = DressModel.Type.Bubble,
                    emptyTipIcon = R.drawable.empty_dress_up_icon,
                    emptyTip = PingUtils.getAppString(R.string.text_no_bubble),
                    emptySubTip = "",
                )
            )
        } else {
            var hasDressing = false
            val dressList = data.mapIndexed { index, any ->
                val dressing = any.dressing
                if (dressing) {
                    // With several worn items, the last one sets selectedId; all of them stay
                    // checked.
                    viewModel.selectedId = any.ownId
                    hasDressing = true
                }
                // The background index is the position modulo the icon count, so index 4 reuses
                // the first of four icons.
                SyviNexBubbleViewData(
                    bgResId = viewModel.backgroundIcons[index % viewModel.backgroundIcons.size],
                    isChecked = dressing,
                    dress = any
                )
            }
            // Nothing is worn yet: preselect the first item.
            if (!hasDressing) {
                dressList.getOrNull(0)?.isChecked = true
                viewModel.selectedId = dressList.getOrNull(0)?.dress?.ownId ?: 0
            }
            showList.addAll(dressList)
        }
        LiveDataHelpers.setOrPostValue(viewModel.items, showList)
    }
}
