/*
 * Implements several listener, scorer and function interfaces in one class. A constructor stores a
 * target object and a kind number, and each interface method casts target to the type that method
 * needs. The constructor used therefore decides which methods can work: apply needs a function,
 * mapPosition a PlayerState, score a b_2, updateRefreshRate a RefreshState. invoke branches on
 * kind and acts on its argument using target.
 */
package app.insets

import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.arch.core.util.Function
import androidx.media3.common.Metadata
import androidx.media3.common.b_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.broadcaster.ChannelListCallback
import app.broadcaster.ViewModelCallback
import app.chat2.CallbackLambda
import app.compat2.ModelEvent
import app.compat2.ModelListListener
import app.content.ContentGroup
import app.contract.ContractManagementClickAction
import app.contract.ContractManagementLoadAction
import app.display.RefreshState
import app.dispatch3.EventTime
import app.dispatch3.ModelSink
import app.dispatch3.ModelSinkState
import app.family.FamilyIncomeAction
import app.core.createActionListener
import app.player.PlayerListener
import app.player.PlayerState
import app.data.MiscUtils
import app.scoring.ModelScorer
import app.scoring.ModelState
import app.scoring.Utils
import app.util.StringUtils
import app.util.Consumer
import app.util.LogUtil
import app.util.Objects2
import app.viewtree.WindowInsetsCompat
import app.viewtree.WindowInsetsListener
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
import tv.danmaku.android.log.BLog

/**
 * The library roles that stood in SwitchingCallback (media model sinks and scorers, a player
 * position mapper, a frame release helper's refresh rate, a function adapter), moved here: nothing in
 * the program takes them up and their types are not in it, so this file stays out of the build.
 */
class SwitchingCallbackLibraryRoles : Consumer, SwipeRefreshLayout.OnRefreshListener, ModelScorer,
    TabLayoutMediator.TabConfigurationStrategy, Function<Any?, Any?>, WindowInsetsListener, DeepLinkListener,
    PlayerListener, BannerViewPager.OnPageClickListener {
    /**
     * Picks the invoke branch: 0 to 4 have their own branches, and any other value, such as 5 or
     * 17 from the first two constructors, falls to the else branch.
     */
    val kind: Int
    /**
     * Cast to a different type by each method, so calling a method on an instance built for
     * another role throws ClassCastException.
     */
    val target: Any?


    constructor(function: (Any?) -> Any?) {
        // Only this constructor stores a function, which is what apply needs.
        this.target = function
        this.kind = 17
    }

    /**
     * kind is always 5 here, whatever timeUs is, so invoke takes the else branch.
     */
    constructor(eventTime: EventTime, value: Any?, timeUs: Long) {
        target = value
        this.kind = 5
    }

    /**
     * The caller chooses the invoke branch by passing i.
     */
    constructor(eventTime: EventTime, value: Any?, i: Int) {
        this.target = value
        this.kind = i
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        // Passes input straight to the stored function and returns its result unchanged.
        return (target as (Any?) -> Any?).invoke(input)
    }

    override fun mapPosition(positionUs: Long): Long {
        val state = target as PlayerState
        // Turns microseconds into an index at rate per second, clamped to [0, count - 1]. For
        // example, rate 30 and 2,500,000 µs give 75, and with count 50 the result is 49.
        return Objects2.clamp(
            positionUs * state.rate / 1000000L,
            0L,
            state.count - 1L
        )
    }

    override fun score(sm: Any?): Int {
        val modelState = sm as ModelState
        val fs = this.target as b_2
        val typeName = modelState.typeName
        // Returns 1 only when the type name equals fs.l or Utils.alternativeTypeName(fs) and the
        // state supports fs; otherwise it returns 0.
        return if ((typeName == fs.l || typeName == Utils.alternativeTypeName(fs)) && modelState.supports(fs, false)) 1 else 0
    }

    fun updateRefreshRate(display: Display?) {
        val sm = this.target as RefreshState
        if (display != null) {
            // The period is one second divided by the refresh rate. At 60 Hz, 1e9/60 truncates to
            // 16,666,666 ns.
            val sampledRefreshPeriodNs = (1E9 / display.refreshRate).toLong()
            sm.refreshPeriodNs = sampledRefreshPeriodNs
            // The offset is 80% of the period, so 16,666,666 gives 13,333,332 ns. Multiplying
            // before dividing keeps integer precision.
            sm.refreshOffsetNs = (sampledRefreshPeriodNs * 80L) / 100L
        } else {
            LogUtil.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same fixed value instead of a measured one.
            sm.refreshPeriodNs = -9223372036854775807L
            sm.refreshOffsetNs = -9223372036854775807L
        }
    }

    override fun invoke(sm: Any?) {
        val l = this.kind
        val tc = this.target
        when (l) {
            0 -> {
                (sm as ModelListListener).onContent(tc as ContentGroup)
            }

            // Passes on the current value of the holder's state, not the holder itself.
            1 -> {
                (sm as ModelListListener).onValueChanged((tc as StateHolder).state.value)
            }

            2 -> {
                (sm as ModelListListener).onMetadata(tc as Metadata)
            }

            // Replaces the sink state's last event; earlier events are not kept.
            3 -> {
                (sm as ModelSinkState).lastEvent = tc as ModelEvent
            }

            4 -> {
                val state = sm as ModelSinkState
                val e2 = tc as CountDelta
                // Adds the deltas to the running x and y, so the state accumulates across calls.
                state.x += e2.xDelta
                state.y += e2.yDelta
            }

            else -> {
                sm as ModelSink
            }
        }
    }
}
