/*
 * Shows a user's profile header and received gifts in a four-column grid. userId comes from the
 * arguments or saved state and falls back to an empty string. The inflated root must itself be a
 * RecyclerView. onViewCreated sets up the grid and item delegates, and links the two view models.
 * It then starts two loads on Models.userModel whose callbacks feed those view models and this
 * fragment.
 */
package com.aldavia.boba.user

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ForwardingAdapter
import app.user.callbacks.GiftAdapter
import app.user.callbacks.GiftSpanSizeLookup2
import app.user.callbacks.ProfileDataConsumer
import app.user.callbacks.ProfileViewModelFactory
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.data.PresentEmpty
import app.data.UserInfoBasic
import app.ui.holder.PresentEmptyAdapter
import app.ui.holder.UserInfoDelegate
import com.drakeet.multitype.MultiTypeAdapter
import app.listener.FunctionObserver
import galberen.GiftCountCallback
import galberen.UserDetailViewModel
import galberen.UserGiftViewModel
import viewmodel.ReceivedGiftsCallback
import viewmodel.ReceivedGiftsFailure

class UserProfileAndGiftTabFragment : BaseFragment() {
    private lateinit var binding: ForwardingAdapter
    /**
     * Both view models come from the same factory; only the integer selector differs between them.
     */
    private val giftViewModel: UserDetailViewModel by lazy(ProfileViewModelFactory(this, 0))
    private val profileViewModel: UserGiftViewModel by lazy(ProfileViewModelFactory(this, 1))
    lateinit var adapter: MultiTypeAdapter
    /**
     * Defaults to an empty string rather than null, and the same string is passed to both loads.
     */
    private var userId: String = ""

    override fun handleArguments(arguments: Bundle) {
        userId = arguments.getString("userId", "")
        Log.i(logTag, "userId $userId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_user_profile_gift_tab, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a RecyclerView; otherwise this cast throws ClassCastException.
        val rootView = view as RecyclerView
        // binding.target is the RecyclerView that later receives the adapter and layout manager.
        binding = ForwardingAdapter(rootView, rootView, 1)
        return rootView

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("userId", userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Models.mainModel.onlineConfig == null) {
            return
        }
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("userId", "")
        }
        adapter = MultiTypeAdapter()
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)

        // Per-item span sizes within the 4-column grid come from GiftSpanSizeLookup2, which is
        // given this fragment.
        gridLayoutManager.spanSizeLookup = GiftSpanSizeLookup2(this)

        binding.target.adapter = adapter
        binding.target.layoutManager = gridLayoutManager
        adapter.register(UserInfoBasic::class.java, UserInfoDelegate(this.childFragmentManager))
        adapter.register(UserModel.GiftInfo::class.java, GiftAdapter(1, false))
        adapter.register(PresentEmpty::class.java, PresentEmptyAdapter(1, false))
        // The source is bound before detail is observed and before either load starts, so no
        // result arrives unlinked.
        giftViewModel.bindSource(profileViewModel.source)
        giftViewModel.detail.observe(viewLifecycleOwner, FunctionObserver(ProfileDataConsumer(this, 0), 7))

        // Received gifts go to profileViewModel through ReceivedGiftsCallback; errors go to
        // ReceivedGiftsFailure.
        Models.userModel.loadReceivedGiftsOfNew(
            userId, 1, 1000, ReceivedGiftsCallback(profileViewModel), ReceivedGiftsFailure
        )
        // The gift count goes to giftViewModel; the last callback is a consumer bound to this
        // fragment.
        Models.userModel.loadCountGift(
            userId, GiftCountCallback(giftViewModel), ProfileDataConsumer(this, 1)
        )
    }

}
