/*
 * Picks which moment feed to request, fixed per instance by loadingType: 0 the followed feed, 1
 * all moments, 2 one topic, any other value a user's timeline. Each branch calls requestMoments
 * with the params' user id and a loading flag. It then adapts the returned LiveData: it maps it
 * through a result mapper, or in branch 1 feeds it into a MediatorLiveData. The instance's
 * loadingType and params.loadingType are separate values.
 */
package app.moment2

import paging.Resource2
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.moment4.IdentityResultMapper
import app.moment4.InteractionListResultMapper
import app.moment4.MediatorResultForwarder
import app.moment4.MomentListResultMapper
import app.moment4.MomentRepository
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.MomentModel

class MomentFeedSource(
    private val repository: MomentRepository,
    private val loadingType: Int
) : MomentSource {

    override fun load(params: MomentParams): LiveData<*> {
        return when (loadingType) {
            0 -> {
                // The indicator flag is true for any params.loadingType other than 0; for example
                // 0 gives false, while 1 or 2 give true.
                val showLoadingIndicator = params.loadingType != 0
                Log.i("q", "requestMyFollowingFeeds $showLoadingIndicator")
                // Only the topic branch passes a topic id; the other branches pass an empty string
                // in that slot.
                val sourceLiveData = repository.requestMoments(
                    MomentModel.MomentType.Followed,
                    params.userUid,
                    showLoadingIndicator,
                    ""
                )
                LiveDataHelpers.map(sourceLiveData, IdentityResultMapper)
            }
            1 -> {
                val showLoadingIndicator = params.loadingType != 0
                val sourceLiveData = repository.requestMoments(
                    MomentModel.MomentType.All,
                    params.userUid,
                    showLoadingIndicator,
                    ""
                )
                // Instead of a map, the source is added to a mediator with an observer that
                // forwards each result into it, so callers observe the mediator.
                MediatorLiveData<Resource2<*>>().also { mediatorLiveData ->
                    mediatorLiveData.addSource(
                        sourceLiveData,
                        FragmentLiveDataObserver(MediatorResultForwarder(mediatorLiveData), 18)
                    )
                }
            }
            2 -> {
                val showLoadingIndicator = params.loadingType != 0
                val userUid = params.userUid
                // topicId is nullable in MomentParams and is passed to the repository unchanged.
                val topicId = params.topicId
                Log.i("q", "requestTopicMoment $userUid $showLoadingIndicator topicId $topicId")
                val sourceLiveData = repository.requestMoments(
                    MomentModel.MomentType.Topic,
                    userUid,
                    showLoadingIndicator,
                    topicId
                )
                LiveDataHelpers.map(sourceLiveData, MomentListResultMapper)
            }
            else -> {
                val showLoadingIndicator = params.loadingType != 0
                val userUid = params.userUid
                Log.i("q", "requestUserTimelineMoment $userUid $showLoadingIndicator")
                val sourceLiveData = repository.requestMoments(
                    MomentModel.MomentType.User,
                    userUid,
                    showLoadingIndicator,
                    ""
                )
                LiveDataHelpers.map(sourceLiveData, InteractionListResultMapper)
            }
        }
    }
}
