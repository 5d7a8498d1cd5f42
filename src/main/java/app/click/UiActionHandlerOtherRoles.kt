package app.click

import app.blacklist.BlacklistAdapterHolder
import app.boba.callbacks.TvViewHolder
import app.boba.callbacks.TvViewHolderCallback
import app.core.AppNavigator
import app.mainthread.HandlerHost
import app.response.FailureResponse
import app.response.Response2
import app.response.SuccessResponse
import app.roomcallback.MusicPanel
import app.shared.MusicCallbackHandler
import app.ui.holder.Resource2Holder
import app.userinfo.UserInfo
import com.android.billingclient.api.LiveDataHelper
import com.aldavia.boba.room.dialog.MusicViewModel
import paging.Resource2
import paging.ResourceStatus

/**
 * Kinds 2 (a local song's failed upload), 5 (a TV list row click), 20 (a host handler's pending
 * job removed), 23 (a paged resource's response) and 28 (a blacklist row click) that stood in
 * UiActionHandler, moved here as they were: nothing in the program makes a UiActionHandler of these
 * kinds, and their targets (MusicCallbackHandler/MusicPanel, TvViewHolderCallback, HandlerHost,
 * Resource2Holder, BlacklistAdapterHolder/UserInfo) belong to another version's screens, so this
 * file stays out of the build.
 */
class UiActionHandlerOtherRoles(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val s = p1 as String
                (target as MusicViewModel.LocalMusicInfoBean).setUpLoadType(MusicViewModel.MusicNetStateType.UnUpLoad)
                val extra = (extra as MusicCallbackHandler)
                (extra.panel as MusicPanel).update(194, false)
                (extra.panel as MusicPanel).update(194, false)
                AppNavigator.showToast("上传失败")
            }
            // The position is read at click time, so it follows moves made after binding. For an
            // unbound holder it is RecyclerView.NO_POSITION (-1).
            5 -> {
                val v = p1 as android.view.View
                (target as TvViewHolderCallback).onItemClick((extra as TvViewHolder).bindingAdapterPosition)
            }
            // The Throwable is not inspected. The pending runnable in extra is removed from the
            // host handler in every case.
            20 -> {
                val it = p1 as Throwable?
                val target = (target as HandlerHost)
                target.handler.removeCallbacks(extra as Runnable?)
            }
            // The source is removed first, so this handler reacts to one response only.
            23 -> {
                val resource = p1 as Response2
                val target = (target as Resource2Holder)
                val result = target.result
                result.removeSource(extra as androidx.lifecycle.LiveData<*>)
                // Success is published only when it differs from the current value by equals.
                // isFetching is left as is on this path.
                if (resource is SuccessResponse) {
                    val data = resource.body
                    val value = Resource2(ResourceStatus.SUCCESS, data, 0, null)
                    if (result.value != value) {
                        LiveDataHelper.updateValue(result, value)
                    }
                } else {
                    // Every non-success clears isFetching, but only a FailureResponse sets an
                    // ERROR value, with code -1. Other response types leave the value unchanged.
                    target.isFetching = false
                    if (resource is FailureResponse) {
                        result.value = Resource2(ResourceStatus.ERROR, null, -1, resource.errorMessage)
                    }
                }
            }
            28 -> {
                val v = p1 as android.view.View
                val target = (target as BlacklistAdapterHolder)
                target.onItemClick(extra as UserInfo)
            }
        }
    }
}
