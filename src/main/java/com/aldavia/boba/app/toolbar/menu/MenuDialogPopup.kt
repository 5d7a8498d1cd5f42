/*
 * A bottom menu dialog that fulfils the MenuPopup contract. Callers give it MenuItem2 entries, an
 * anchor item and a ScreenInputListener, set mContext, then call show(). When the dialog builds
 * its view, createContent registers MenuAdapter on the shared MultiTypeAdapter and copies the
 * stored items into it. setItems only refills the local list and does not touch the adapter, so
 * items set after the content exists are not shown until the content is created again.
 */
package com.aldavia.boba.app.toolbar.menu

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ScreenInputListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.XBBaseDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.dialog.IosStyleDialogFragment
import app.holder.ActionLambda
import app.room2.FragmentClickListener
import app.menu.MenuAdapter
import app.menu.MenuItem2
import com.drakeet.multitype.MultiTypeAdapter
import app.popup.MenuPopup
import app.util.recycler.updateItems

class MenuDialogPopup : IosStyleDialogFragment(), MenuPopup {

    private var recyclerView: RecyclerView? = null
    private val adapter = MultiTypeAdapter()
    /**
     * Local copy of the menu entries, which setItems replaces and createContent reads. It is
     * emptied in place and never swapped for the caller's list.
     */
    private val items = mutableListOf<MenuItem2>()
    var anchorItem: MenuItem2? = null
    var mContext: Context? = null
    var popupListener: ScreenInputListener? = null

    /**
     * Passing null clears the list, so the next createContent shows an empty menu.
     */
    override fun setItems(menuItems: List<MenuItem2>?) {
        items.clear()
        if (menuItems != null) {
            items.addAll(menuItems)
        }
    }

    override fun setDialog(i: ScreenInputListener?) {
        popupListener = i
    }

    override fun bindItem(anchorItem: MenuItem2) {
        this.anchorItem = anchorItem
    }

    // The bottom menu is not positioned against an anchor.
    override fun setAnchor(anchor: View) {
    }

    /**
     * Shows the dialog at most once while it is attached. If mContext is null or is not a
     * FragmentActivity, it only logs an error and nothing appears.
     */
    override fun show() {
        if (mContext is FragmentActivity) {
            if (this.isAdded) {
                return
            } else {
                // Uses the activity's support fragment manager with an empty tag.
                XBBaseDialogFragment.showAllowingStateLoss(this, (mContext as FragmentActivity).supportFragmentManager, "")
            }
        } else {
            Log.e("Error", "can not show dialog!")
        }
    }

    override fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(
            R.layout.layout_title_bar_bottom_menu_popup,
            container, false
        )

        recyclerView = view.findViewById(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager

        recyclerView?.run {
            // Inside run, the bare name adapter refers to RecyclerView.adapter, so the popup's own
            // MultiTypeAdapter has to be qualified with this@MenuDialogPopup.
            this@MenuDialogPopup.adapter.register(
                MenuItem2::class.java,
                MenuAdapter(this@MenuDialogPopup, ActionLambda(this@MenuDialogPopup, 5))
            )
            // Here the unqualified adapter is the RecyclerView property, and it receives the
            // popup's MultiTypeAdapter.
            adapter = this@MenuDialogPopup.adapter
        }
        // Copies the items gathered by setItems into the adapter and then forces a full redraw of
        // the list.
        adapter.updateItems(items)
        adapter.notifyDataSetChanged()

        // The !! throws if the inflated layout has no cancel button.
        view.findViewById<View>(R.id.menu_popup_cancel_button)!!.setOnClickListener(
            FragmentClickListener(this, 2)
        )

        return view
    }
}
