package com.aldavia.boba.home.moment

import com.drakeet.multitype.MultiTypeAdapter as MultiItemAdapter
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import databinding.TopicMomentDialogBinding
import image.ImageLoader
import app.feed.LoadMoreAdapter
import app.feed.MomentAdapter
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import app.ui.listener.MomentOperationBinder
import request.TopicMomentRequest
import moment.feed.LoadMoreItem
import topic.TopicMomentViewModel
import views.ViewFinder as ViewLookup

/**
 * Dialog listing the moments of one topic; the topic title and the optional header image come from
 * the fragment arguments.
 */
class TopicMomentDialogFragment : BaseDialogFragment() {

    /**
     * 话题标题
     */
    private lateinit var topicTitle: String
    private var titleBarBg: String? = ""

    lateinit var binding: TopicMomentDialogBinding
    private val viewModel by lazy { ViewModelProvider(this)[TopicMomentViewModel::class.java] }
    lateinit var recyclerAdapter: MultiItemAdapter
    private val momentLoader by lazy { ViewModelProvider(requireActivity())[MomentUserViewModel::class.java] }
    private val itemDecorations by lazy { MomentOperationBinder(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be supplied: topicTitle is lateinit and only assigned here, so the log
        // below throws without them.
        arguments?.let { args ->
            topicTitle = args.getString("topicTitle", "")
            titleBarBg = args.getString("titleBarBg", "")
        }
        Log.i(logTag, "topicTitle $topicTitle")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_topic_moment, container, false)
        val titleBarBack = ViewLookup.findChildViewById(R.id.title_bar_back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_back))
        // This local ImageView shadows the titleBarBg field; the field holds the image URL string.
        val titleBarBg = ViewLookup.findChildViewById(R.id.title_bar_bg, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_bg))
        val titleBarHeader = ViewLookup.findChildViewById(R.id.title_bar_header, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_header))
        val titleBarTitle = ViewLookup.findChildViewById(R.id.title_bar_title, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_title))
        val recyclerView = ViewLookup.findChildViewById(R.id.topic_moment_recycle_view, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topic_moment_recycle_view))
        val refreshLayout = ViewLookup.findChildViewById(R.id.topic_moment_refresh_layout, view) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topic_moment_refresh_layout))
        val emptyLabel = ViewLookup.findChildViewById(R.id.tvEmptyTopicMomentList, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmptyTopicMomentList))
        binding = TopicMomentDialogBinding(
            view as LinearLayout,
            titleBarBg,
            recyclerView,
            refreshLayout,
            emptyLabel,
        )
        titleBarBack.setOnClickListener { dismiss() }
        titleBarTitle.text = topicTitle
        val translateViews = arrayOf<View>(titleBarTitle, titleBarBack)
        val header = titleBarHeader
        // Base height is read once, so repeated inset dispatches recompute from it instead of
        // accumulating. For example, a 56px header with a 24px status bar stays 80px on every
        // pass.
        val paddingHeight = header.layoutParams?.height ?: 0
        // Starting translations are captured once for the same reason: each pass sets start plus
        // inset, never adding to an earlier shift.
        val startValues = FloatArray(translateViews.size) { i -> translateViews[i].translationY }
        // Grow the header by the status bar inset and shift its content down accordingly
        ViewCompat.setOnApplyWindowInsetsListener(header) { v, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // With no layout params, the height stays unchanged but the content is still shifted.
            v.layoutParams?.let {
                it.height = paddingHeight + statusBarTop
                v.layoutParams = it
            }
            translateViews.forEachIndexed { index, child ->
                child.translationY = startValues[index] + statusBarTop
            }
            // Insets are returned unconsumed, so other views still receive them.
            insets
        }
        // Inset requests only dispatch to an attached view; otherwise the request waits for
        // attach. The listener removes itself, so it fires once.
        if (header.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(header)
        } else {
            header.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }

        // The field is read through "this" to get the URL string, not the shadowing ImageView.
        if (!this.titleBarBg.isNullOrEmpty()) {
            ImageLoader.load(this.titleBarBg ?: "", binding.titleBarBg, 1000, 300)
        }
        // Pull-to-refresh always restarts from page 0 with no load-more row.
        refreshLayout.setOnRefreshListener {
            loadTopicMoments(0, null)
        }
        // The local and the field refer to the same adapter instance.
        val recyclerAdapter = MultiItemAdapter().also {
            this.recyclerAdapter = it
        }
        recyclerView.adapter = recyclerAdapter
        val loadMoreViewBinder = LoadMoreAdapter(1, false).apply {
            this.listener = { item: LoadMoreItem ->
                loadTopicMoments(item.pageNo, item)
            }
        }
        val momentAdapter = MomentAdapter(false).also {
            itemDecorations.bindCallbacks(it)
        }
        this.recyclerAdapter
            .register(LoadMoreViewData::class.java, loadMoreViewBinder)
        this.recyclerAdapter
            .register(MomentItem::class.java, momentAdapter)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The header background shows only while the list is at its top, when it cannot
                // scroll further up.
                binding.titleBarBg.isVisible = !recyclerView.canScrollVertically(-1)
            }
        })
        viewModel.attitudes.observe(viewLifecycleOwner) { map ->
            momentLoader.submitAttitudes(map)
        }
        // Rows before the load-more row are replaced by the new list, and the load-more row and
        // anything after it are kept. For example, [m1, m2, more] plus [m1..m4] gives [m1..m4,
        // more]. With no load-more row, the whole list is replaced.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            val items = this.recyclerAdapter.items.toMutableList()
            val moreDataIndex = items.indexOfFirst { it is LoadMoreViewData }
            if (moreDataIndex >= 0) {
                if (!this.recyclerAdapter.isEmpty() && moreDataIndex < this.recyclerAdapter.items.size) {
                    items.subList(0, moreDataIndex).clear()
                }
                items.addAll(0, list)
            } else {
                items.clear()
                items.addAll(0, list)
            }
            this.recyclerAdapter.updateItems(items)
        }
        // Any loading emission stops the refresh spinner, whatever its value.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.topicMomentRefreshLayout.isRefreshing = false
        }
        // The first page loads on every view creation, including when the view is recreated.
        loadTopicMoments(0, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns nothing; the list changes only through the viewModel observers set up in
     * onCreateView.
     */
    fun loadTopicMoments(page: Int, loadMoreItem: LoadMoreItem?) {
        val model = viewModel
        val title = topicTitle
        Log.i(model.tag, "requestTopicMoment$page  $title")
        // A logged-out user is sent as an empty user id.
        val userId = model.userModel.loggedUser?.userId ?: ""
        val request = TopicMomentRequest(page, userId, null, title)
        model.repository.requestTopicMoments(request, loadMoreItem)
    }
}
