/*
 * Full-screen dialog for editing a list of favourites or of uploads, chosen by an integer
 * argument. onCreate maps that argument to editType, and onCreateView inflates the layout and
 * stores its views in the SlotHolder fields a to g. onViewCreated then builds the adapter for the
 * type, wires the buttons and attaches the ItemTouchHelper last. The adapters report back through
 * startLoading, endLoading and refreshSelState, which show or hide the progress overlay and redraw
 * the selection title and button colours. Other classes reach the same methods through
 * updateSelectedCount and the companion.
 */
package com.aldavia.boba.room.tv

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import app.zenretix.EditType
import app.zenretix.FavoritesAdapter
import app.zenretix.FavoritesEditAdapter
import app.zenretix.FavoritesEditClickListener
import app.zenretix.FavoritesState
import app.zenretix.SelectAllToggle
import app.zenretix.SortRequest
import app.zenretix.UploadAdapter
import views.ViewFinder
import com.aldavia.boba.R
import app.cinema.list.ItemTouchCallback
import app.cinema.list.ListOwner

class MyZenreTixEditFragment : DialogFragment() {

    /**
     * Stays null when there are no arguments or the stored value is neither 1 nor 2. onViewCreated
     * then shows a toast and closes the dialog.
     */
    var editType: EditType? = null
    /**
     * Created last in onViewCreated and read by the adapters' startDrag callbacks.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Scoped to the activity, so this dialog shares one FavoritesState with other fragments of
     * that activity.
     */
    val viewModel: FavoritesState by lazy {
        ViewModelProvider(requireActivity())[FavoritesState::class.java]
    }

