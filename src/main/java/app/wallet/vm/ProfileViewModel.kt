package app.wallet.vm

import app.context.AppContextHolder
import app.viewmodel.BaseViewModel
import com.garlerix.model.UserModel
import executors.DatabaseExecutors
import moment.feed.MomentFeedUseCase

/**
 * Reads both list sources from the use case, which this model releases when it is cleared.
 */
class ProfileViewModel(
    @JvmField val useCase: MomentFeedUseCase,
    executors: DatabaseExecutors,
    private val authRepo: UserModel,
) : BaseViewModel() {

    val walletData = useCase.listSourceAlias
    val statusData = useCase.itemsSource

    /** The use case's log tag, its user model and the use case itself (MyMomentTabFragment's page requests). */
    val tag get() = useCase.tag
    val userModel get() = authRepo
    val repository get() = useCase

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared(), so the base cleanup happens before the use case is
        // released.
        AppContextHolder.release(useCase)
    }
}
