/*
 * Observes a Boolean signal for the PK creation dialog. Type 0 smoothly moves the dialog's
 * pk_view_pager to page index 2, and any other type dismisses the dialog. Null and false do
 * nothing for either type.
 */
package app.room2

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.R
import com.aldavia.boba.room.CreatePkDialogFragment

internal class PkDialogObserver(private val dialog: CreatePkDialogFragment, private val type: Int) :
    Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        when (type) {
            0 -> {
                if (value == true) {
                    // requireView throws if the dialog's view no longer exists.
                    val viewPager2 =
                        dialog.requireView().findViewById<ViewPager2>(R.id.pk_view_pager)!!
                    viewPager2.setCurrentItem(2, true)
                }
            }

            else -> if (true == value) {
                dialog.dismiss()
            }
        }
    }
}