    /**
     * Filled in onCreateView. Field a is the back button, b the tab line, c the count title, d the
     * delete button, e the select-all button, f the progress overlay and g the list.
     */
    lateinit var binding: SlotHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val type = bundle.getInt("EditTypeKeyId")
            // getInt returns 0 for a missing key, which falls into the else branch.
            editType = when (type) {
                1 -> EditType.Favorites
                2 -> EditType.MyUpload
                else -> null
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A transparent background and MATCH_PARENT in both directions let the layout cover the
        // whole screen instead of sitting in a framed dialog.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestFeature must run before the window content is set, which the dialog gets once this view is made
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.fragment_video_favorites_edit, container, false)
        var id = R.id.edit_mode_back
        val editModeBack = ViewFinder.findChildViewById(id, view) as ImageView?
        if (editModeBack != null) {
            id = R.id.edit_mode_count_title
            val editModeCountTitle = ViewFinder.findChildViewById(id, view) as TextView?
            if (editModeCountTitle != null) {
                id = R.id.edit_mode_delete_selected
                val editModeDeleteSelected = ViewFinder.findChildViewById(id, view) as TextView?
                if (editModeDeleteSelected != null) {
                    id = R.id.edit_mode_select_all
                    val editModeSelectAll = ViewFinder.findChildViewById(id, view) as TextView?
                    if (editModeSelectAll != null) {
                        id = R.id.guideline
                        // The guideline, loading bar and tab bar are checked for presence only and
                        // are not stored in the holder.
                        if ((ViewFinder.findChildViewById(id, view) as Guideline?) != null) {
                            id = R.id.loading
                            if ((ViewFinder.findChildViewById(id, view) as ProgressBar?) != null) {
                                id = R.id.progressbar_layout
                                val progressbarLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
                                if (progressbarLayout != null) {
                                    id = R.id.tab_bar_edit_mode_layout
                                    if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                                        id = R.id.tab_line
                                        val tabLine: View? = ViewFinder.findChildViewById(id, view)
                                        if (tabLine != null) {
                                            id = R.id.video_favorite_content
                                            val videoFavoriteContent =
                                                ViewFinder.findChildViewById(id, view) as RecyclerView?
                                            if (videoFavoriteContent != null) {
                                                // The cast requires the layout root to be a
                                                // ConstraintLayout, otherwise a ClassCastException
                                                // is thrown here.
                                                val root = view as ConstraintLayout
                                                val holder = SlotHolder()
                                                holder.a = editModeBack
                                                holder.c = editModeCountTitle
                                                holder.d = editModeDeleteSelected
                                                holder.e = editModeSelectAll
                                                holder.f = progressbarLayout
                                                holder.b = tabLine
                                                holder.g = videoFavoriteContent
                                                binding = holder
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID looked up, which is the first one not found.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.f as LinearLayout).setOnClickListener { }
        (binding.a as ImageView).setDebouncedClick { dismissAllowingStateLoss() }

        // With no type no adapter is built, so the method stops here before anything that reads
        // the adapter or attaches the touch helper.
        if (editType == null) {
            CommonUtils.showCommonToast("未知页面类型")
            dismiss()
            return
        }

        val list = binding.g as RecyclerView
        list.adapter = when (editType) {
            // Both adapters get the same callbacks but the sort request's mode (0 favourites, 1
            // uploads). startDrag reads itemTouchHelper at call time.
            // That helper is assigned at the end of this method, so a drag before then does
            // nothing.
            EditType.Favorites -> FavoritesAdapter(
                viewModel,
                startDrag = { itemTouchHelper?.startDrag(it) },
                requestSort = SortRequest(this@MyZenreTixEditFragment, 0),
                startLoading = ::startLoading,
                endLoading = ::endLoading,
                updateSelStatus = ::refreshSelState
            )

            EditType.MyUpload -> UploadAdapter(
                viewModel,
                startDrag = { itemTouchHelper?.startDrag(it) },
                requestSort = SortRequest(this@MyZenreTixEditFragment, 1),
                startLoading = ::startLoading,
                endLoading = ::endLoading,
                updateSelStatus = ::refreshSelState
            )

            // Needed to make the when exhaustive, because editType is a mutable property and is
            // not smart-cast to non-null by the check above.
            null -> null
        }

        (list.adapter as? FavoritesEditAdapter)?.pages?.reloadAll()

        (binding.e as TextView).setDebouncedClick(SelectAllToggle(binding))
        (binding.d as TextView).setDebouncedClick(FavoritesEditClickListener(binding, this@MyZenreTixEditFragment))
        // Draws the starting state: the title with a count of zero and the delete button grey and
        // not clickable.
        refreshSelState(0)

        itemTouchHelper =
            ItemTouchHelper(ItemTouchCallback(list.adapter as ListOwner)).also {
                it.attachToRecyclerView(list)
            }

    }

    /**
     * The overlay got an empty click listener in onViewCreated. That makes it clickable, so while
     * it is visible it takes the taps that would otherwise reach the list underneath.
     */
    private fun startLoading() {
        (binding.f as LinearLayout).isVisible = true
    }

    private fun endLoading() {
        (binding.f as LinearLayout).isVisible = false
    }

    /**
     * Called by the adapters whenever the selected count changes, and once with 0 at setup. For
     * example, a count of 3 makes the delete button clickable and blue, while 0 makes it
     * unclickable and grey. The select-all colour follows the adapter's selectionMode, not the
     * count, and stays unchanged when the list has no FavoritesEditAdapter.
     */
    private fun refreshSelState(count: Int) {
        (binding.c as TextView).text = "已选择${count}项"
        
        // 获取adapter并判断模式
        val adapter = (binding.g as RecyclerView).adapter as? FavoritesEditAdapter
        
        // 当且仅当选择模式时，按钮文本为蓝色
        if (adapter != null) {
            val selectBtnColor = if (adapter.selectionMode) {
                Color.parseColor("#3292F6")  // 选择模式 → 蓝色
            } else {
                Color.parseColor("#B2AEB6")  // 非选择模式 → 灰色
            }
            (binding.e as TextView).setTextColor(selectBtnColor)
        }
        
        // 删除按钮：选择数量非0 → 蓝色（可点），否则 → 灰色（禁用）
        val isDeleteEnabled = count != 0
        val deleteSelected = binding.d as TextView
        deleteSelected.isClickable = isDeleteEnabled
        // The colour is read back from the isClickable value just set, so text colour and
        // clickability always agree.
        val deleteTextColor = if (deleteSelected.isClickable) Color.parseColor("#3292F6") else Color.parseColor("#B2AEB6")
        deleteSelected.setTextColor(deleteTextColor)
    }

    /** Resets the selection title and delete button to count selected items, as the bulk remove handlers do. */
    fun updateSelectedCount(count: Int) = refreshSelState(count)

    companion object {
        /** Covers the list with the loading bar while a bulk action or a sort request runs. */
        fun showProgress(fragment: MyZenreTixEditFragment) = fragment.startLoading()

        // Counterpart of showProgress, hiding the overlay again when the work ends.
        fun hideProgress(fragment: MyZenreTixEditFragment) = fragment.endLoading()
    }
}
