/*
 * Screen for the contents of one video set, identified by set ID and name in the arguments, with
 * back, delete and revert buttons and a pull-to-refresh list. onCreateView looks up the layout's
 * views into FragmentVideoSetDetailSelectBinding. onViewCreated builds a VideoSetSelectAdapter,
 * wires the three buttons to DeleteConfirmAction with codes 0, 1 and 2 and the refresh gesture to
 * a TaskDispatcher, then calls loadSetContent. updateEmptyState switches the adapter in and out of
 * edit mode and shows or hides the delete and revert buttons along with it, while onSelectChange
 * recolours the delete button.
 */
package com.aldavia.boba.room.tv

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.createActionListener
import app.dispatch2.TaskDispatcher
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import app.zenretix.DeleteConfirmAction
import app.zenretix.FragmentActionProvider
import app.zenretix.FavoritesState
import app.zenretix.RecordsForwarder
import app.zenretix.SetListUpdater
import app.zenretix.ShowMessageAction
import app.zenretix.VideoSetSelectAdapter
import views.ViewFinder
import com.aldavia.boba.R
import com.garlerix.model.Models

class VideoSetDetailSelectFragment : Fragment() {

    /**
     * This is null while no activity is attached, and loadSetContent then does nothing. The
     * removal confirm (DispatchTaskLambda 10) reads it through videoSetInfo.
     */
    val videoSetInfo: Lazy<FavoritesState?> = lazy {
        activity?.let { ViewModelProvider(it)[FavoritesState::class.java] }
    }
    private val viewModel: FavoritesState? by videoSetInfo
    /**
     * Set in onCreateView. Its fields are read with casts in onViewCreated, onSelectChange and
     * updateEmptyState.
     */
    lateinit var binding: FragmentVideoSetDetailSelectBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_video_set_detail_select, container, false)
        var id = R.id.edit_mode_back
        val editModeBack = ViewFinder.findChildViewById(id, view) as ImageView?
        if (editModeBack != null) {
            id = R.id.edit_mode_count_title
            // The count title and the tab bar below are checked for presence only and are not kept
            // in the binding.
            if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                id = R.id.edit_mode_delete
                val editModeDelete = ViewFinder.findChildViewById(id, view) as TextView?
                if (editModeDelete != null) {
                    id = R.id.edit_mode_revert
                    val editModeRevert = ViewFinder.findChildViewById(id, view) as TextView?
                    if (editModeRevert != null) {
                        id = R.id.set_name
                        val setName = ViewFinder.findChildViewById(id, view) as TextView?
                        if (setName != null) {
                            id = R.id.set_select_rv
                            val setSelectRv = ViewFinder.findChildViewById(id, view) as RecyclerView?
                            if (setSelectRv != null) {
                                id = R.id.swipeRefreshLayout
                                val swipeRefreshLayout = ViewFinder.findChildViewById(id, view) as SwipeRefreshLayout?
                                if (swipeRefreshLayout != null) {
                                    id = R.id.tab_bar_set_detail_select
                                    if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                                        val root = view as ConstraintLayout
                                        binding = FragmentVideoSetDetailSelectBinding(
                                            root,
                                            editModeBack,
                                            editModeDelete,
                                            editModeRevert,
                                            setName,
                                            setSelectRv,
                                            swipeRefreshLayout
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the first view not found, since it is updated before every lookup.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty click listener makes the root clickable, so taps on empty parts of this screen
        // are consumed here and do not pass to views beneath it.
        view.setOnClickListener {}
        // Bundle.getInt gives 0 for a missing key, so setId is null only when there are no
        // arguments at all. A bundle without VIDEO_ID still goes on with set ID 0.
        val setId = arguments?.getInt("VIDEO_ID")
        val setName = arguments?.getString("SET_NAME", "")
        // A missing bundle and a missing key both fall back to false, which selects the adapter
        // without callbacks.
        val fromMyUploadTab = arguments?.getBoolean("FROM_MY_UPLOAD_TAB") ?: false

        if (setId != null) {
            (binding.setName as TextView).text = setName
            // Only the upload-tab variant receives the selection and edit-mode callbacks. The
            // other variant gets null for both.
            val adapter = if (fromMyUploadTab) {
                VideoSetSelectAdapter(
                    viewModel = viewModel,
                    onSelectionChanged = ::onSelectChange,
                    onEnterEdit = FragmentActionProvider(this, 0)
                )
            } else {
                VideoSetSelectAdapter(viewModel,null,null)
            }
            (binding.selectRv as RecyclerView).adapter = adapter
            (binding.backButton as ImageView).setDebouncedClick(DeleteConfirmAction(this, 0))
            (binding.deleteButton as TextView).setDebouncedClick(DeleteConfirmAction(this, 1))
            (binding.revertButton as TextView).setDebouncedClick(DeleteConfirmAction(this, 2))
            (binding.swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener(TaskDispatcher(4, this, setId))
            // The refresh listener above carries the same setId as this first load, which starts
            // right away and does nothing while viewModel is null.
            loadSetContent(setId)
        } else {
            CommonUtils.showCommonToast("无效的视频集合ID")
        }
    }


    /**
     * viewModel is resolved once, on first access. If no activity was attached then, it stays null
     * and every call returns without a request. Otherwise the method asks Models.cinemaModel for
     * the set's content with the fixed arguments 1 and 500, passing a listener made from this
     * fragment and SetListUpdater wrapped in a RecordsForwarder.
     */
    fun loadSetContent(setId: Int) {
        if (viewModel != null) {
            val onSuccess = createActionListener(this, SetListUpdater)
            Models.cinemaModel.loadVideoSetContent(
                setId,
                1,
                500,
                RecordsForwarder(onSuccess),
                ShowMessageAction
            )
        }
    }


    /**
     * The delete button is blue while any row is selected and grey otherwise.
     */
    private fun onSelectChange(hasSelection: Boolean) {
        (binding.deleteButton as TextView).setTextColor(Color.parseColor(if (hasSelection) "#3292F6" else "#B2AEB6"))
    }

    /**
     * Enters (true) or leaves (false) edit mode. Every call clears the selection and rebinds all
     * rows. The delete and revert buttons are visible only when isEmpty is true, matching editMode.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        ((binding.selectRv as RecyclerView).adapter as? VideoSetSelectAdapter)?.apply {
            editMode = isEmpty
            // Cleared before the rebind, so no row keeps a selection from the previous mode.
            selectedIds.clear()
            notifyDataSetChanged()
        }
        (binding.deleteButton as TextView).visibility = if (isEmpty) View.VISIBLE else View.GONE
        (binding.revertButton as TextView).visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
