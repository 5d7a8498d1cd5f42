package momentui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.MomentOperationBinder
import app.util.toast.CommonUtils
import app.viewmodel.DataViewModel
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.moment.MyFollowMomentFragment
import com.google.android.gms.ads.identifier.AppHelpers
import moment.feed.MomentLikeViewModel
import moment.feed.MomentListViewModel
import ui.scroll.ListDiffResult
import ui.scroll.PayloadResult

/** The followed users' feed view model, scoped to the host activity (its injected factory when it has one). */
class MomentListViewModelInitializer(private val fragment: MyFollowMomentFragment) : () -> MomentListViewModel {
    override fun invoke(): MomentListViewModel {
        val activity = fragment.requireActivity()
        (activity as? InjectActivity)?.viewModelFactory?.let {
            return AppHelpers.factoryViewModel(activity, it, MomentListViewModel::class.java)
        }
        return AppHelpers.defaultViewModel(activity, MomentListViewModel::class.java)
    }
}

/** The like/follow/report operations' view model of the followed users' feed, scoped to the host activity. */
class FooterHelperInitializer(private val fragment: MyFollowMomentFragment) : () -> MomentLikeViewModel {
    override fun invoke(): MomentLikeViewModel {
        val activity = fragment.requireActivity()
        (activity as? InjectActivity)?.viewModelFactory?.let {
            return AppHelpers.factoryViewModel(activity, it, MomentLikeViewModel::class.java)
        }
        return AppHelpers.defaultViewModel(activity, MomentLikeViewModel::class.java)
    }
}

/**
 * The followed users' feed helpers: kind 0 the rows' operation binder (over the feed's like view
 * model), any other kind the moment tab's shared DataViewModel (null without a parent).
 */
class MomentHelperInitializer(private val fragment: MyFollowMomentFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> MomentOperationBinder(fragment, fragment.footerHelper, false)
        else -> fragment.parentFragment?.let { ViewModelProvider(it)[DataViewModel::class.java] }
    }
}

/**
 * The followed users' feed observers, by kind: 0 a deleted moment (reload), 1 the tab's double
 * tap (0: back to the top), 2 a new list (with its diff), 3 row payloads, any other the end of a
 * load (its message toasted, the refresh spinner stopped).
 */
class MomentLiveDataObserver(private val fragment: MyFollowMomentFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(p: Any?) {
        when (kind) {
            0 -> fragment.loadMoments(0, null)
            1 -> if ((p as Int?) == 0) {
                fragment.binding.recyclerView.scrollToPosition(0)
                (fragment.dataViewModel as DataViewModel?)?.data?.postValue(null)
            }
            2 -> {
                val result = p as ListDiffResult? ?: return
                fragment.recyclerAdapter.items = result.dataList
                val diff = result.diffResult
                if (diff != null) diff.dispatchUpdatesTo(fragment.recyclerAdapter) else fragment.recyclerAdapter.notifyDataSetChanged()
            }
            3 -> (p as List<PayloadResult>?)?.forEach {
                fragment.recyclerAdapter.notifyItemChanged(it.payloadPosition, it.payload)
            }
            else -> {
                val message = p as String?
                if (!message.isNullOrEmpty()) CommonUtils.showCommonToast(message)
                fragment.binding.refreshLayout.isRefreshing = false
            }
        }
    }
}
