/*
 * Passes the error text to the updater with no card, or a fixed fallback message when the error is
 * empty.
 */
package channel.privilege

import app.priletec.CardUsageUpdater

class PrivilegeUseFailureCallback(private val callback: CardUsageUpdater) :
    (String) -> Unit {

    override fun invoke(error: String) {
        callback(error.takeIf { it.isNotEmpty() } ?: "使用失败", null)
    }
}
