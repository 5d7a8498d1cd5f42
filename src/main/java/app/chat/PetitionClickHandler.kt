/*
 * Serves two roles, picked by type. Type 0 switches the parent chat dialog's content. Any other
 * type treats the payload as a message and shows it as a toast.
 */
package app.chat

import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.FamilyPetitionOpFragment

class PetitionClickHandler(private val fragment: FamilyPetitionOpFragment, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when(type){
            0 -> (fragment.parentFragment as? ChatListDialogFragment)?.switchContent()
            else -> {
                // Null or empty messages are skipped, so no blank toast appears.
                val msg = data as String?
                if (msg != null && msg.isNotEmpty()) {
                    BaseFragment.showToast(msg)
                }
            }
        }
    }
}
