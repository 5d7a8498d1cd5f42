/*
 * Routes swipe refreshes, tab titling, window insets, banner taps and AppsFlyer deep links to one
 * target object, and each callback casts target to the type its branch expects. Refresh, inset and
 * tab callbacks pick their branch from kind, and an else branch catches every unlisted kind. The
 * banner and deep-link callbacks ignore kind. The two constructor fields are the only state, and a
 * target whose type doesn't match the chosen branch makes the cast throw.
 */
package app.insets

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat2.CallbackLambda
import app.contract.ContractManagementClickAction
import app.contract.ContractManagementLoadAction
import app.family.ui.FamilyBillIncomeUpdateAction
import app.core.createActionListener
import app.data.MiscUtils
import app.util.StringUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.TitleBar
import com.aldavia.boba.app.App
import com.aldavia.boba.home.chat.FansItemFragment
import com.aldavia.boba.home.chat.FriendItemFragment
import com.aldavia.boba.home.family.FamilyRankingFragment
import com.aldavia.boba.home.family.FamilyRoomBillRecordFragment
import com.aldavia.boba.home.family.FamilyRoomBillRecordMonthDialogFragment
import com.aldavia.boba.home.family.MyFamilyFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.aldavia.boba.room.CreatePkDialogFragment
import com.aldavia.boba.room.RoomRankingFragment
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.aldavia.boba.R
import com.zhpan.bannerview.BannerViewPager
import app.core.AppNavigator
import app.home2.BannerHolder
import app.util.toast.RankPageLauncher
import app.util.toast.showCommonToast
import tv.danmaku.android.log.BLog

