package moment.feed

import androidx.lifecycle.MutableLiveData
import app.context.AppContextHolder
import executors.DatabaseExecutors
import app.livedata.MediatorSource
import ui.scroll.ListDiffResult
import app.viewmodel.BaseViewModel
import com.garlerix.model.UserModel

/**
 * Feed of the moments of followed users, bound under the FollowingMoment qualifier. Same shape as
 * the other moment feed view models: it exposes the use case's own LiveData objects.
 */
class FollowingMomentViewModel(
    @JvmField val useCase: MomentFeedUseCase,
    appExecutors: DatabaseExecutors,
    val userModel: UserModel
) : BaseViewModel() {
    val loading: MutableLiveData<Any?> = useCase.pendingSource
    val items: MutableLiveData<List<Any?>> = useCase.itemsSource
    val attitudes: MediatorSource<ListDiffResult> = useCase.listSourceAlias

    /**
     * Hands the shared use case back to AppContextHolder once this view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        AppContextHolder.release(useCase)
    }
}
