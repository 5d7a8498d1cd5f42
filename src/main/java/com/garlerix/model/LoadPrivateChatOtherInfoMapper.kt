/*
 * Calls onSuccess with true only when showBackFollow is exactly 1, otherwise false.
 */
package com.garlerix.model

internal class LoadPrivateChatOtherInfoMapper(
    private val onSuccess: (followed: Boolean) -> Unit
) : (PrivateOtherInfo) -> Unit {
    override fun invoke(it: PrivateOtherInfo) {
        onSuccess(it.showBackFollow == 1)
    }

}
