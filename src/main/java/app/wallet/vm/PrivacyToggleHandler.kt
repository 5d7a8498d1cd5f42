/*
 * Applies one privacy switch to the PrivacyViewModel's current privacy record by copying it with a
 * single field set to value, so every other setting stays as it was.
 */
package app.wallet.vm

import com.android.billingclient.api.LiveDataHelpers
import kotlin.jvm.internal.Lambda

class PrivacyToggleHandler(private val kind: Int, private val owner: PrivacyViewModel, private val value: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(params: Any?): Unit {
        // Only kinds 103 (wealth level, the fortune switch) and 104 (charm level) change anything; params are ignored.
        if (kind == 103) {
            // With no privacy record loaded, the copy is skipped and null is written, so the field
            // becomes null.
            val privacy = owner.privacyLiveData.value
            LiveDataHelpers.setOrPostValue(
                owner.privacyLiveData,
                privacy?.copy(
                    wealthLevelShow = value
                )
            )
        } else if (kind == 104) {
            val privacy2 = owner.privacyLiveData.value
            LiveDataHelpers.setOrPostValue(
                owner.privacyLiveData,
                privacy2?.copy(
                    charmLevelShow = value
                )
            )
        }
    }
}
