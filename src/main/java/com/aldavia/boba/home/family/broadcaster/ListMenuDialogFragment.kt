/*
 * Shows a drop-down list menu dialog placed under an anchor view. Callers set items, itemClass,
 * itemBinder and anchorView before the view is created. onCreateView reads these fields once: it
 * pads the content so the list lines up with the anchor, then fills the list. onStart widens the
 * window to the full display width and turns off dimming. Tapping the root outside the list
 * dismisses the menu.
 */
package com.aldavia.boba.home.family.broadcaster

import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.drakeet.multitype.ItemViewDelegate
import app.util.recycler.dimenToPx
import app.util.recycler.setData
import app.util.recycler.setupLinearRecyclerView

internal class ListMenuDialogFragment<T : Any> : BaseDialogFragment() {

    /**
     * These fields are read only in onCreateView, so changing them later does not reach a menu
     * that is already showing.
     */
    var items: List<T> = emptyList()

    var itemClass: Class<T>? = null

    var itemBinder: ItemViewDelegate<T, *>? = null

    var anchorView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val attributes = dialog?.window?.attributes
        // Top gravity makes the top padding set below act as an offset from the top of the window.
        attributes?.gravity = Gravity.TOP
        dialog?.onWindowAttributesChanged(attributes)
        val view = inflater.inflate(R.layout.dialog_menu_list, container, false)
        // Places the menu right below the anchor view
        anchorView?.apply {
            val location = IntArray(2)
            getLocationOnScreen(location)
            // This is the anchor's bottom edge on screen. For an anchor at y 300 that is 60 tall,
            // with a status bar of 72, the top padding comes out as 288.
            val anchorTop = location[1] + height
            val statusBarHeight =
                context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height", "dimen", "android"))
            val optionPadding = anchorTop - statusBarHeight
            val size = Point()
            dialog?.window?.windowManager?.defaultDisplay?.getSize(size)
            // The horizontal padding leaves the anchor's width, widened by dimenToPx(5) on each
            // side. For an anchor at x 100 that is 200 wide on a 1080 display, the left padding is
            // 100 minus the margin and the right padding is 780 minus the margin.
            view.setPadding(
                location[0] - this@ListMenuDialogFragment.dimenToPx<Int>(5),
                optionPadding,
                size.x - location[0] - width - this@ListMenuDialogFragment.dimenToPx<Int>(5),
                0
            )
            view.findViewById<RecyclerView>(R.id.recycler_view)?.layoutParams
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = recyclerView.setupLinearRecyclerView(requireContext(), null)
        // A binder is registered only when both itemClass and itemBinder are set.
        itemClass?.let { clazz ->
            itemBinder?.let {
                adapter.register(clazz, it)
            }
        }
        recyclerView.setData(items)
        // Clicks that land on the padded root, outside the list area, close the menu.
        view.setOnClickListener { dismiss() }
        return view
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        dialog?.window?.apply {
            attributes?.apply {
                // The width becomes the full display width, and the height keeps the window's
                // current layout height.
                setLayout(metrics.widthPixels, height)
            }
        }

        dialog?.window?.attributes?.run {
            dimAmount = 0f
            // Reassigning the attributes applies the zero dim amount, so the screen behind the
            // menu is not darkened.
            dialog?.window?.attributes = this
        }
    }

    override fun isConfirmDialog(): Boolean {
        return true
    }

}
