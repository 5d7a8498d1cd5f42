/*
 * Thin adapter that lets a plain lambda serve where a Function1 taking a nullable Int is expected.
 */
package com.garlerix.model

/**
 * 替换相册数量后的回调：把可空数量直接转发给 onSuccess。
 */
internal class AlbumSumReplaced(
    private val onSuccess: (Int?) -> Unit,
) : Function1<Int?, Unit> {
    override fun invoke(sum: Int?) = onSuccess(sum)
}
