/*
 * Reports a moment action's outcome into a per-request LiveData and, on success, broadcasts a
 * follow-up event on the default EventBus.
 */
package moment.feed

import androidx.lifecycle.MediatorLiveData
import org.greenrobot.eventbus.EventBus
import paging.Resource2
import paging.ResourceStatus
import app.social.MomentIdRequest
import app.social.UserToggleRequest

class MomentActionResultHandler(
    private val data: MediatorLiveData<Resource2<*>>,
    private val momentId: String,
    private val mode: Int
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        // Mode 0 posts UserToggleRequest(momentId, false); any other mode posts a MomentIdRequest,
        // which MomentFeedUseCase receives in onMomentDeleteEvent. Success puts the message in the
        // second slot with code 0; failure puts it in the fourth slot with -1 and posts no event.
        if (mode == 0) {
            if (success) {
                data.postValue(Resource2(ResourceStatus.SUCCESS, message, 0, null))
                val bus = EventBus.getDefault()
                bus.post(UserToggleRequest(momentId, false))
            } else {
                data.postValue(Resource2(ResourceStatus.ERROR, null, -1, message))
            }
        } else {
            if (success) {
                data.postValue(Resource2(ResourceStatus.SUCCESS, message, 0, null))
                val bus = EventBus.getDefault()
                bus.post(MomentIdRequest(momentId))
            } else {
                data.postValue(Resource2(ResourceStatus.ERROR, null, -1, message))
            }
        }
    }
}
