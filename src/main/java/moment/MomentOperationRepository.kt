package moment

import com.garlerix.model.MomentModel
import executors.DatabaseExecutors

/**
 * The moment operations' repository the injector provides (one per component), on the shared
 * executors and the moment model.
 */
class MomentOperationRepository(
    val appExecutors: DatabaseExecutors,
    val momentModel: MomentModel
)
