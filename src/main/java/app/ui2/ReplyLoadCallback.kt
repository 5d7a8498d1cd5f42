/*
 * Finishes a request in one of two modes. In mode 0 the target is the details dialog: the
 * comment's local like state becomes the opposite of flag, and the dialog's comments replace the
 * adapter list with the placeholder turned off. In any other mode the target is a MediatorLiveData
 * that receives a success resource, after which a MomentToggleRequest with key and flag is posted.
 */
package app.ui2

import androidx.lifecycle.MediatorLiveData
import app.social.MomentToggleRequest
import com.aldavia.boba.home.moment.MomentDetailsDialog
import org.greenrobot.eventbus.EventBus
import paging.Resource2
import paging.ResourceStatus

class ReplyLoadCallback(
    private val key: String,
    private val flag: Boolean,
    private val mode: Int,
    private val target: Any
) : () -> Unit {

    override fun invoke()
    {
        when(mode) {
            0-> {
                val dialog = target as MomentDetailsDialog
                dialog.adapter.likedStates[key] = !flag
                val replies = dialog.comments
                val adapter = dialog.adapter
                adapter.showPlaceholder = false
                adapter.items = replies
                adapter.notifyDataSetChanged()
            }
            else-> {
                @Suppress("UNCHECKED_CAST")
                (target as MediatorLiveData<Any?>).postValue(Resource2(ResourceStatus.SUCCESS, "",
                    0, null))
                EventBus.getDefault().post(MomentToggleRequest(key, flag))
            }
        }
    }
}
