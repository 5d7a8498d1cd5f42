/*
 * Shows the room blacklist as a pull-to-refresh list in a dialog and starts loading its first page
 * as soon as the dialog is built. onCreate creates the Dialog and its key listener, and
 * onCreateDialog fills that same Dialog, so onCreateDialog relies on onCreate having already run.
 * The adapter holds the paging state (page, hasMore, pageSize), and the same adapter instance is
 * handed to the page handler and the UI action handler of the load call, so all three work on one
 * state. Refreshing and the title-bar navigation icon are wired to listeners that get this
 * fragment.
 */
package com.aldavia.boba.room.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.DialogCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.click.ActionLambda
import app.click.UiActionHandler
import app.util.toast.CommonUtils
import app.room.dialog.BlacklistAdapter
import app.room.dialog.BlacklistDialogHolder
import app.room.dialog.CallbackAdapter2
import app.room.dialog.DialogKeyListener
import app.room.dialog.RoomBlacklistPageHandler

import com.aldavia.boba.R
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.garlerix.model.Models

class RoomBlackDialog : DialogFragment() {

    /**
     * Created in onCreate and returned from onCreateDialog, so the fragment shows this preset
     * instance and its key listener rather than a fresh dialog.
     */
    private lateinit var roomSetInfoDialog : Dialog
    private lateinit var titleBarView : TextTitleBarView
    private lateinit var roomSetBlacklistPage : LinearLayout
    lateinit var blacklistNumView : TextView
    private lateinit var roomSetBlacklistRv : RecyclerView
    lateinit var roomSetBlacklistSrl : SwipeRefreshLayout

    /**
     * Null until onCreateDialog creates it.
     */
    var blacklistAdapter : BlacklistAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomSetInfoDialog = Dialog(requireActivity(), R.style.dialog)
        roomSetInfoDialog.setOnKeyListener(DialogKeyListener(this, 1))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        roomSetInfoDialog.setContentView(R.layout.fragment_room_black)
        CommonUtils.applyInsetsToDialog(roomSetInfoDialog)
        // requireViewById throws if the layout lacks the id, so a missing view fails here rather
        // than later.
        titleBarView = DialogCompat.requireViewById(roomSetInfoDialog, R.id.title_bar) as TextTitleBarView
        roomSetBlacklistPage = DialogCompat.requireViewById(roomSetInfoDialog, R.id.room_set_blacklist_page) as LinearLayout
        blacklistNumView = DialogCompat.requireViewById(roomSetInfoDialog, R.id.blacklist_page_blacklist_num) as TextView
        roomSetBlacklistRv = DialogCompat.requireViewById(roomSetInfoDialog, R.id.blacklist_page_blacklist) as RecyclerView
        roomSetBlacklistSrl = DialogCompat.requireViewById(roomSetInfoDialog, R.id.blacklist_page_blacklist_srl) as SwipeRefreshLayout
        roomSetBlacklistSrl.setOnRefreshListener(CallbackAdapter2(this, 1))
        titleBarView.setNavIconOnClickListener(ActionLambda(this, 10))
        titleBarView.setTitle(getString(R.string.room_manager))
        roomSetBlacklistPage.visibility = View.VISIBLE
        titleBarView.setTitle(getString(R.string.boba_blacklist))
        blacklistAdapter = BlacklistAdapter(BlacklistDialogHolder(this))
        roomSetBlacklistRv.adapter = blacklistAdapter
        roomSetBlacklistRv.layoutManager = LinearLayoutManager(context)
        // Shows the refresh spinner before the first request is sent.
        roomSetBlacklistSrl.isRefreshing = true
        blacklistAdapter?.let {
            // The page counter and hasMore are reset before the request, so the state matches the
            // page number 1 passed below.
            it.page = 1
            it.hasMore = true
            Models.channelModel.loadBlacklist(
                1,
                it.pageSize, RoomBlacklistPageHandler(it, true),UiActionHandler(1, it, null))
        }
        return roomSetInfoDialog
    }
}
