package app.ui.listener

import android.support.v4.media.session.f_2
import app.util.toast.CommonUtils
import paging.Resource2

/**
 * Maps a Resource to toasts by kind and always returns f_2.F(resource). Kinds 0 to 2 toast a fixed
 * success text when f_2.K holds, and every kind toasts on f_2.E.
 */
class ResourceAction(private val kind: Int) : Function1<Resource2<*>, Any?> {
    override fun invoke(resource: Resource2<*>): Any? {
        when (kind) {
            0 -> {
                if (f_2.K(resource)) {
                    CommonUtils.showCommonToast("已取消关注")
                }
                if (f_2.E(resource)) {
                    // Falls back to a fixed text when the resource carries no message.
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return f_2.F(resource)
            }
            1 -> {
                if (f_2.K(resource)) {
                    CommonUtils.showCommonToast("已关注")
                }
                if (f_2.E(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return f_2.F(resource)
            }
            2 -> {
                if (f_2.K(resource)) {
                    CommonUtils.showCommonToast("已删除")
                }
                if (f_2.E(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return f_2.F(resource)
            }
            // Likes show no success toast, only the failure one.
            3 -> {
                if (f_2.E(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return f_2.F(resource)
            }
            else -> {
                if (f_2.E(resource)) {
                    CommonUtils.showCommonToast(resource.message ?: "操作失败")
                }
                return f_2.F(resource)
            }
        }
    }


    companion object {
        val CANCEL_FOLLOW = ResourceAction(0)

        val FOLLOW = ResourceAction(1)

        val DELETE = ResourceAction(2)

        val LIKE = ResourceAction(3)

        val UNLIKE = ResourceAction(4)
    }
}
