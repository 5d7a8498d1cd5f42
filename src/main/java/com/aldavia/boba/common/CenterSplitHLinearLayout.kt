/*
 * An abstract vertical LinearLayout that places one subclass-made item view per data entry into a
 * four-column GridLayout. Subclasses supply the item view and its width. setData throws away all
 * previous children on each call, and every item's click listener is built with that item's
 * position in the data list.
 */
package com.aldavia.boba.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import com.aldavia.boba.R
import app.room.dialog.ItemClickListener2

abstract class CenterSplitHLinearLayout<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var onItemClickListener: ((Int, T) -> Unit)? = null

    abstract fun createItemView(): View

    abstract fun getItemViewWidth(): Int

    /**
     * Spreads the space left after side padding and four item widths across three gaps. Example:
     * screen 1080, padding 40, item width 200 gives (1080 - (80 + 800)) / 3 = 66 with integer
     * division.
     */
    open fun getCenterSpan(): Int {
        val screenWidth = getContext().resources.displayMetrics.widthPixels
        return (screenWidth - (getContext().resources.getDimensionPixelSize(R.dimen.common_padding_left_right) * 2 + getItemViewWidth() * 4)) / 3
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context)
    }

    /**
     * Null or empty data leaves the layout with no children. The return inside apply exits setData
     * itself.
     */
    fun setData(data: List<T>?) {
        this.removeAllViews()
        data.apply {
            if (this.isNullOrEmpty()) {
                return
            }

            val gridLayout = GridLayout(context)
            // Items fill cells left to right, so a fifth entry starts a new row.
            gridLayout.columnCount = 4
            this.mapIndexed { index, _ ->
                val view = createItemView()
                val layoutParams = GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED)
                )
                view.setPadding(view.paddingLeft, view.paddingTop, paddingRight, view.paddingBottom)
                view.layoutParams = layoutParams
                view.setOnClickListener(ItemClickListener2(index, 4, this@CenterSplitHLinearLayout))
                gridLayout.addView(view)
            }

            this@CenterSplitHLinearLayout.addView(
                gridLayout,
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
