/*
 * A full-screen dialog that shows a video playlist in a RecyclerView under a header whose buttons
 * and title follow one of three operation styles, or none. Subclasses supply the data and the
 * actions through the abstract members. onCreateView inflates the layout and builds the adapter
 * and drag helper, onActivityCreated wires the header clicks and then calls initData, and the
 * subclass pushes rows back with refreshAdapter and toggles the loading overlay. The nested
 * adapter turns swipes, drags, taps and long presses into the callbacks it was built with, and
 * those map onto the fragment's abstract methods. A long press enters edit mode and cancel leaves
 * it, and each switch updates both the header style and the adapter's state.
 */
package com.aldavia.boba.room.tv.PlayList

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.base.log.AppLogger
import com.aldavia.boba.room.tv.AppendVideoDialogFragment
import com.aldavia.boba.room.tv.other.DurationFormatter
import com.aldavia.boba.room.tv.other.EditItem
import com.aldavia.boba.room.tv.other.ItemTouchMoverCallBack
import com.aldavia.boba.room.tv.other.ItemTouchMoverHelperCallback
import com.aldavia.boba.utils.view.loadImage
import com.aldavia.boba.utils.view.setClick
import com.garlerix.model.CinemaModel
import com.garlerix.model.Models
import java.util.Collections
import kotlin.math.abs

abstract class BaseVideoPlayListDialogFragment : DialogFragment() {
    /**
     * Picks the header layout: AppendEntrance shows the append button, Edit shows delete and
     * cancel, ConfirmAppend shows the bottom action bar, and null hides all of them.
     */
    enum class OperationButtonStyle { AppendEntrance, Edit, ConfirmAppend, }

    /**
     * Built in onCreateView; until then it is null, so the adapter's drag requests are silently
     * dropped.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Root view kept from onCreateView; most methods below do nothing while it is null.
     */
    private var mView: View? = null
    /**
     * Id-to-view cache filled by getCachedView and emptied in onDestroyView, so views from a
     * destroyed layout are not handed out again.
     */
    private val cachedViews by lazy { mutableMapOf<Int, View>() }
    /**
     * Receives either the rows ticked in edit mode via the delete button, or a single row via the
     * swipe-revealed delete icon.
     */
    abstract fun deleteVideos(videos: List<CinemaModel.VideoItem>)
    /**
     * Invoked when the bottom action bar (operation_play_layout) is clicked.
     */
    abstract fun finishEdit()
    /**
     * Called at the end of onActivityCreated, after the header listeners are wired.
     */
    abstract fun initData()

    abstract fun changeStateStarVideo(videoId: Int, star: Boolean)
    abstract fun clickVideoItem(id: Int)
    /**
     * Default header style; exitEditMode returns the header to it.
     */
    abstract val operateStyle: OperationButtonStyle?
    abstract fun onSwapMove(fromPosition: Int, toPosition: Int)
    /**
     * Called once the drag has ended, with the id of the row now following the moved one, or 0
     * when it ended last.
     */
    abstract fun swapVideo(targetVideoId: Int, startPosition: Int, targetPosition: Int)


    /**
     * Style the header currently shows; change it only through setCurrentOperateStyle so the
     * header is redrawn.
     */
    private var currentOperateStyle: OperationButtonStyle?=operateStyle
    /**
     * Adapts the list-based deleteVideos to the single-row callback the adapter expects.
     */
    private fun deleteVideo(video: CinemaModel.VideoItem) {
        deleteVideos(listOf(video))
    }

    /**
     * Restores the subclass's default header and makes the adapter clear its selection flags and
     * hide the edit controls.
     */
    private fun exitEditMode() {
        this.mView?.let {
            setCurrentOperateStyle(operateStyle)
            (it.findViewById<RecyclerView>(R.id.play_list).adapter as? PlayListItemAdapter)?.exitEditMode()
        }
    }

    /**
     * Reached from the adapter's long-press callback; switches the header to Edit and shows the
     * per-row edit controls.
     */
    private fun joinEditMode() {
        mView?.let {
            setCurrentOperateStyle(OperationButtonStyle.Edit)
            (it.findViewById<RecyclerView>(R.id.play_list).adapter as? PlayListItemAdapter)?.joinEditMode()
        }
    }

