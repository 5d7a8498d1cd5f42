/*
 * Discards both the success flag and the message, returning Unit at once.
 */
package com.garlerix.model

/** 注销调用的空回调。 */
internal data object LogoutResultIgnored : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) = Unit
}
