/*
 * Shows a topic's moments in a list that can be pulled to refresh, inside a dialog whose title bar
 * resizes to fit the status bar. onCreate reads the topic title and header image URL from the
 * arguments. onCreateView builds the views and wires refresh, the load-more footer, moment item
 * callbacks and scroll handling. It then subscribes three view-model LiveData streams and requests
 * the first page. Every page request goes through loadTopicMoments, and rows reach the list only
 * through those observers, which live as long as the fragment's view.
 */
package com.aldavia.boba.home.moment

import com.drakeet.multitype.MultiTypeAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.recycler.SafeLinearLayoutManager
import app.family.message.ActionCallback
import app.feed.LoadMoreAdapter
import app.feed.MomentAdapter
import app.moment2.MomentParams
import app.pk.ViewClickListener
import app.room.dialog.CallbackAdapter
import app.room.dialog.CallbackAdapter2
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import app.ui.listener.MomentOperationBinder
import app.ui2.MomentViewModelProvider
import app.ui2.TopicMomentObserver
import app.ui2.TopicViewModelProvider
import moment.feed.LoadMoreItem
import moment.feed.MomentUserViewModel
import views.ViewFinder

/**
 * Dialog listing the moments of one topic; the topic title and the optional header image come from
 * the fragment arguments ("topicTitle", "titleBarBg").
 */
class TopicMomentDialogFragment : BaseDialogFragment() {

    /**
     * 话题标题
     */
    private var topicTitle: String = ""
    /**
     * Header image URL. When it is null or empty, onCreateView skips image loading and the header
     * ImageView keeps its layout default.
     */
    private var titleBarBg: String? = ""

    /**
     * Assigned in onCreateView, so the scroll listener and the observers must not run before the
     * view is created.
     */
    lateinit var binding: TopicMomentDialogBinding

