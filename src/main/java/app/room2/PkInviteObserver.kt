/*
 * Observer whose expected value type depends on the constructor's type. With 0 it takes an Int and
 * writes it into the refuse button's countdown text. With anything else it takes a Boolean and
 * dismisses the fragment only on true.
 */
package app.room2

import android.util.Log
import android.widget.Button
import androidx.lifecycle.Observer
import com.aldavia.boba.R
import com.aldavia.boba.room.PkInviteDialogFragment

@Suppress("DEPRECATION")
internal class PkInviteObserver(private val pkInviteDialogFragment: PkInviteDialogFragment,private val type:Int):Observer<Any?> {

    override fun onChanged(it: Any?) {
        when(type){
            0-> {
                (it as Int?)?.let {
                    (pkInviteDialogFragment.binding.refuseButton as Button).text =
                        pkInviteDialogFragment.getString(R.string.refuse_countdown_time_format, it)
                }
            }
            else-> {
                // A value of another type throws ClassCastException here.
                it as Boolean?
                Log.i(
                    pkInviteDialogFragment.tag,
                    "xxx invite dialog disMissDialogLiveData $it"
                )
                if (it == true) {
                    pkInviteDialogFragment.dismiss()
                }
            }
        }
    }
}
