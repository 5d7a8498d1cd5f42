package com.aldavia.boba.view.layoutmanager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.dispatch2.TaskDispatcher
import gallery.GalleryScrollListener

/**
 * Horizontal gallery: the selected item is centred, each laid-out item goes through
 * [itemSelectedListener] with its distance from the centre, and [GalleryScrollListener] moves the
 * selection to the snapped item and tells [onGalleryListener].
 */
class GalleryLayoutManager : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {

    /** Changes an item's look by its distance from the centre (0 at the centre, 1 one item away). */
    interface ItemTransformer {
        fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float)
    }

    var firstPosition = 0
    @JvmField var selectedPosition = 0
    var pendingPosition = RecyclerView.NO_POSITION
    @JvmField var selectedView: View? = null
    @JvmField var snapHelper: SnapHelper? = null
    var scrollListener: GalleryScrollListener? = null
    var recyclerView: RecyclerView? = null
    var itemSelectedListener: ItemTransformer? = null
    @JvmField var onGalleryListener: TaskDispatcher? = null

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (itemCount == 0) return
        if (pendingPosition == RecyclerView.NO_POSITION) {
            // First layout: centre the selected item once and report it.
            pendingPosition = Math.min(selectedPosition, itemCount - 1)
            selectedPosition = pendingPosition
            val child = findViewByPosition(selectedPosition)
            if (child == null) {
                scrollToPosition(selectedPosition)
                pendingPosition = RecyclerView.NO_POSITION
                return
            }
            scrollToPositionWithOffset(selectedPosition, (width - getDecoratedMeasuredWidth(child)) / 2)
            selectedView = child
            child.isSelected = true
            onGalleryListener?.onLevelSelected(selectedPosition)
        }
        transformItems()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        transformItems()
        return scrolled
    }

    private fun transformItems() {
        val transformer = itemSelectedListener ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val childWidth = Math.max(1, getDecoratedMeasuredWidth(child))
            transformer.transformItem(this, child, Math.min(1f, Math.abs(childCentre - centre) / childWidth))
        }
    }
}
