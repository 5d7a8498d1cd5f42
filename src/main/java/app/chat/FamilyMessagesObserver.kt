/*
 * Observes one of two LiveData streams, picked by type. With type 0, a message list replaces the
 * adapter's items and the whole list is redrawn. Any other type receives a string, which is shown
 * as a toast.
 */
package app.chat

import com.aldavia.boba.app.BaseFragment
import android.util.Log
import androidx.lifecycle.Observer
import com.aldavia.boba.room.privateChat.FamilyMessagesFragment
import com.garlerix.model.MessageModel

class FamilyMessagesObserver(private val fragment: FamilyMessagesFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when(type){
            0 -> {
                val messages = data as List<MessageModel.Message>?
                Log.i(fragment.logTag, "messageListLiveData " + messages?.size)
                // A null list is only logged; the items already on screen stay.
                if (messages != null) {
                    fragment.adapter.items = messages
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val res = data as String?
                if(res != null) BaseFragment.showToast(res)
            }
        }
    }
}
