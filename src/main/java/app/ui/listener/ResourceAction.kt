/*
 * Turns the result of a moment operation into toast feedback for LiveDataHelpers.observeUntil. The
 * companion keeps one shared instance per operation.
 */
package app.ui.listener

import android.support.v4.media.session.MiscHelpers
import app.util.toast.CommonUtils
import paging.Resource2

/**
 * Maps a Resource to toasts by kind and always returns MiscHelpers.isDone(resource). Kinds 0 to 2 toast a fixed
 * success text when MiscHelpers.isSuccess holds, and every kind toasts on MiscHelpers.isError.
 */
class ResourceAction(private val kind: Int) : Function1<Resource2<*>, Any?> {
    override fun invoke(resource: Resource2<*>): Any? {
        when (kind) {
            0 -> {
                if (MiscHelpers.isSuccess(resource)) {
                    CommonUtils.showCommonToast("已取消关注")
                }
                // An error toast shows the resource's message, or a fixed fallback text when the
                // message is null.
                if (MiscHelpers.isError(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return MiscHelpers.isDone(resource)
            }
            1 -> {
                if (MiscHelpers.isSuccess(resource)) {
                    CommonUtils.showCommonToast("已关注")
                }
                if (MiscHelpers.isError(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return MiscHelpers.isDone(resource)
            }
            2 -> {
                if (MiscHelpers.isSuccess(resource)) {
                    CommonUtils.showCommonToast("已删除")
                }
                if (MiscHelpers.isError(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return MiscHelpers.isDone(resource)
            }
            // LIKE (kind 3) reports only errors, so a successful like shows no toast.
            3 -> {
                if (MiscHelpers.isError(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return MiscHelpers.isDone(resource)
            }
            else -> {
                if (MiscHelpers.isError(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return MiscHelpers.isDone(resource)
            }
        }
    }


    /**
     * An instance holds only its kind, so one shared instance can serve many observers. The
     * mapping is CANCEL_FOLLOW 0, FOLLOW 1, DELETE 2, LIKE 3 and UNLIKE 4.
     */
    companion object {
        val CANCEL_FOLLOW = ResourceAction(0)

        val FOLLOW = ResourceAction(1)

        val DELETE = ResourceAction(2)

        val LIKE = ResourceAction(3)

        val UNLIKE = ResourceAction(4)
    }
}
