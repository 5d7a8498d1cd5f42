/*
 * Builds the signed-in user's detail tab as a four-column grid in which one MultiTypeAdapter picks
 * a row binder by each item's class. initView sets up the grid and the class-to-binder
 * registrations. initListener wires three view models from the hosting activity into the items
 * list of the shared WalletViewModel, then asks for a wallet refresh and a user data load. Items
 * and error messages reach the screen through MyDetailObserver instances tied to the view
 * lifecycle.
 */
package com.aldavia.boba.home.mine

import com.drakeet.multitype.MultiTypeAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MyDetailTabBinding
import app.boba.callbacks.MetalInfoDetailClickHandler
import app.boba.callbacks.MyDetailObserver
import app.boba.callbacks.MyDetailSpanSizeLookup
import app.boba.callbacks.MyDetailTabCallback
import app.boba.callbacks.ShowEmptyGameCardDialogFunction
import app.boba.callbacks.ShowGameCardDialogFunction
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.data.AppUtil
import app.data.MiscUtils
import app.data.PresentEmpty
import app.data.SignatureItem
import app.data.UserMedalItem
import app.wallet.vm.DiamondsViewModel
import app.ui.holder.FamilyBinder
import app.ui.holder.GameCardAdapter
import app.ui.holder.GiftAdapter
import app.ui.holder.MedalAdapterDelegate
import app.ui.holder.PresentEmptyAdapter
import app.ui.holder.SignatureAdapter
import myself.list.MyselfListAdapter
import app.wallet.model.ItemModel
import ranking.FunctionObserver
import app.ui.GridItemDecoration
import app.wallet.vm.ItemsRefreshHandler
import galberen.ScopedViewModelW
import app.wallet.vm.WalletListLoadedHandler
import app.wallet.vm.WalletLoadedHandler
import app.wallet.vm.WalletViewModel

class MyDetailTabFragment : BaseFragment() {
    private lateinit var binding: MyDetailTabBinding
    /**
     * Holds every row type of the tab; each class added to the list needs a matching register call
     * in initView.
     */
    lateinit var mySelfViewAdapter: MultiTypeAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_detail_tab
    }

    override fun initView() {
        // The layout root itself is cast to RecyclerView, so fragment_my_detail_tab must have a
        // RecyclerView as its root or this cast throws.
        binding = MyDetailTabBinding(getRootView() as RecyclerView)
        val spacingInPixels =
            requireContext().resources.getDimensionPixelOffset(R.dimen.user_item_padding)
        mySelfViewAdapter = MultiTypeAdapter()
        // Four columns; MyDetailSpanSizeLookup decides how many of the four each position spans,
        // so a full-width row returns 4 and a single cell returns 1.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = MyDetailSpanSizeLookup(this)
        binding.recyclerView.apply {
            adapter = mySelfViewAdapter
            this.layoutManager = layoutManager
            // The decoration gets the same column count as the layout manager so its spacing lines
            // up with the grid.
            addItemDecoration(GridItemDecoration(spacingInPixels, 4))
        }
        // MultiTypeAdapter picks the binder by the runtime class of each list item, so this class
        // must not be registered twice.
        mySelfViewAdapter.register(
            AppUtil::class.java,
            GameCardAdapter(
                R.drawable.game_card_edit_icon,
                ShowEmptyGameCardDialogFunction(this),
                ShowGameCardDialogFunction(this)
            )
        )
        mySelfViewAdapter.register(
            UserMedalItem::class.java,
            MedalAdapterDelegate(MetalInfoDetailClickHandler(this))
        )
        mySelfViewAdapter.register(
            SignatureItem::class.java,
            SignatureAdapter(MyDetailTabCallback(this,1))
        )
        MyDetailTabCallback(this, 2)
        mySelfViewAdapter.register(MiscUtils::class.java, FamilyBinder(1, false))
        mySelfViewAdapter.register(UserModel.GiftInfo::class.java, GiftAdapter(1, false))
        mySelfViewAdapter.register(PresentEmpty::class.java, PresentEmptyAdapter(1, false))
        mySelfViewAdapter.register(ItemModel::class.java, MyselfListAdapter(MyDetailTabCallback(this,3)))
    }

    /**
     * All three view models come from the activity's ViewModelProvider, so they outlive this
     * fragment's view and are the same instances for anything else in that activity.
     */
    private val userInfoViewModel: DiamondsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DiamondsViewModel::class.java)
    }
    private val giftViewModel: ScopedViewModelW by lazy {
        ViewModelProvider(requireActivity()).get(ScopedViewModelW::class.java)
    }
    val combinedViewModel: WalletViewModel by lazy {
        ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
    }

    override fun initListener() {
        // Merge the wallet, gift and medal sources into the combined list only once
        val combined = combinedViewModel
        val walletView = userInfoViewModel.walletView
        val userData = giftViewModel.userData
        // The combined model outlives the view, but initListener runs again when the view is
        // re-created. MediatorLiveData rejects a source that is already added with a different
        // observer, and each pass builds new FunctionObserver instances.
        if (!combined.initialized) {
            combined.initialized = true
            combined.walletLiveData = walletView
            combined.labelsLiveData = userData
            val items = combined.items
            // The wallet and user data sources may be null and are added only when present; the
            // owned medals source below is always added.
            if (walletView != null) {
                items.addSource(walletView, FunctionObserver(5, WalletLoadedHandler(combined)))
            }
            if (userData != null) {
                items.addSource(userData, FunctionObserver(5, WalletListLoadedHandler(combined)))
            }
            items.addSource(
                Models.userModel.ownMetalsLiveData,
                FunctionObserver(5, ItemsRefreshHandler(combined))
            )
        }
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // re-created view does not get duplicate deliveries.
        combinedViewModel.items.observe(viewLifecycleOwner, MyDetailObserver(this, 0))
        combinedViewModel.errorMessage.observe(
            viewLifecycleOwner,
            MyDetailObserver(this,1)
        )
        // Without a logged user the observers stay attached but no refresh or load is started.
        val currentUser = Models.userModel.loggedUser ?: return
        // These requests update the sources added above, which feeds new values into
        // combined.items.
        userInfoViewModel.refreshWallet()
        giftViewModel.load(currentUser.userId)
    }
}
