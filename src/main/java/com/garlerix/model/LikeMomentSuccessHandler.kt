/*
 * Adapts a payload-taking success callback to one that takes no arguments, ignoring the data.
 */
package com.garlerix.model

/**
 * 点赞成功
 */
internal class LikeMomentSuccessHandler(
    private val onSuccess: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(data: Any?) = onSuccess()
}