// Shared callback; `kind` selects which target type and behaviour each callback uses.
class SwitchingCallback : SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy,
    OnApplyWindowInsetsListener, DeepLinkListener, BannerViewPager.OnPageClickListener {
    /**
     * Set once in the constructor. A kind that is unknown to a given callback falls into that
     * callback's else branch, so its target must match the type that branch casts to.
     */
    val kind: Int
    val target: Any?

    constructor(t: Any?, i: Int) {
        this.target = t
        this.kind = i
    }

    /**
     * Each branch reloads its own screen. Branches 12, 18 and the default stop the pull indicator
     * right away rather than when the load returns, and branch 15 finishes its refresh before the
     * load starts.
     */
    override fun onRefresh() {
        val tc = this.target
        when (this.kind) {
            7 -> (tc as FansItemFragment).refreshData()
            8 -> (tc as FriendItemFragment).loadList()
            // Nothing in this branch stops the refresh indicator; both callbacks given to
            // loadFamilyAllIncome are built on the same fragment.
            11 -> {
                val cb3 = tc as FamilyRoomBillRecordFragment
                val familyModel = Models.familyModel
                familyModel.loadFamilyAllIncome(
                    createActionListener(
                        cb3,
                        FamilyBillIncomeUpdateAction
                    ), CallbackLambda(
                        cb3,
                        7
                    )
                )
            }

            12 -> {
                val fragment = tc as FamilyRoomBillRecordMonthDialogFragment
                (fragment.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                fragment.pages.reloadAll()
            }

            13 -> {
                val imf = tc as MyFamilyFragment
                // The same reload the fragment runs on resume.
                imf.viewModel.loadFamilyData()
            }

            14 -> {
                val bcf = tc as BroadCasterFragment
                val bcf2 = bcf.viewModel
                val familyModelX = Models.familyModel
                // The loaded channels go through onChannelsLoaded, which also ends the refresh; a
                // failure only sets finishedLiveData and shows a toast.
                familyModelX.loadBroadCasterChannelList({ bcf2.onChannelsLoaded(it) }, {
                    bcf2.finishedLiveData.value = true
                    it.showCommonToast()
                })
            }

            15 -> {
                val activity = tc as MyOrdersDetailActivity
                // This screen's binding holds a SmartRefreshLayout rather than a SwipeRefreshLayout.
                activity.binding.smartRefreshLayout.finishRefresh()
                activity.loadOrderDetail()
            }

            // The loading layout is shown first, and the pull indicator is cleared straight after
            // the request is issued, so only the loading layout is still showing while the request
            // runs.
            18 -> {
                val cba = tc as ContractManagementActivity
                cba.binding.loadingLayout.visibility = View.VISIBLE
                val callback =
                    ContractManagementLoadAction(cba)
                val callback2 = ContractManagementClickAction(
                    cba,
                    4
                )
                val familyModelX = Models.familyModel
                familyModelX.requestAllContract(callback, callback2)
                cba.binding.refreshLayout.isRefreshing = false
            }

            else -> {
                val activity = tc as ContractOperationOfRequestActivity
                activity.loadData()
                activity.binding.swipeLayout.isRefreshing = false
            }
        }
    }

    /**
     * Kind 27: a tap on a banner of the hot list's banner block (target is its BannerHolder) follows
     * the banner's link: a room, a web page, the rankings, or a toast for an unknown link.
     */
    override fun onPageClick(clickedView: View, position: Int) {
        val holder = target as BannerHolder
        // The null-aware calls and getOrNull turn missing banner data, a missing item list or an
        // out-of-range position into a silent no-op.
        val banner = holder.bannerData?.items?.getOrNull(position) ?: return
        val context = clickedView.context
        when (banner.linkType) {
            MainModel.Banner.LinkType.ChannelId -> AppNavigator.joinRoom(context, banner.linkValue)
            MainModel.Banner.LinkType.WebUrl -> AppNavigator.openAgreement(context, banner.title, banner.linkValue)
            MainModel.Banner.LinkType.RankingsPage -> RankPageLauncher.openRankPage(context)
            else -> AppNavigator.showToast(context.getString(R.string.boba_unknown_link))
        }
    }

    /**
     * Kind 21 sets the title bar's top margin to the top inset for mask 129. Every other kind sets
     * the LinearLayout's bottom margin to the bottom inset for mask 2, with no offset added. Both
     * skip the update when the params are not margin params or the value is unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            21 -> {
                val tb = this.target as TitleBar
                val insetsCompat = insets
                val top = insetsCompat.getInsets(129).top
                val lp = tb.layoutParams as? ViewGroup.MarginLayoutParams
                if (lp != null && lp.topMargin != top) {
                    lp.topMargin = top
                    tb.layoutParams = lp
                }
                return insets
            }

            else -> {
                val bottomView = target as LinearLayout
                val bottom = insets.getInsets(2).bottom
                val bottomLp = bottomView.layoutParams as? ViewGroup.MarginLayoutParams
                if (bottomLp != null && bottomLp.bottomMargin != bottom) {
                    bottomLp.bottomMargin = bottom
                    bottomView.layoutParams = bottomLp
                }
                return insets
            }
        }
    }

    /**
     * Titles are looked up by tab position, so each adapter list needs an entry for every tab. For
     * kind 10, a null pagerAdapter makes the !! throw.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (this.kind) {
            10 -> {
                val fragment = this.target as FamilyRankingFragment
                tab.text = fragment.pagerAdapter!!.fragments[position] as CharSequence
            }

            25 -> {
                val createPk = this.target as CreatePkDialogFragment
                tab.text = createPk.fragmentStateAdapter.fragments[position] as CharSequence
            }

            else -> {
                val rankFragment = target as RoomRankingFragment
                tab.text = rankFragment.adapter.titles[position] as String
            }
        }
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        val res = result
        val app = this.target as App
        val deepLink = res.deepLink
        val sb = StringBuilder("onDeepLinking: ")
        val deepLinkStr = deepLink?.toString()
        // A missing deep link appends the text null to the log line.
        val msg = sb.append(deepLinkStr).toString()
        BLog.i("BobaAppsFlyer", msg)
        // These branches only log; the else covers every status other than found and not found.
        when (res.status) {
            DeepLinkResult.Status.FOUND -> {
                BLog.d("BobaAppsFlyer", "Deep link found")
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                BLog.d("BobaAppsFlyer", "Deep link not found")
            }
            else -> {
                val error = res.error
                val errorMsg = "There was an error getting Deep Link data: $error"
                BLog.i("BobaAppsFlyer", errorMsg)
            }
        }

        // The invite handling below runs whatever the status, so an error or a missing link still
        // reaches the save step with an empty new code.
        val deepLinkValue = res.deepLink?.deepLinkValue
        var newInvite = ""
        if (deepLinkValue != null && StringUtils.startsWith(deepLinkValue, "code_", false)) {
            newInvite = StringUtils.substringAfter(deepLinkValue, "code_", "")
        }

        // A stored value that is not a String becomes null through as? and is treated as no saved
        // code.
        val oldInvite = MiscUtils.getInviteCode(app, null) as? String

        val sb2 = StringBuilder("get invite code old=")
            .append(oldInvite)
            .append(" new=")
            .append(newInvite)
            .append(" original=")
        // The raw link value is logged next to both codes so that a code that fails the prefix
        // check can be traced.
        val deepLink2 = res.deepLink?.deepLinkValue
        val msg2 = sb2.append(deepLink2).toString()
        BLog.i("BobaAppsFlyer", msg2)

        // Only store a code when none has been saved yet; fall back to "1" when the link carries none.
        if (oldInvite == null || StringUtils.isBlank(oldInvite)) {
            if (!StringUtils.isBlank(newInvite)) {
                MiscUtils.saveInviteCode(app, newInvite)
            } else {
                MiscUtils.saveInviteCode(app, "1")
            }
        }
    }
}
