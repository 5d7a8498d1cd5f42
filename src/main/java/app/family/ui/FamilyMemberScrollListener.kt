/*
 * Requests the next page of members when the list reaches its end and no load is running.
 */
package app.family.ui

import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.home.family.FamilyMemberFragment

/**
 * 滚动到底部且当前未在加载时，触发加载下一页。
 */
internal class FamilyMemberScrollListener(private val fragment: FamilyMemberFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val host = fragment
        val computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        val computeVerticalScrollRange = recyclerView.computeVerticalScrollRange()
        // The bottom is reached when extent plus offset reaches range. For example, range 2000,
        // extent 800 and offset 1200 trigger a load. Setting isLoading first blocks repeat
        // requests until FamilyMemberPageUpdater clears it.
        if (computeVerticalScrollExtent + computeVerticalScrollOffset >= computeVerticalScrollRange && !host.isLoading) {
            host.isLoading = true
            host.loadMembers(false)
        }
    }

}