    /** A Lazy field, read from Java as viewModel.getValue() (ActionCallback kind 3). */
    @JvmField
    val viewModel: Lazy<MomentUserViewModel> = lazy(TopicViewModelProvider(this))
    /**
     * Created fresh in each onCreateView and attached to the new RecyclerView, so it must not be
     * read before the view exists.
     */
    lateinit var recyclerAdapter: MultiTypeAdapter
    /**
     * Built on first use, which is the bindCallbacks call in onCreateView.
     */
    private val operationBinder by lazy {
        MomentOperationBinder(this, MomentViewModelProvider(this).invoke(), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields keep their initial empty strings, so the title shows blank
        // and no header image loads.
        arguments?.let { args ->
            topicTitle = args.getString("topicTitle", "") ?: ""
            titleBarBg = args.getString("titleBarBg", "")
        }
        Log.i(logTag, "topicTitle $topicTitle")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_topic_moment, container, false)
        // Each lookup fails at once with the missing view's resource name instead of leaving a
        // null for later code to trip on.
        val titleBarBack = ViewFinder.findChildViewById(R.id.title_bar_back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_back))
        val titleBarBg = ViewFinder.findChildViewById(R.id.title_bar_bg, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_bg))
        val titleBarHeader = ViewFinder.findChildViewById(R.id.title_bar_header, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_header))
        val titleBarTitle = ViewFinder.findChildViewById(R.id.title_bar_title, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_title))
        val recyclerView = ViewFinder.findChildViewById(R.id.topic_moment_recycle_view, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topic_moment_recycle_view))
        val refreshLayout = ViewFinder.findChildViewById(R.id.topic_moment_refresh_layout, view) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topic_moment_refresh_layout))
        val emptyLabel = ViewFinder.findChildViewById(R.id.tvEmptyTopicMomentList, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmptyTopicMomentList))
        // Only these views are stored. The back button, title and header are set up here and not
        // kept, and the cast requires the layout root to be a LinearLayout.
        binding = TopicMomentDialogBinding(
            view as LinearLayout,
            titleBarBg,
            recyclerView,
            refreshLayout,
            emptyLabel,
        )
        titleBarBack.setOnClickListener(ViewClickListener(this, 19))
        titleBarTitle.text = topicTitle
        // The title and back button are shifted down together by the status bar height so they sit
        // below it.
        val translateViews = arrayOf<View>(titleBarTitle, titleBarBack)
        val header = titleBarHeader
        // Base height and starting translations are read once, so repeated inset dispatches
        // recompute from them instead of accumulating.
        val paddingHeight = header.layoutParams?.height ?: 0
        val startValues = FloatArray(translateViews.size) { i -> translateViews[i].translationY }
        // Grow the header by the status bar inset and shift its content down accordingly.
        ViewCompat.setOnApplyWindowInsetsListener(header) { v, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.layoutParams?.let {
                // Only a fixed positive height is grown. MATCH_PARENT (-1), WRAP_CONTENT (-2) or
                // missing params give paddingHeight <= 0, so the height stays as is while the
                // children still shift. Example: paddingHeight 150 px with statusBarTop 72 gives a
                // height of 222.
                if (paddingHeight > 0) {
                    it.height = paddingHeight + statusBarTop
                    // Assigning the params back makes the view request a new layout so the new
                    // height takes effect.
                    v.layoutParams = it
                }
            }
            translateViews.forEachIndexed { index, child ->
                child.translationY = startValues[index] + statusBarTop
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // requestApplyInsets only reaches a view that is attached to a window, so a detached
        // header waits for its first attach.
        if (header.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(header)
        } else {
            header.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself so the request is made once, on the first attach
                    // only.
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }

        // Reads the URL field; the local ImageView declared above shares its name.
        val bgUrl = this.titleBarBg
        if (!bgUrl.isNullOrEmpty()) {
            // The image is decoded at a fixed 1000x300 size regardless of the view's measured
            // size.
            Glide.with(titleBarBg).load(bgUrl).override(1000, 300).into(titleBarBg)
        }
        // Pull-to-refresh always restarts from page 0 with no load-more row (CallbackAdapter2 kind 11).
        refreshLayout.setOnRefreshListener(CallbackAdapter2(this, 11))
        recyclerAdapter = MultiTypeAdapter()
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = SafeLinearLayoutManager(requireContext())
        val loadMoreViewBinder = LoadMoreAdapter(1, false)
        // CallbackAdapter kind 17 calls loadTopicMoments with the footer's load type.
        loadMoreViewBinder.listener = CallbackAdapter(this, 17)
        val momentAdapter = MomentAdapter(false)
        // Callbacks are bound before the binder is registered, so every row it creates already has
        // them.
        operationBinder.bindCallbacks(momentAdapter)
        recyclerAdapter.register(LoadMoreViewData::class.java, loadMoreViewBinder)
        recyclerAdapter.register(MomentItem::class.java, momentAdapter)
        // Preloads the next page when the last rows come into view (ActionCallback kind 3).
        recyclerView.addOnScrollListener(ActionCallback(this, 3))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The header background shows only while the list is at its top.
                binding.titleBarBg.isVisible = !recyclerView.canScrollVertically(-1)
            }
        })
        // First access creates the view model through TopicViewModelProvider.
        val model = viewModel.value
        // Mode 0: list with diff; mode 1: payload updates; mode 2: error text and end of refresh.
        model.attitudes.observe(viewLifecycleOwner, TopicMomentObserver(this, 0))
        model.items.observe(viewLifecycleOwner, TopicMomentObserver(this, 1))
        model.loading.observe(viewLifecycleOwner, TopicMomentObserver(this, 2))
        // The first page is requested with type 0 and no footer item, after the observers are in
        // place.
        loadTopicMoments(0, null)
        return binding.root
    }

    /**
     * Requests one page of the topic's moments; the list changes only through the observers set
     * up in onCreateView. A logged-out user is sent as an empty user id.
     */
    fun loadTopicMoments(type: Int, loadMoreItem: LoadMoreItem?) {
        val model = viewModel.value
        // The title read in onCreate is the only topic value passed with the request.
        val title = topicTitle
        Log.i(model.tag, "requestTopicMoment$type  $title")
        val userId = model.userModel.loggedUser?.userId ?: ""
        model.useCase.requestMoment(MomentParams(type, userId, null, title), loadMoreItem)
    }
}
