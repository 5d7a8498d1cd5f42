/*
 * Stateless singleton, so the same no-op instance serves every logout call.
 */
package com.garlerix.model

/** 注销调用的另一个空回调，结果不向上层回报。 */
internal data object LogoutFallbackIgnored : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) = Unit
}
