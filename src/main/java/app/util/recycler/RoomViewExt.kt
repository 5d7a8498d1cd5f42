package app.util.recycler

import android.app.Dialog
import android.content.Context
import app.util.toast.CommonUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.GridSpacingDecoration
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Pixels of dp in fragment's display metrics (truncated, as Fragment.dimenToPx<Int>).
 */
fun dimenToPx(fragment: Fragment, dp: Int): Int = fragment.dimenToPx<Int>(dp)

/**
 * setupGridRecyclerView on this list.
 */
fun RecyclerView.setupGridRecyclerView(
    context: Context,
    spanCount: Int,
    spanSizeCallback: (position: Int, model: Any?) -> Int
): MultiTypeAdapter = setupGridRecyclerView(this, context, spanCount, spanSizeCallback)

/**
 * Runs action on a click, ignoring clicks within 500 ms of the last one.
 */
fun View.setSingleClick(action: () -> Any?) = setDebouncedClick { action() }

/**
 * Applies the app's window insets to this dialog's window.
 */
fun Dialog.applyInsetsToDialog() = CommonUtils.applyInsetsToDialog(this)

/**
 * A spanCount-column grid on this list with spacingDp between the cells, and its adapter.
 */
fun RecyclerView.setupGridRecyclerView(context: Context, spanCount: Int, spacingDp: Int): MultiTypeAdapter {
    val multiTypeAdapter = MultiTypeAdapter()
    layoutManager = GridLayoutManager(context, spanCount)
    addItemDecoration(GridSpacingDecoration((spacingDp * context.resources.displayMetrics.density).toInt()))
    adapter = multiTypeAdapter
    return multiTypeAdapter
}

/**
 * RecyclerView.setData on view.
 */
fun setData(view: RecyclerView, dataList: List<Any>) = view.setData(dataList)
