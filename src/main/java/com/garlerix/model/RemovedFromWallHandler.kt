package com.garlerix.model

/**
 * 从照片墙移除后的回调：PictureBean 转换为本地模型后交给 onSuccess，
 * bean 为 null 时传 null。
 */
internal class RemovedFromWallHandler(
    private val onSuccess: (UserModel.GalbeRenItem?) -> Unit,
) : Function1<PictureBean?, Unit> {
    /**
     * The ?. call turns a null bean into a null Picture instead of throwing.
     */
    override fun invoke(bean: PictureBean?) = onSuccess(bean?.getLocalized())
}
