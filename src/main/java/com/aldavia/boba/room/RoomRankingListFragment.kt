/*
 * Shows one ranking list for the rankingsType taken from the arguments, above a header of ranking
 * value, level, avatar and nickname views. loadRankings2 asks Models.channelModel for rankings
 * only when a channel is current. RankingsMerger and ToastErrorCallback are built on the
 * fragment-scoped PairedLiveDataViewModel. Its primary LiveData fills the RecyclerView and its
 * secondary LiveData goes to SecondaryRankingObserver. The activity-scoped LiveDataViewModel's
 * detail is handled by RankingSearchHandler, and the view model is bound to this fragment before
 * the first load.
 */
package com.aldavia.boba.room

import com.drakeet.multitype.MultiTypeAdapter
import app.pk.create.RoomRankingAdapter
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewmodel.BindableViewModel
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import app.priletec.PairedLiveDataViewModel
import app.priletec.RankingsMerger
import app.priletec.ToastErrorCallback
import app.room2.RankingSearchHandler
import app.room2.RankingListCallback
import roomui.SecondaryRankingObserver
import app.pk.viewdata.RankingInfoViewData
import app.viewmodel.LiveDataViewModel

class RoomRankingListFragment : BaseFragment() {

    val adapter = MultiTypeAdapter()
    /**
     * Scoped to this fragment, so each ranking page keeps its own primary and secondary data.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PairedLiveDataViewModel::class.java)
    }

    /** The activity's shared tab view model, as RankingSearchHandler reaches it. */
    val tabViewModelDelegate = lazy {
        ViewModelProvider(requireActivity()).get(LiveDataViewModel::class.java)
    }
    private val tabViewModel by tabViewModelDelegate

    /**
     * Fallback used when the arguments lack rankingListType or hold something other than a
     * RankingsType.
     */
    var rankingsType = ChannelModel.RankingsType.RichDaily
    lateinit var binding: FragmentRoomRankingRecyclerViewBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_ranking_recycler_view
    }

    override fun handleArguments(arguments: Bundle) {
        // A missing key or a value of another type makes `as?` yield null, and the Elvis keeps the
        // current value, RichDaily by default.
        rankingsType = (arguments["rankingListType"]
                as? ChannelModel.RankingsType)
            ?: rankingsType
    }

    override fun initView() {
        val view = getRootView()
        val mySelfClickContainer = view.findViewById<ConstraintLayout>(R.id.my_ranking_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.my_ranking_container))
        val rankingValueContainer = view.findViewById<LinearLayout>(R.id.ranging_value_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ranging_value_container))
        val rankingNotInList = view.findViewById<TextView>(R.id.ranking_not_in_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ranking_not_in_list))
        val rankingValue = view.findViewById<TextView>(R.id.ranking_value)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ranking_value))
        val chargeLevel = view.findViewById<ChatTagView>(R.id.rich_charm_level)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rich_charm_level))
        val roomRankingRv = view.findViewById<RecyclerView>(R.id.room_ranking_rv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.room_ranking_rv))
        val emptyRankList = view.findViewById<TextView>(R.id.tvEmptyRankList)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmptyRankList))
        val avatar = view.findViewById<RoundImageView>(R.id.user_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.user_icon))
        val avatarBackground = view.findViewById<LabTextView>(R.id.user_icon_circle_bg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.user_icon_circle_bg))
        val nickName = view.findViewById<TextView>(R.id.user_nick_name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.user_nick_name))
        val userRankingInfo = view.findViewById<TextView>(R.id.user_ranking_info)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.user_ranking_info))

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        val myRankingContainer = view as ConstraintLayout
        // Arguments are positional, so their order must match the binding constructor's parameter
        // order.
        binding = FragmentRoomRankingRecyclerViewBinding(
            rankingValueContainer,
            rankingNotInList,
            rankingValue,
            chargeLevel,
            roomRankingRv,
            emptyRankList,
            avatar,
            nickName,
            userRankingInfo

        )

        // Only RankingInfoViewData is registered, so primaryLive must deliver those items for rows
        // to bind.
        adapter.register(RankingInfoViewData::class.java, RoomRankingAdapter(RankingListCallback(this, 0)))
        roomRankingRv.adapter = adapter
        roomRankingRv.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initListener() {
        viewModel.primaryLive.observe(
            viewLifecycleOwner,
            Observer<Any?> {
                // A value that is not a List, including null, clears the list. Null elements are
                // dropped, so [a, null, b] shows two rows.
                adapter.items = (it as? List<*>)?.filterNotNull().orEmpty()
                adapter.notifyDataSetChanged()
            }
        )
        // The secondary data does not touch the adapter; SecondaryRankingObserver receives it
        // together with this fragment.
        viewModel.secondaryLive.observe(
            viewLifecycleOwner,
            Observer<Any?>(SecondaryRankingObserver(this))

        )

        // Each change of the shared view model's detail goes to RankingSearchHandler, built with
        // this fragment.
        tabViewModel.detail.observe(
            viewLifecycleOwner,
            Observer(RankingSearchHandler(this))
        )

        // Bound after all three observers are attached, and before the first load.
        tabViewModel.bindToFragment(this)
        // Runs on every initListener call; with no current channel, nothing is requested and the
        // list stays empty.
        loadRankings2()
    }

    fun loadRankings2() {
        // Both callbacks are built with the fragment-scoped view model whose LiveData initListener
        // observes.
        viewModel.run {
            // With no current channel the load is skipped silently: there is no request and no
            // error toast.
            if (Models.channelModel.currentChannel != null) {
                Models.channelModel.loadRankings(
                    rankingsType,
                    RankingsMerger(viewModel),
                    ToastErrorCallback(viewModel)
                )
            }
        }
    }
}
