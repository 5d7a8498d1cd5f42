/*
 * Starts a like or unlike through the repository's model and returns a new MediatorLiveData per
 * call, filled by ReplyLoadCallback on success or by ErrorMessageHandler on error. Because every
 * call owns its result holder, parallel likes report separately.
 */
package moment.feed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.moment4.MomentRepository
import paging.Resource2
import app.viewmodel.BaseViewModel
import app.ui2.ReplyLoadCallback
import com.garlerix.model.UserModel

class MomentLikeViewModel(
    val momentRepository: MomentRepository,
    private val userModel: UserModel
) : BaseViewModel() {
    private val textChangeResult = MediatorLiveData<Pair<String, String>>()
    private val likeOrCollectResult = MutableLiveData<Pair<String, Int>>()


    fun likeMoment(momentId: String, liked: Boolean): MediatorLiveData<Resource2<*>> {
        val data = MediatorLiveData<Resource2<*>>()
        momentRepository.model.likeMoment(
            momentId,
            liked,
            ReplyLoadCallback(momentId, liked, 1, data),
            ErrorMessageHandler(data, 1)
        )
        return data
    }


}
