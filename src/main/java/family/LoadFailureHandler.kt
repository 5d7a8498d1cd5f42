/*
 * Logs a family list load failure and posts its message to the repository's errorLiveData. Kind 0
 * tags the log as news, and every other kind tags it as ranking.
 */
package family

import android.util.Log

class LoadFailureHandler(
    private val repository: FamilyRepository, private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        when (kind) {
            0 -> {
                Log.i("FamilyRepository", "loadFamilyNewsList failure $message")
                repository.errorLiveData.postValue(message)
            }

            else -> {
                Log.i("FamilyRepository", "loadFamilyRankingList failure $message")
                repository.errorLiveData.postValue(message)
            }
        }
    }


}
