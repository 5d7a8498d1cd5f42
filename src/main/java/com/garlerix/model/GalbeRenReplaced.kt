/*
 * Finishes a photo wall replacement; the returned bean is ignored, and pictureUrl, not the server
 * response, becomes the new avatar.
 */
package com.garlerix.model

/**
 * 替换照片墙成功后的回调：photoType 为 1 时同步更新本地缓存的 loggedUser.avatarUrl，
 * 再触发 [onSuccess]。
 */
internal class GalbeRenReplaced(
    private val photoType: Int,
    private val pictureUrl: String,
    private val onSuccess: () -> Unit,
) : Function1<PictureBean?, Unit> {
    override fun invoke(bean: PictureBean?) {
        if (photoType == 1)
            // If no user is logged in, loggedUser stays null.
            Models.userModel.loggedUser = Models.userModel.loggedUser?.copy(avatarUrl = pictureUrl)
        onSuccess()
    }
}