    /**
     * Rebinds every row, because each row reads the playing id straight from the live data in
     * initView to place its "playing" marker.
     */
    private fun onPlayingIdChanged(mView: View, playingId: Int?) {
        mView.findViewById<RecyclerView>(R.id.play_list).adapter?.notifyDataSetChanged()
    }

    /**
     * Setting a click listener makes the loading overlay clickable, so touches on it are consumed
     * instead of reaching the list underneath.
     */
    private fun ignoreClick(v: View) {

    }

    /**
     * Shows or hides the header actions for currentOperateStyle, and writes the row count into the
     * title. The count is the adapter's list size, or 0 when no PlayListItemAdapter is attached.
     */
    private fun refreshOperateView() {
        mView?.let { view ->
            val count = (view.findViewById<RecyclerView>(R.id.play_list).adapter as? PlayListItemAdapter)?.data?.size ?: 0
            // With three rows, AppendEntrance, Edit and null put "(3)" into the title, while
            // ConfirmAppend drops it from the title and puts the count on the action bar label
            // instead.
            when (currentOperateStyle) {
                OperationButtonStyle.AppendEntrance -> {
                    view.findViewById<TextView>(R.id.play_list_append).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.edit_delete).visibility = View.GONE
                    view.findViewById<TextView>(R.id.edit_cancel).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.operation_play_layout).visibility = View.GONE
                    view.findViewById<TextView>(R.id.title).text = "播放列表($count)"
                }
                OperationButtonStyle.Edit -> {
                    view.findViewById<TextView>(R.id.play_list_append).visibility = View.GONE
                    view.findViewById<TextView>(R.id.edit_delete).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.edit_cancel).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.operation_play_layout).visibility = View.GONE
                    view.findViewById<TextView>(R.id.title).text = "播放列表($count)"
                }
                OperationButtonStyle.ConfirmAppend -> {
                    view.findViewById<TextView>(R.id.play_list_append).visibility = View.GONE
                    view.findViewById<TextView>(R.id.edit_delete).visibility = View.GONE
                    view.findViewById<TextView>(R.id.edit_cancel).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.operation_play_layout).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.title).text = "播放列表"
                    // ConfirmAppend also restyles the bar: white label text, a rounded background
                    // and a play icon.
                    view.findViewById<TextView>(R.id.video_list_count_text).setTextColor(Color.parseColor("#FFFFFF"))
                    view.findViewById<TextView>(R.id.video_list_count_text).text = "添加($count)"
                    view.findViewById<LinearLayout>(R.id.operation_play_layout).setBackgroundResource(R.drawable.shape_ad7dff_radius_20dp)
                    view.findViewById<ImageView>(R.id.video_list_count_icon).setImageResource(R.drawable.video_list_play_icon)
                }
                null -> {
                    view.findViewById<TextView>(R.id.play_list_append).visibility = View.GONE
                    view.findViewById<TextView>(R.id.edit_delete).visibility = View.GONE
                    view.findViewById<TextView>(R.id.edit_cancel).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.operation_play_layout).visibility = View.GONE
                    view.findViewById<TextView>(R.id.title).text = "播放列表($count)"
                }
            }
        }
    }

    /**
     * Keeps the stored style and the drawn header in step.
     */
    private fun setCurrentOperateStyle(style: OperationButtonStyle?) {
        currentOperateStyle = style
        refreshOperateView()
    }

    /**
     * Shows the overlay that covers the list while data loads; cancelLoading hides it again.
     */
    fun showLoading() {
        mView?.findViewById<LinearLayout>(R.id.progressbar_layout)?.visibility = View.VISIBLE
    }

    fun cancelLoading() {
        mView?.findViewById<LinearLayout>(R.id.progressbar_layout)?.visibility = View.GONE
    }

    /**
     * Wraps each video in an unselected EditItem, so any earlier selection is dropped, then
     * redraws the header to update the count.
     */
    fun refreshAdapter(items: List<CinemaModel.VideoItem>) {
        mView?.apply {
            (findViewById<RecyclerView>(R.id.play_list).adapter as? PlayListItemAdapter)?.refreshViewData(items.map { EditItem(false, it) })
            refreshOperateView()
        }
    }

    /**
     * Rebinds all rows without replacing the data.
     */
    fun refreshRecyclerView() {
        mView?.let {
            (it.findViewById<RecyclerView>(R.id.play_list).adapter)?.notifyDataSetChanged()
        }
    }

    /**
     * Drops the dialog's title bar, then gives the window a transparent background and full-screen
     * size.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Header listeners need the inflated view, so this step runs only when onCreateView
        // produced one.
        mView?.let {
            it.findViewById<TextView>(R.id.edit_cancel).setClick { exitEditMode() }
            it.findViewById<View>(R.id.back).setClick { dismiss() }
            it.findViewById<ConstraintLayout>(R.id.title_container).setClick { dismiss() }
            // Opens the append dialog on the parent's fragment manager and then closes this one.
            it.findViewById<TextView>(R.id.play_list_append).setClick {
                AppendVideoDialogFragment().show(parentFragmentManager, AppendVideoDialogFragment::class.java.name)
                dismiss()
            }
            // Gathers the ticked rows; with nothing ticked, the click has no effect.
            it.findViewById<TextView>(R.id.edit_delete).setClick { _ ->
                val adapter = it.findViewById<RecyclerView>(R.id.play_list).adapter as? PlayListItemAdapter
                val selectedVideos = adapter?.data?.filter { item -> item.isSelected }?.map { item -> item.video }.orEmpty()
                if (selectedVideos.isNotEmpty()) {
                    deleteVideos(selectedVideos)
                }
            }
            it.findViewById<LinearLayout>(R.id.operation_play_layout).setClick { finishEdit() }
        }
        // Lets the subclass start loading only once every listener is in place.
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_video_play_list, container)
        mView?.apply {
            // A vertical linear list; the anonymous subclass adds no behaviour.
            findViewById<RecyclerView>(R.id.play_list).layoutManager = object : LinearLayoutManager(context) {}
            // Manager status is read once here, so the row gestures are fixed for the adapter's
            // lifetime. The lambdas route a long press to joinEditMode and a drag request to the
            // touch helper.
            findViewById<RecyclerView>(R.id.play_list).adapter = PlayListItemAdapter(Models.cinemaModel.isManager, { joinEditMode() }, { itemTouchHelper?.startDrag(it) }, ::clickVideoItem, ::changeStateStarVideo, ::swapVideo, ::onSwapMove, ::deleteVideo)
            findViewById<LinearLayout>(R.id.progressbar_layout).setOnClickListener(::ignoreClick)
            // The cast holds because PlayListItemAdapter implements ItemTouchMoverCallBack, which
            // lets the helper's callback drive onItemMove and onSwaped.
            itemTouchHelper = ItemTouchHelper(ItemTouchMoverHelperCallback((findViewById<RecyclerView>(R.id.play_list).adapter as ItemTouchMoverCallBack)))
            itemTouchHelper?.attachToRecyclerView(findViewById(R.id.play_list))
            // Tied to this fragment's lifecycle, so updates stop once it is destroyed.
            Models.cinemaModel.playingIdLiveData.observe(this@BaseVideoPlayListDialogFragment) {
                onPlayingIdChanged(this, it)
            }
        }
        return mView
    }

    /**
     * Holds the rows as EditItem (selection flag plus video) and turns touches into the callbacks
     * passed in. Swipe-to-delete, tap and long press are installed only for managers.
     */
    class PlayListItemAdapter(
        private val isManager: Boolean,
        private val joinEditModeCallback: () -> Unit,
        val startDrag: (RecyclerView.ViewHolder) -> Unit,
        val clickVideo: (videoId: Int) -> Unit,
        val changeStateStarVideo: (videoId: Int, star: Boolean) -> Unit,
        val onSwapVideo: (targetVideoId: Int, startPosition: Int, targetPosition: Int) -> Unit,
        val onSwapMove: (fromPosition: Int, toPosition: Int) -> Unit,
        val onDeleteVideo: (video: CinemaModel.VideoItem) -> Unit
    ) : RecyclerView.Adapter<PlayListItemAdapter.PlayListItemItemViewHolder>(), ItemTouchMoverCallBack {
        /**
         * Looks up each child view once per holder so rebinding avoids repeated searches.
         */
        class PlayListItemItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val videoIcon: ImageView = itemView.findViewById(R.id.video_icon)
            private val videoTitle: TextView = itemView.findViewById(R.id.video_name)
            private val videoUploaderName: TextView = itemView.findViewById(R.id.video_uploader_name)
            private val videoFavoriteState: ImageView = itemView.findViewById(R.id.video_favorite_state)
            private val videoIconBottomInfo: TextView = itemView.findViewById(R.id.video_icon_bottom_info)
            private val videoStateLayout: LinearLayout = itemView.findViewById(R.id.video_state_layout)
            private val videoSelectIcon: ImageView = itemView.findViewById(R.id.video_select_icon)
            private val videoSelectText: TextView = itemView.findViewById(R.id.video_select_text)
            /**
             * Binds one video: the cover, title, uploader, star icon, the badge on the cover, and
             * a status line with colours that depend on the review status.
             */
            fun initView(video: CinemaModel.VideoItem) {
                // A failing image load is only logged, and the text fields below are still bound.
                try {
                    videoIcon.loadImage(video.coverUrl)
                } catch (e: Exception) {
                    AppLogger.log("loadImage " + e)
                }
                videoTitle.text = video.name
                videoUploaderName.text = "上传者：${video.nickname}"
                videoFavoriteState.setImageResource(if (video.collectState == CinemaModel.VideoItem.CollectState.STAR) {
                    R.drawable.video_star_state
                } else {
                    R.drawable.video_unstar_state
                })
                // Grey is the default; only AUDITED switches to the darker title and bluish
                // description colours.
                var titleColor = Color.parseColor("#C1C1C1")
                var descColor = Color.parseColor("#C1C1C1")
                var desc: CharSequence = ""
                // Hidden unless this row turns out to be the one playing.
                videoSelectIcon.visibility = View.GONE
                // All three of type, status and collectState must be present; if any is null the
                // row shows a fixed fallback message instead.
                if (!(video.type == null || video.status == null || video.collectState == null)) {
                    when (video.type!!) {
                        // A set shows its video count on the cover; a single video shows its
                        // formatted duration, or hides the badge when there is none.
                        CinemaModel.VideoItem.ItemType.SET -> {
                            videoIconBottomInfo.text = "${video.count}视频"
                            videoIconBottomInfo.visibility = View.VISIBLE
                        }
                        CinemaModel.VideoItem.ItemType.SINGLE -> {
                            if (video.duration == null) {
                                videoIconBottomInfo.text = ""
                                videoIconBottomInfo.visibility = View.GONE
                            } else {
                                videoIconBottomInfo.text = DurationFormatter.format(video.duration!!)
                                videoIconBottomInfo.visibility = View.VISIBLE
                            }
                        }
                    }
                    when (video.status) {
                        CinemaModel.VideoItem.Status.AUDITING -> {
                            desc = itemView.resources.getString(R.string.video_status_auditing)
                        }
                        CinemaModel.VideoItem.Status.AUDITED -> {
                            titleColor = Color.parseColor("#333333")
                            descColor = Color.parseColor("#B3BED2")
                            // The playing id comes from the live data itself, which is why
                            // onPlayingIdChanged only needs to rebind.
                            if (Models.cinemaModel.playingIdLiveData.value == video.videoId) {
                                desc = "播放中"
                                videoSelectIcon.visibility = View.VISIBLE
                            }
                        }
                        CinemaModel.VideoItem.Status.REJECTION -> {
                            desc = itemView.resources.getString(R.string.video_status_rejection)
                        }
                        CinemaModel.VideoItem.Status.LOSE -> {
                            desc = itemView.resources.getString(R.string.video_status_lose)
                        }
                    }

                } else {
                    desc = "该版本不支持或数据缺失"
                }
                // An audited video that is not playing leaves desc empty, so its status row is
                // hidden.
                if (desc.isNotEmpty()) {
                    videoStateLayout.visibility = View.VISIBLE
                    videoSelectText.text = desc
                } else {
                    videoStateLayout.visibility = View.GONE
                }
                videoTitle.setTextColor(titleColor)
                videoUploaderName.setTextColor(descColor)
            }
        }

        /**
         * True once a horizontal swipe passes the threshold; while it is set, a long press does
         * not enter edit mode.
         */
        var itemScolling: Boolean = false
        /**
         * Replaced as a whole by refreshViewData; selection flags are changed in place.
         */
        var data: MutableList<EditItem> = mutableListOf()
        /**
         * When true, rows show the drag handle and select box instead of the star, and swiping is
         * off.
         */
        private var inEditMode: Boolean = false

        /**
         * Swipe offset in pixels, clamped to between 0 and the delete icon's width.
         */
        private var scollX: Float = 0f
        /**
         * X of the last ACTION_DOWN, the base point for each move.
         */
        private var viewX = 0f
        /**
         * Row left swiped open, or -1 when none is open.
         */
        private var scollPosition = -1

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Rows are recycled, so each bind scrolls the content back to 0 to keep a revealed delete
         * icon from showing on another video.
         */
        override fun onBindViewHolder(holder: PlayListItemItemViewHolder, position: Int) {
            holder.initView(data[position].video)
            holder.itemView.findViewById<LinearLayout>(R.id.item_layout).scrollTo(0, 0)
            if (inEditMode) {
                holder.itemView.findViewById<ImageView>(R.id.edit_operation).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.video_edit_select).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.video_favorite_state).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.video_edit_select).setImageResource(if (data[position].isSelected) R.drawable.video_edit_select_on else R.drawable.video_edit_select_off)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.edit_operation).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.video_edit_select).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.video_favorite_state).visibility = View.VISIBLE
            }
            // The line count is known only after layout, so this waits for lineCount > 0, removes
            // itself, and then centres a one-line title or left-aligns a longer one.
            holder.itemView.findViewById<TextView>(R.id.video_name).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val textView = holder.itemView.findViewById<TextView>(R.id.video_name)
                    val lineCount = textView.lineCount
                    if (lineCount > 0) {
                        @Suppress("DEPRECATION") textView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        if (lineCount != 1) {
                            textView.gravity = Gravity.LEFT
                        } else {
                            textView.gravity = Gravity.CENTER
                        }
                    }
                }
            })
            // Pressing the handle starts a drag at once; returning false leaves the event to other
            // handlers.
            holder.itemView.findViewById<ImageView>(R.id.edit_operation).setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startDrag(holder)
                }
                v.performClick()
                return@setOnTouchListener false
            }
            // Clears the swipe state before reporting, so no row is treated as open once the list
            // changes.
            holder.itemView.findViewById<ImageView>(R.id.delete).setClick {
                scollX = 0f
                scollPosition = -1
                onDeleteVideo(data[position].video)
            }
            // Passes true when the video is UNSTAR, asking for a star; for STAR, or a null state,
            // it passes false.
            holder.itemView.findViewById<ImageView>(R.id.video_favorite_state).setClick { changeStateStarVideo(data[position].video.videoId, data[position].video.collectState == CinemaModel.VideoItem.CollectState.UNSTAR) }
            // Only managers get swipe, tap and long-press handling on the row itself.
            if (isManager) {
                // A long press only enters edit mode while no item is being swiped
                val longPressAction = {
                    if (!itemScolling) {
                        joinEditModeCallback()
                    }
                }
                // Reads the holder's current position when the tap happens; -1 (no position) is
                // not in data.indices and is ignored.
                val tapAction = {
                    val itemPosition = holder.adapterPosition
                    if (itemPosition in data.indices) {
                        // In edit mode a tap toggles the row's selection and redraws just that
                        // row; otherwise it opens the video.
                        if (inEditMode) {
                            data[itemPosition].isSelected = !data[itemPosition].isSelected
                            notifyItemChanged(itemPosition)
                        } else {
                            clickVideo(data[itemPosition].video.videoId)
                        }
                    }
                }
                // Turns the raw touch stream into single taps and long presses.
                val gestureDetector = GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        tapAction()
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {
                        longPressAction()
                    }
                })
                // Swipe tracking runs only outside edit mode; the gesture detector sees every
                // event either way.
                holder.itemView.setOnTouchListener { v, event ->
                    if (!inEditMode) {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                viewX = event.x
                                //防止多开
                                if (scollX != 0f && scollPosition != position) {
                                    scollX = 0f
                                    scollPosition = -1
                                    notifyDataSetChanged()
                                }
                            }
                            MotionEvent.ACTION_MOVE -> {
                                // Each move adds a tenth of the distance from the down point: down
                                // at x=300 and a move to x=100 adds (300-100)/10 = 20. Swiping
                                // left gives positive values, which scroll the content left and
                                // reveal the delete icon.
                                scollX += (viewX - event.x) / 10
                                // An offset past 20 counts as a swipe.
                                if (abs(scollX) > 20) itemScolling = true
                                if (itemScolling) {
                                    // Keeps the offset within 0 to the delete icon's width, so the
                                    // row never opens further than the icon.
                                    if (scollX > holder.itemView.findViewById<ImageView>(R.id.delete).width) {
                                        scollX = holder.itemView.findViewById<ImageView>(R.id.delete).width.toFloat()
                                    } else if (scollX < 0) {
                                        scollX = 0f
                                    }
                                    holder.itemView.findViewById<LinearLayout>(R.id.item_layout).scrollTo(scollX.toInt(), 0)
                                }
                            }
                            MotionEvent.ACTION_UP -> {
                                if (itemScolling) {
                                    // Snaps on release: with an icon 120 wide, an offset of 70
                                    // (over 60) snaps open to 120 and records the row, while 50
                                    // snaps back to 0.
                                    if (scollX > holder.itemView.findViewById<ImageView>(R.id.delete).width / 2) {
                                        scollPosition = position
                                        scollX = holder.itemView.findViewById<ImageView>(R.id.delete).width.toFloat()
                                    } else {
                                        scollPosition = -1
                                        scollX = 0f
                                    }
                                    holder.itemView.findViewById<LinearLayout>(R.id.item_layout).scrollTo(scollX.toInt(), 0)
                                    itemScolling = false
                                } else {
                                    // A touch without a swipe leaves nothing open.
                                    scollPosition = -1
                                    scollX = 0f
                                }
                            }
                            else -> {
                                // Any other action, such as cancel, closes the row and resets all
                                // swipe state.
                                itemScolling = false
                                holder.itemView.findViewById<LinearLayout>(R.id.item_layout).scrollTo(0, 0)
                                scollPosition = -1
                                scollX = 0f
                            }
                        }
                    }
                    v.performClick()
                    // The detector's result decides whether the touch is consumed.
                    return@setOnTouchListener gestureDetector.onTouchEvent(event)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListItemItemViewHolder {
            return PlayListItemItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_play_list_videos_item, parent, false))
        }

        /**
         * A negative target is refused. A swap outside the list throws; the exception is logged
         * and false is returned so the helper stops moving the row.
         */
        override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            if (toPosition < 0) return false
            return try {
                Collections.swap(data, fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
                onSwapMove(fromPosition, toPosition)
                true
            } catch (e: Exception) {
                AppLogger.log("onItemMove $fromPosition $toPosition  ${data.size} $e")
                false
            }
        }

        override fun onItemRemove(position: Int): Boolean {

            return true
        }

        /**
         * Copies the incoming list, so later swaps and selection changes never touch the caller's
         * list, then redraws every row.
         */
        fun refreshViewData(newViewData: List<EditItem>) {
            data = newViewData.toMutableList()
            notifyDataSetChanged()
        }

        /**
         * Reports the id of the row after the final position: with five rows, ending at 2 sends
         * row 3's id, ending at 4 (the last) sends 0. Negative positions or an end beyond the list
         * send nothing.
         */
        override fun onSwaped(startPosition: Int, endPosition: Int) {
            if (startPosition >= 0 && endPosition >= 0 && endPosition < data.size) {
                onSwapVideo(
                    if (endPosition == data.lastIndex) {
                        0
                    } else {
                        data[endPosition + 1].video.videoId
                    }, startPosition, endPosition
                )
            }
        }

        /**
         * Clears every selection flag in place, then rebuilds the list and redraws the rows
         * without edit controls.
         */
        fun exitEditMode() {
            inEditMode = false
            refreshViewData(data.map {
                it.isSelected = false
                it
            })
            notifyDataSetChanged()
        }

        /**
         * Only the flag changes; the rebind shows the drag handle and select box on every row.
         */
        fun joinEditMode() {
            inEditMode = true
            notifyDataSetChanged()
        }
    }

    fun clearCachedViews(){
        cachedViews.clear()
    }

    /**
     * Searches the fragment's current view on a miss and caches only hits, so a missing id is
     * looked up again each call and null is returned before a view exists.
     */
    fun getCachedView(id:Int):View?{
        var view=cachedViews[id]
        if (view==null){
            view=this.view?.findViewById(id)
            if (view!=null){
                cachedViews[id]=view
            }
        }
        return view
    }

    /**
     * The cached views belong to the layout being destroyed, so they are dropped with it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
