/*
 * Adapts the five-argument loader signature to the PK model's history request. The gameInfo
 * argument is ignored, and only the page index, page size and both callbacks are forwarded,
 * through a shared INSTANCE.
 */
package app.priletec

import com.garlerix.model.Models
import com.garlerix.model.PKModel

/**
 * Loads PK histories: (gameInfo, pageIndex, pageSize, success, fail) -> Unit
 */
class PkHistoryLoader : Function5<PKModel.PkGameInfo?, Int, Int, Function1<Any?, Unit>, Function1<Any?, Unit>, Unit> {
    override fun invoke(
        gameInfo: PKModel.PkGameInfo?,
        pageIndex: Int,
        pageSize: Int,
        callbackSuccess: Function1<Any?, Unit>,
        callbackFail: Function1<Any?, Unit>
    ) {
        Models.pkModel.loadPKHistories(pageIndex, pageSize, callbackSuccess, callbackFail)
    }

    companion object {
        val INSTANCE = PkHistoryLoader()
    }
}
