/*
 * A drop-down menu dialog that opens from the top of the screen and fills the screen width, below
 * a title bar anchor. Callers set the items, anchor view, listener and mContext, then call show().
 * Unlike the bottom menu, setItems pushes the items to the adapter right away, so it works before
 * or after the view exists. onCreateView registers PopupMenuAdapter and pads the root view so the
 * list starts below the anchor and the status bar. onStart then widens the window to the screen
 * width and applies a light dim.
 */
package com.aldavia.boba.app.toolbar.popup

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ScreenInputListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.XBBaseDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import app.holder.ActionLambda
import app.room2.FragmentClickListener
import app.menu.MenuItem2
import com.drakeet.multitype.MultiTypeAdapter
import app.popup.MenuPopup
import app.util.recycler.updateItems
import app.popup.PopupMenuAdapter

class ListMenuPopup : BaseDialogFragment(), MenuPopup {
    /**
     * Shared between setItems, which can run at any time, and onCreateView, which attaches it to
     * the list.
     */
    val adapter = MultiTypeAdapter()
    private val items = mutableListOf<MenuItem2>()
    var anchorItem: MenuItem2? = null
    /**
     * Taken from the first non-empty list passed to setItems. Later calls, including ones with
     * null or empty lists, never change it.
     */
    var firstItem: MenuItem2? = null
    private var anchorView: View? = null
    var mContext: Context? = null
    var popupListener: ScreenInputListener? = null

    override fun setItems(menuItems: List<MenuItem2>?) {
        if (firstItem == null && !menuItems.isNullOrEmpty()) {
            firstItem = menuItems[0]
        }
        items.clear()
        if (menuItems != null) {
            items.addAll(menuItems)
        }
        // The adapter gets the caller's list itself rather than the local copy, or an empty list
        // when the argument is null.
        adapter.items = menuItems ?: emptyList()
        adapter.notifyDataSetChanged()
    }

    override fun setDialog(i: ScreenInputListener?) {
        popupListener = i
    }

    override fun bindItem(anchorItem: MenuItem2) {
        this.anchorItem = anchorItem
    }

    override fun setAnchor(anchor: View) {
        this.anchorView = anchor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is created, so DialogStyle applies to the dialog's window.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Aligns the dialog window to the top of the screen. If the dialog or its window is not
        // available yet, the safe calls skip this step.
        val layoutParams = this.dialog?.window?.attributes
        layoutParams?.gravity = Gravity.TOP
        this.dialog?.onWindowAttributesChanged(layoutParams)
        val view = inflater.inflate(
            R.layout.layout_title_bar_drop_down_menu_popup, container, false
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!

        anchorView?.let { anchorView ->
            // Push the list below the anchor and the status bar.
            var marginTop = anchorView.height - anchorView.paddingBottom
            var statusHeight = 0
            // Looks up the platform's status bar height. The lookup returns 0 when that resource
            // is not found.
            val resourceId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusHeight = resources.getDimensionPixelSize(resourceId)
            }
            // Falls back to the app's own dimension when the platform value is missing or zero.
            if (statusHeight <= 0) {
                statusHeight =
                    resources.getDimensionPixelOffset(R.dimen.status_bar_height)
            }
            marginTop += statusHeight
            // The offset is padding on the root view, so the area above the list still belongs to
            // the root and taps there reach the root's click listener.
            view.setPadding(0, marginTop, 0, 0)
        }

        val layoutManager =
            LinearLayoutManager(
                activity
            )
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // Registers PopupMenuAdapter every time the view is created, and then loads the latest
        // local items.
        adapter.register(
            MenuItem2::class.java,
            PopupMenuAdapter(
                this,
                ActionLambda(this, 6)
            )
        )
        adapter.updateItems(items)
        recyclerView.adapter = adapter
        view.setOnClickListener(FragmentClickListener(this, 3))

        return view
    }

    override fun onStart() {
        super.onStart()
        // Reads the full display width in pixels so the window can span the screen.
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val attrs = this.dialog?.window?.attributes
        val height = attrs?.height
        // The height is null only when the dialog or its window is missing. In that case the width
        // is left unchanged.
        if (height != null) {
            this.dialog?.window?.setLayout(dm.widthPixels, height)
        }
        val attributes = dialog?.window?.attributes
        // Applies a faint dim behind the menu and writes the attributes back so the change takes
        // effect.
        attributes?.dimAmount = 0.1f
        dialog?.window?.attributes = attributes
    }

    /**
     * Same guard as the bottom menu, except that a second call while attached logs a warning.
     */
    override fun show() {
        if (mContext is FragmentActivity) {
            if (this.isAdded) {
                Log.w(logTag, "not need to show list popup again")
                return
            } else {
                XBBaseDialogFragment.showAllowingStateLoss(this, (mContext as FragmentActivity).supportFragmentManager, "")
            }
        } else {
            Log.e(logTag, "can not show dialog!")
        }
    }
}
