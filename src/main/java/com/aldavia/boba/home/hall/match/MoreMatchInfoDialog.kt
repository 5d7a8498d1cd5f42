/*
 * Full-screen dialog that lists more match choices in a four-column grid. onCreateView checks that
 * the layout has its close button, loading text, list and title, and builds a ListPageBinding from
 * them. onViewCreated registers title and item row types, sets up the grid and asks the main model
 * for the list, which MatchListUpdater applies through the binding. onActivityCreated runs after
 * onViewCreated; it styles the window and starts loading the channel name bank.
 */
package com.aldavia.boba.home.hall.match

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListPageBinding
import app.chat2.CallbackLambda
import app.adapter3.MatchListUpdater
import app.adapter3.MatchItemAdapter
import app.adapter3.MatchItemClickAction
import app.adapter3.MatchItemViewData
import app.adapter3.MatchTitleAdapter
import app.adapter3.MatchTitleViewData
import app.adapter3.GridSpanLookup
import app.adapter3.WeakCallbacks
import app.core.createActionListener
import com.drakeet.multitype.MultiTypeAdapter
import app.holder.ActionLambda
import app.invite.GenericClickListener
import views.ViewFinder
import com.aldavia.boba.R
import com.garlerix.model.Models

class MoreMatchInfoDialog : DialogFragment() {
    lateinit var binding: ListPageBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Because it starts here, this request goes out after requestMoreMatchList; its result
        // goes to CallbackLambda code 26.
        Models.channelModel.loadChannelNameBank(CallbackLambda(this, 26), WeakCallbacks.messageSink)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature must run before the window content is set, which the dialog gets once this view is made
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val root = inflater.inflate(R.layout.fragment_more_match_select, container, false)
        // id tracks the view being checked, so the exception names the first missing one; the
        // title view only has to exist and is not stored.
        var id = R.id.close_bt
        val closeButton = ViewFinder.findChildViewById(id, root) as ImageView?
        if (closeButton != null) {
            id = R.id.loading
            val loading = ViewFinder.findChildViewById(id, root) as TextView?
            if (loading != null) {
                id = R.id.recycler_view
                val recyclerView = ViewFinder.findChildViewById(id, root) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.title_bar_name
                    if ((ViewFinder.findChildViewById(id, root) as TextView?) != null) {
                        val layout = root as FrameLayout
                        binding = ListPageBinding(layout, closeButton, loading, recyclerView)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each item is bound by the adapter registered for its class: MatchTitleViewData for
        // headings, and MatchItemViewData for choices, whose clicks go through
        // MatchItemClickAction.
        val adapter = MultiTypeAdapter()
        adapter.register(MatchTitleViewData::class.java, MatchTitleAdapter(1, false))
        adapter.register(
            MatchItemViewData::class.java,
            MatchItemAdapter(createActionListener(this, MatchItemClickAction.instance))
        )

        binding.recyclerView.adapter = adapter
        val gridLayoutManager = GridLayoutManager(context, 4)
        // GridSpanLookup reads the binding to decide how many of the 4 spans each position takes.
        gridLayoutManager.spanSizeLookup = GridSpanLookup(binding)
        binding.recyclerView.layoutManager = gridLayoutManager

        // backButton is the close_bt view passed second to ListPageBinding; GenericClickListener
        // code 24 handles its click.
        binding.backButton.setOnClickListener(GenericClickListener(this, 24))
        // Adapter and layout manager are set before this request, so the list exists when
        // MatchListUpdater fills it; failures go to ActionLambda code 3.
        Models.mainModel.requestMoreMatchList(createActionListener(this, MatchListUpdater(binding)),
            createActionListener(this, ActionLambda(binding, 3))
        )
    }
}
