/*
 * Handles the result of the phone binding dialog. It closes the dialog if one is passed, shows the
 * new number on the security screen, reloads the fragment's bound accounts and logs the change.
 */
package account.binding

import android.app.Dialog
import android.widget.TextView
import com.aldavia.boba.home.mine.security.SecurityFragment
import tv.danmaku.android.log.BLog

internal class BindPhoneCallback(private val fragment: SecurityFragment, private val action: Int) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(success: Any?,
                        countrycode: Any?,
                        telephone: Any?,
                        popup: Any?) {
        // The arguments must be Boolean, String, String, and Dialog or null, or these casts throw
        // ClassCastException.
        success as Boolean
        countrycode as String
        telephone as String
        (popup as Dialog?)?.apply { dismiss() }
        (fragment.viewHolder?.tvPhone as TextView?)?.let {
            it.text = countrycode + telephone
        }
        fragment.fetchBindAccount()
        BLog.d(fragment.logTag, "bind phone success +$countrycode - $telephone")
    }
}
