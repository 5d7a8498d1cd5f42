/*
 * Builds the family ranking page: a refreshable root holding a header with the user's own family,
 * a tab strip and a ViewPager2 of ranking pages. initView looks up every required view and builds
 * two bindings. It then connects refresh, the pager adapter and the tabs. initListener observes
 * role, family info and status data and starts a family info load. onResume pushes two values into
 * familyViewModel.itemsLiveData each time. onDestroyView reads binding, so it depends on initView
 * having assigned it.
 */
package com.aldavia.boba.home.family

import app.webbridge.FamilyInfoClickListener
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.common.MultiSwipeRefreshLayout
import com.aldavia.boba.framework.res.widget.CircleImageView
import familybinding.FamilyRankingBinding
import app.dispatch2.TaskDispatcher
import family.FamilyInfoSetter
import family.StringNoOp
import app.family.ui.FamilyRankingObserver
import app.family.ui.FamilyRankingViewModelInit
import app.insets.SwitchingCallback
import app.family2.FamilyMenuViewModelCore
import ranking.PagerFragmentAdapter
import views.ViewFinder
import app.viewmodel.LiveDataViewModel

class FamilyRankingFragment : BaseFragment() {

    /**
     * Created in initView and also set as the pager's adapter; onDestroyView clears only the
     * pager's reference, so the fragment still holds this one.
     */
    var pagerAdapter: PagerFragmentAdapter? = null

    /**
     * Assigned near the end of initView; reading it earlier, including from onDestroyView, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FamilyRankingBinding

    val rankingViewModel: FamilyMenuViewModelCore by lazy(FamilyRankingViewModelInit(this))

    val familyViewModel: LiveDataViewModel by lazy(FamilyInfoClickListener(this, 20))

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_list
    }

    override fun onDestroyView() {
        (binding.focusView as ViewPager2).adapter = null
        super.onDestroyView()
    }

    override fun initView() {
        val view = getContentView()
        // The root must be a MultiSwipeRefreshLayout, or this cast throws ClassCastException
        // before any lookup.
        val refreshLayout = view as MultiSwipeRefreshLayout
        // id tracks the latest lookup in the page root so the final throw names whichever outer
        // view was missing.
        var id = R.id.family_tab_layout
        val tabLayout = ViewFinder.findChildViewById(id, view) as TabLayout?
        if (tabLayout != null) {
            id = R.id.family_view_pager
            val viewPager = ViewFinder.findChildViewById(id, view) as ViewPager2?
            if (viewPager != null) {
                id = R.id.head_title
                val headTitle = ViewFinder.findChildViewById(id, view) as TextView?
                if (headTitle != null) {
                    /**
                     * my family info
                     */
                    id = R.id.my_family_info
                    // Kept uncast because it serves only as the parent for the five header lookups
                    // below, which search inside it, not the whole page.
                    val myFamilyInfo = ViewFinder.findChildViewById(id, view)
                    if (myFamilyInfo != null) {
                        // infoId is kept apart from id so the header throw names the missing
                        // child; if family_name is absent, infoId holds R.id.family_name when
                        // control reaches that throw.
                        var infoId = R.id.family_declaration
                        val declaration = ViewFinder.findChildViewById(infoId, myFamilyInfo) as TextView?
                        if (declaration != null) {
                            infoId = R.id.family_icon
                            val familyIcon = ViewFinder.findChildViewById(infoId, myFamilyInfo) as CircleImageView?
                            if (familyIcon != null) {
                                infoId = R.id.family_id
                                val familyIdView = ViewFinder.findChildViewById(infoId, myFamilyInfo) as TextView?
                                if (familyIdView != null) {
                                    infoId = R.id.family_name
                                    val familyName = ViewFinder.findChildViewById(infoId, myFamilyInfo) as TextView?
                                    if (familyName != null) {
                                        infoId = R.id.family_ranking
                                        val familyRanking = ViewFinder.findChildViewById(infoId, myFamilyInfo) as LabTextView?
                                        if (familyRanking != null) {
                                            // The header root must be a ConstraintLayout, or this
                                            // cast throws ClassCastException.
                                            myFamilyInfo as ConstraintLayout
                                            // This binding wraps only the header views. The one
                                            // built below wraps the whole page and holds this one
                                            // as infoBinding.
                                            val myFamilyInfoBinding = FamilyRankingBinding(
                                                declaration,
                                                familyIcon,
                                                familyIdView,
                                                familyName,
                                                familyRanking,
                                            )
                                            // Unlike the header children, the container is
                                            // searched for in the page root, so its failure uses
                                            // id and the page's resources.
                                            id = R.id.my_family_info_container
                                            val container = ViewFinder.findChildViewById(id, view) as FrameLayout?
                                            if (container != null) {
                                                /**
                                                 * binding
                                                 */
                                                val binding = FamilyRankingBinding()
                                                binding.root = refreshLayout
                                                binding.focusView = viewPager
                                                binding.headerView = headTitle
                                                binding.infoBinding = myFamilyInfoBinding
                                                binding.containerView = container
                                                // Only now does the property become usable;
                                                // everything below and onDestroyView rely on this
                                                // assignment.
                                                this.binding = binding

                                                /**
                                                 * refresh
                                                 */
                                                refreshLayout.setOnRefreshListener(TaskDispatcher(13, this, binding))
                                                refreshLayout.setSwipeableChildren(R.id.family_view_pager)

                                                /**
                                                 * pager
                                                 */
                                                this.pagerAdapter = PagerFragmentAdapter(this)

                                                /**
                                                 * adapter
                                                 */
                                                viewPager.adapter = this.pagerAdapter

                                                /**
                                                 * tab mediator
                                                 */
                                                TabLayoutMediator(
                                                    tabLayout,
                                                    viewPager,
                                                    SwitchingCallback(this, 10)
                                                ).attach()
                                                return
                                            }
                                            // Reached only when all five header children were
                                            // found but my_family_info_container was not.
                                            throw NullPointerException(
                                                "Missing required view with ID: " + view.resources.getResourceName(id)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when the header exists but one of its five children is missing.
                        throw NullPointerException(
                            "Missing required view with ID: " + myFamilyInfo.resources.getResourceName(infoId)
                        )
                    }
                }
            }
        }
        // Reached when the tab layout, the pager, the head title or the header itself is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so both updates repeat each time the page comes back to the
        // foreground.
        familyViewModel.itemsLiveData.value = 0
        // value= updates at once on the main thread, while postValue is applied later on the main
        // thread, so observers see 0 first and then 1.
        familyViewModel.itemsLiveData.postValue(1)
    }

    override fun initListener() {
        // observers
        rankingViewModel.roleLiveData.observe(viewLifecycleOwner, FamilyRankingObserver(this, 0))
        rankingViewModel.familyInfoLiveData.observe(
            viewLifecycleOwner,
            FamilyRankingObserver(this, 1)
        )
        // rankingViewModel's observers are attached before it is bound; familyViewModel follows
        // the same order below.
        rankingViewModel.bindToFragment(this)
        familyViewModel.statusLiveData.observe(
            viewLifecycleOwner,
            FamilyRankingObserver(this, 2)
        )
        familyViewModel.bindToFragment(this)

        // load family info
        rankingViewModel.apply {
            // The result goes to FamilyInfoSetter built on the same repository. This load starts
            // from initListener, not onResume, so unlike the itemsLiveData updates it does not
            // repeat when the page comes back.
            repository.familyModel.loadFamilyInfo(
                repository.beingFamilyId,
                FamilyInfoSetter(repository),
                StringNoOp.FOURTH
            )
        }
    }
}
