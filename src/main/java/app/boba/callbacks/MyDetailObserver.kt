/*
 * Handles observed values for MyDetailTabFragment. In mode 0 the value is a list that replaces the
 * adapter's items and redraws it. In any other mode it is a message shown as a toast, and a null
 * message is skipped.
 */
package app.boba.callbacks

import androidx.lifecycle.Observer
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.home.mine.MyDetailTabFragment

class MyDetailObserver(
    val fragment: MyDetailTabFragment,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(mode){
            0 -> {

                val itemList = t as List<Any>
                val detailFragment = fragment
                detailFragment.mySelfViewAdapter.let {
                    it.items = itemList
                    it.notifyDataSetChanged()
                }

            }
            else -> {

                val message = t as String?
                if(message != null) {
                    BaseFragment.showToast(message)
                }

            }
        }
    }
}
