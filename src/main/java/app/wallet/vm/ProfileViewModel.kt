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
    private val useCase: MomentFeedUseCase,
    executors: DatabaseExecutors,
    private val authRepo: UserModel,
) : BaseViewModel() {

    val walletData = useCase.listSourceAlias
    val statusData = useCase.itemsSource

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared(), so the base cleanup happens before the use case is
        // released.
        AppContextHolder.release(useCase)
    }
}
