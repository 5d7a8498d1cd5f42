/*
 * Zero-argument factory returning a new integer ValueAnimator from 0 to 0.
 */
package app.ui

import android.animation.ValueAnimator

object AnimatorFactory : () -> ValueAnimator {

    // 创建一个从 0 到 0 的 ValueAnimator。
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(0, 0)
    }
}
