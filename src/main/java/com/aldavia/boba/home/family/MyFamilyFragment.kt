/*
 * Shows the current family's page as a pull-to-refresh list. It uses one MultiTypeAdapter in which
 * each of four row data classes is registered to its own item adapter. Rows come from
 * viewModel.combinedList, observed in initListener. Data is reloaded in onResume through
 * loadFamilyData and through the repository's loadFamilyInfo whenever the fragment becomes visible
 * again, a call that FamilyTabFragment also forwards. initView must run before setupRecyclerView,
 * because setupRecyclerView reads the lateinit binding.
 */
package com.aldavia.boba.home.family

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.RefreshListBinding
import app.adapter2.FamilyChannelAdapter
import app.adapter2.FamilyInfoAdapter
import app.adapter2.FamilyMemberListAdapter
import app.adapter2.TitleAdapter
import app.family.data.FamilyMemberListViewData
import app.family.data.TitleItemViewData
import app.family.ui.FamilyMemberEntryHandler
import app.family.ui.FamilyMemberNoOpAction
import app.family.ui.FamilyPartyClickHandler
import app.family.ui.MyFamilyViewModelLoader
import app.family2.FamilyMenuViewModelCore
import app.insets.SwitchingCallback
import app.webbridge.FamilyInfoClickListener
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.FamilyModel.FamilyInfoEx
import com.garlerix.model.FamilyModel.FamilyParty
import family.FamilyInfoSetter
import family.StringNoOp
import app.syvinex.callbacks.FragmentLiveDataObserver

class MyFamilyFragment : BaseFragment()  {

    lateinit var binding: RefreshListBinding
    /**
     * Created lazily through MyFamilyViewModelLoader on first access.
     */
    val viewModel: FamilyMenuViewModelCore by lazy(MyFamilyViewModelLoader(this))

    /**
     * One adapter per fragment instance. Its row types are registered in setupRecyclerView before
     * any list is observed.
     */
    val adapter = com.drakeet.multitype.MultiTypeAdapter()

    override fun getLayoutId() = R.layout.fragment_my_family

    override fun initView() {
        val view: View = getContentView()
        val familyRv = view.findViewById<RecyclerView?>(R.id.family_rv) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.family_rv)
        )
        // The content view itself is cast to SwipeRefreshLayout, so the layout's root must be one.
        val refreshLayout = view as SwipeRefreshLayout
        binding = RefreshListBinding(familyRv, refreshLayout)
        refreshLayout.setOnRefreshListener(SwitchingCallback(this, 13))
        setupRecyclerView()

    }

    override fun initListener() {
        viewModel.combinedList.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 17))
    }

    override fun initData() {
    }

    /**
     * Inside this with block, adapter means the RecyclerView's property, so the fragment's adapter
     * is reached through this@MyFamilyFragment.
     */
    private fun setupRecyclerView() = with(binding.recyclerView) {
        val listAdapter = this@MyFamilyFragment.adapter
        adapter = listAdapter
        layoutManager = LinearLayoutManager(requireContext())
        listAdapter.register(
            TitleItemViewData::class.java,
            TitleAdapter(FamilyMemberEntryHandler(this@MyFamilyFragment))
        )
        listAdapter.register(
            FamilyInfoEx::class.java,
            FamilyInfoAdapter(FamilyInfoClickListener(this@MyFamilyFragment, 23))
        )
        listAdapter.register(
            FamilyMemberListViewData::class.java,
            FamilyMemberListAdapter(FamilyMemberNoOpAction)
        )
        listAdapter.register(
            FamilyParty::class.java,
            FamilyChannelAdapter(FamilyPartyClickHandler(this@MyFamilyFragment))
        )
    }

    /**
     * Only the change to visible triggers a reload. It uses the repository's beingFamilyId and
     * hands the result to FamilyInfoSetter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.repository.apply {
                val beingInFamilyId = beingFamilyId
                familyModel.loadFamilyInfo(
                    beingInFamilyId,
                    FamilyInfoSetter(this),
                    StringNoOp.FOURTH
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a page opened off this list reloads the family
        // data.
        viewModel.loadFamilyData()
    }


}
