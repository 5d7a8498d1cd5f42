/*
 * Singleton sink for read-receipt results; a null count is printed as null.
 */
package com.garlerix.model

/** 发送已读回执后的回调，仅打一行 debug log。 */
internal data object MessageReadLogged : Function2<Boolean, Int?, Unit> {
    override fun invoke(success: Boolean, count: Int?) {
        Logger.d("发送已读结果 $success   $count")
    }
}
