/*
 * Lists shield users for a room in a paged RecyclerView inside a dialog that this fragment builds
 * itself. onCreate creates the Dialog. onCreateDialog sets its layout, binds the views, starts a
 * search coroutine kept in searchJob, and sets up a ShieldUserAdapter at page 1 with a page size
 * of 30. It then loads the first page through refreshBlacklist. refreshBlacklist resets the
 * adapter's paging and requests page 1 from Models.channelModel.loadShieldUsers, with results
 * going to a ShieldUserLoadCallback over the adapter. onDestroyView cancels the search job.
 */
package com.aldavia.boba.room.dialog

import androidx.core.app.DialogCompat
import com.aldavia.boba.R
import app.click.ActionLambda
import app.click.UiActionHandler
import app.room.dialog.CallbackAdapter2
import app.room.dialog.DialogKeyListener
import app.room.dialog.shieldSearch
import app.room.dialog.ShieldUserAdapter
import app.room.dialog.ShieldDialogHolder
import app.room.dialog.ShieldUserLoadCallback
import app.search.adapter.SearchEditorActionListener
import ranking.DeferredTask
import com.aldavia.boba.common.toolbar.TextTitleBarView
import com.aldavia.boba.view.BobaStateView
import app.util.toast.CommonUtils
import statusbar.StatusBarUtils
import androidx.core.content.ContextCompat
import app.util.StringUtils
import com.garlerix.model.Models
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

class RoomShieldDialog : DialogFragment() {
    var searchJob: Job? = null
    var adapter: ShieldUserAdapter? = null
    /**
     * Created in onCreate and returned from onCreateDialog, so onCreate must run first; the
     * fragment lifecycle calls it before onCreateDialog.
     */
    lateinit var roomSetInfoDialog: Dialog
    lateinit var titleBarView: TextTitleBarView
    lateinit var roomSetBlacklistRv: RecyclerView
    lateinit var roomSetBlacklistSrl: SwipeRefreshLayout
    lateinit var stateView: BobaStateView
    lateinit var etSearch: EditText

    /**
     * Returns the trimmed search text, or "" when the field's text is null.
     */
    fun getKeyword(): String = StringUtils.trim(etSearch.text?.toString() ?: "").toString()


    /**
     * Reloads from the first page. When showProgress is true, pull-to-refresh is enabled and the
     * spinner is shown. When it is false, both are turned off. If adapter is still null, only the
     * spinner state changes and no request is made. roomId is passed through unchanged.
     */
    fun refreshBlacklist(roomId: String?, showProgress: Boolean) {
        if (showProgress) {
            roomSetBlacklistSrl.isEnabled = true
            roomSetBlacklistSrl.isRefreshing = true
        } else {
            roomSetBlacklistSrl.isEnabled = false
            roomSetBlacklistSrl.isRefreshing = false
        }
        val adapter = adapter
        if (adapter != null) {
            // Paging is reset before the request so that the callback, created with true, starts
            // from page 1 with more pages expected.
            adapter.page = 1
            adapter.hasMore = true
            // The page size comes from the adapter, which onCreateDialog sets to 30.
            Models.channelModel.loadShieldUsers(
                roomId,
                1,
                adapter.pageSize,
                ShieldUserLoadCallback(adapter, true),
                UiActionHandler(3, adapter, null)
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            StatusBarUtils.makeTransparent(this)
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(requireContext(), com.aldavia.boba.res.R.color.white))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key listener is attached here, before onCreateDialog fills in the content.
        roomSetInfoDialog = Dialog(requireActivity(), R.style.dialog).apply {
            setOnKeyListener(DialogKeyListener(this@RoomShieldDialog, 3))
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The content must be set before the lookups below. requireViewById throws if any id is
        // missing from the layout.
        roomSetInfoDialog.setContentView(R.layout.fragment_room_shield)
        CommonUtils.applyInsetsToDialog(roomSetInfoDialog)

        titleBarView = DialogCompat.requireViewById(roomSetInfoDialog, R.id.title_bar) as TextTitleBarView
        roomSetBlacklistRv = DialogCompat.requireViewById(roomSetInfoDialog, R.id.blacklist_page_blacklist) as RecyclerView
        roomSetBlacklistSrl = DialogCompat.requireViewById(roomSetInfoDialog, R.id.blacklist_page_blacklist_srl) as SwipeRefreshLayout
        stateView = DialogCompat.requireViewById(roomSetInfoDialog, R.id.stateView) as BobaStateView
        roomSetBlacklistSrl.setOnRefreshListener(CallbackAdapter2(this, 2))

        val mSearchEt = DialogCompat.requireViewById(roomSetInfoDialog, R.id.et_search) as EditText
        etSearch = mSearchEt
        titleBarView.setNavIconOnClickListener(ActionLambda(this, 15))
        titleBarView.setTitle(getString(R.string.room_manager))

        // Clearing the text leaves the length at 0, so the cursor is placed at position 0.
        mSearchEt.setText("")
        mSearchEt.setSelection(mSearchEt.text?.length ?: 0)
        mSearchEt.setOnEditorActionListener(SearchEditorActionListener(this, 1))
        // Launched on lifecycleScope and also cancelled explicitly in onDestroyView.
        searchJob = lifecycleScope.launch { shieldSearch(this@RoomShieldDialog) }
        // This second setTitle replaces the room_manager title set above, so the blacklist title
        // is the one shown.
        titleBarView.setTitle(getString(R.string.boba_blacklist))

        val host = ShieldDialogHolder(this)
        val userAdapter = ShieldUserAdapter()
        userAdapter.page = 1
        userAdapter.pageSize = 30
        userAdapter.hasMore = true
        // The list starts empty and is filled by ShieldUserLoadCallback.
        userAdapter.users = ArrayList()
        userAdapter.host = host
        userAdapter.dialogHolder = DeferredTask(this, 8)
        adapter = userAdapter
        roomSetBlacklistRv.adapter = userAdapter
        roomSetBlacklistRv.layoutManager = LinearLayoutManager(context)

        // The adapter is already assigned at this point, so this first load sends a request with a
        // null roomId and shows the spinner.
        refreshBlacklist(null, true)


        return roomSetInfoDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job is cancelled only if it is still active. The reference is then cleared either
        // way.
        searchJob?.apply {
            if (isActive) cancel()
        }
        searchJob = null
    }

}
