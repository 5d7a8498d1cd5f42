/*
 * Shows a user's detail tab as a four-column grid that holds game cards, gifts, an empty-gifts
 * placeholder and list items. onCreate reads userId from the arguments, and onCreateView inflates
 * the layout and wraps it in a UserDetailTabBinding. onViewCreated sets up the MultiTypeAdapter
 * and links the gift view model to the user view model's userData. It then observes the gift view
 * model's detail and asks the user view model to load userId only when detail is still null or
 * empty. Both view models are built lazily on first access to value.
 */
package com.aldavia.boba.user

import com.drakeet.multitype.MultiTypeAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.UserDetailTabBinding
import app.user.callbacks.CopyNicknameAction
import app.user.callbacks.GiftSpanSizeLookup
import app.user.callbacks.LazyViewModelProvider
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.data.AppUtil
import app.data.PresentEmpty
import app.ui.GridItemDecoration
import app.ui.holder.GameCardAdapter
import app.ui.holder.GiftAdapter
import app.ui.holder.PresentEmptyAdapter
import app.wallet.model.ItemModel
import myself.list.MyselfListAdapter
import app.syvinex.callbacks.FragmentLiveDataObserver
import galberen.ScopedViewModelW
import galberen.UserDetailViewModel
import views.ViewFinder

class UserDetailTabFragment : BaseFragment() {


    /**
     * Nothing is created until value is first read in onViewCreated; the ints 0 and 1 are the only
     * difference between the two provider calls.
     */
    private val giftViewModel = lazy(LazyViewModelProvider(this, 0))
    private val userViewModel = lazy(LazyViewModelProvider(this, 1))
    /**
     * Set only when arguments exist. Without them, the log line below throws
     * UninitializedPropertyAccessException, so the fragment must be given arguments.
     */
    private lateinit var userId: String
    /**
     * Public; assigned only in onViewCreated, and only after the online-config check passes.
     */
    lateinit var recycleViewAdapter: MultiTypeAdapter
    private lateinit var binding: UserDetailTabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "userId" key yields an empty string.
            userId = it.getString("userId", "")
        }
        Log.i(logTag, "userId $userId")

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_user_detail_tab, container, false)
        val presentRecyclerView =
            ViewFinder.findChildViewById(R.id.user_detail_present_rv, root) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        root.resources.getResourceName(R.id.user_detail_present_rv)
                )
        // Throws ClassCastException unless the layout root is a LinearLayout.
        val layout = root as LinearLayout
        binding = UserDetailTabBinding(layout, presentRecyclerView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an online config, no adapter, registrations or observers are set up, so the list
        // stays empty; nothing in this fragment retries.
        if (Models.mainModel.onlineConfig == null) return
        val itemOffset =
            requireContext().resources.getDimensionPixelOffset(R.dimen.user_item_padding)
        recycleViewAdapter = MultiTypeAdapter()
        // Each position's span size comes from GiftSpanSizeLookup against a total of 4 columns.
        // The item decoration below receives the same count.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        gridLayoutManager.spanSizeLookup = GiftSpanSizeLookup(this)
        binding.recyclerView.apply {
            adapter = recycleViewAdapter
            layoutManager = gridLayoutManager
            addItemDecoration( GridItemDecoration(
                itemOffset,
                4
            ))
        }

        // Each item class that can reach the adapter needs a binder registered here;
        // MultiTypeAdapter has no binder for any other class.
        recycleViewAdapter.register(
            AppUtil::class.java, GameCardAdapter(
                R.drawable.game_card_copy_icon, null, CopyNicknameAction(this)
            )
        )

        recycleViewAdapter.register(UserModel.GiftInfo::class.java, GiftAdapter(1, false))
        recycleViewAdapter.register(
            PresentEmpty::class.java,
            PresentEmptyAdapter(1, false)
        )
        recycleViewAdapter.register(ItemModel::class.java, MyselfListAdapter(null))

        (giftViewModel.value as UserDetailViewModel).bindSource((userViewModel.value as ScopedViewModelW).userData)
        (giftViewModel.value as UserDetailViewModel).detail.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver(this, 5)
        )

        // The observer is registered before this check, so the result of load reaches it. A detail
        // list that already has items is reused instead of loading userId again.
        if (((giftViewModel.value as UserDetailViewModel).detail.value as Collection<*>?).isNullOrEmpty()) {
            (userViewModel.value as ScopedViewModelW).load(userId)
        }

    }

}
