package app.boba.callbacks

import app.util.toast.CommonUtils

/**
 * Logic Description:
 * Generic 2-arg callback: show toast if failed, or no-op.
 *
 * Pseudo Code:
 * 1. If success is false, show toast with message
 * 2. Otherwise no-op
 *
 */
class MessageCallback(private val kind: Int) : Function2<Any?, Any?, Unit> {
    companion object {
        /**
         * logHandler is kind 0 and expects (Boolean, String); noOpHandler ignores both arguments.
         */
        val logHandler: MessageCallback = MessageCallback(0)
        val noOpHandler: MessageCallback = MessageCallback(1)
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Both casts run before the check, so a null or mistyped argument throws even on
                // success; the toast shows only on failure.
                val success = p1 as Boolean
                val msg = p2 as String
                if (!success) {
                    CommonUtils.showCommonToast(msg)
                }
            }
            else -> {
                // no-op
            }
        }
    }
}
