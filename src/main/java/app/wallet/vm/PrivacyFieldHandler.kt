/*
 * Writes a callback result into one of the PrivacyViewModel's live data fields, chosen by kind: 0
 * stores a UserPrivacy, and every other kind stores a message string.
 */
package app.wallet.vm

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.UserPrivacy
import kotlin.jvm.internal.Lambda

class PrivacyFieldHandler(private val owner: PrivacyViewModel, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(params: Any?): Unit {
        when (kind) {
            0 -> {
                // params must be a non-null UserPrivacy here, or the cast throws.
                LiveDataHelpers.setOrPostValue(owner.privacyLiveData, params as UserPrivacy)
            }

            1 -> {
                LiveDataHelpers.setOrPostValue(owner.messageLiveData, params as String)
            }

            else -> {
                LiveDataHelpers.setOrPostValue(owner.messageLiveData, params as String)
            }
        }
    }
}
