/*
 * Holds the moment feed's shared LiveData and rebuilds it from the MomentStore behind momentList.
 * requestMoment starts a load and remembers its params; MomentLoadTask stores the result and calls
 * notifyFeeds, which publishes the items plus a load-more footer as a ListDiffResult and the item
 * count on loadingState. preloadNearby requests the next page once the footer nears the first
 * visible row. EventBus events are handed to the compute executor as TaskRunnables.
 */
package moment.feed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import executors.DatabaseExecutors
import app.livedata.MediatorSource
import app.moment2.MomentParams
import app.moment2.MomentSource
import app.data.MiscUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.social.MomentIdRequest
import app.social.MomentToggleRequest
import app.social.UserToggleRequest
import app.tasks.TaskRunnable
import app.room.tvcallbacks.GenericTaskAction
import app.ui.item.FeedItem
import app.ui.item.LoadMoreViewData
import ui.scroll.ListDiffResult
import ui.scroll.PayloadResult
import com.android.billingclient.api.LiveDataHelpers

class MomentFeedUseCase(
    tagPrefix: String,
    val appExecutors: DatabaseExecutors,
    val momentList: MomentList,
    private val requestMomentAction: MomentSource
) {

    /**
     * Copied by preloadNearby with the footer's loadingType; if no request was made yet,
     * MomentParams with empty strings is built instead.
     */
    private var lastRequest: MomentParams? = null
    val tag = "${tagPrefix}_UseCase"

    init {
        val bus = EventBus.getDefault()
        bus.register(this)
    }

    private val listSource =
        MediatorSource<ListDiffResult>()

    val listSourceAlias = listSource
    val loadingState = MutableLiveData<Int>()
    private val itemsLiveData = MutableLiveData<List<Any?>>()
    val itemsSource: MutableLiveData<List<Any?>> = itemsLiveData
    val pendingData = MutableLiveData<Any?>()
    val pendingSource = pendingData
    /**
     * Footer index last preloaded; notifyFeeds resets it to 0, so a repeat preload at the same
     * index is skipped until a new list is published or force is set.
     */
    private var lastPosition = -1

    fun currentList(): List<Any?>? {
        // Null until notifyFeeds has published once, so the first publish has no diff and
        // preloadNearby sees size 0.
        return listSource.value?.dataList
    }

    fun refreshLoadMore(item: LoadMoreViewData, size: Int, position: Int) {
        // The position argument becomes the footer copy's loadStatus; the result goes to
        // itemsLiveData as a one-element list, not to listSource.
        val result = PayloadResult(item.copy(loadStatus = position), size)
        LiveDataHelpers.setOrPostValue(itemsLiveData, MiscUtils.singletonListOf(result))
    }


    fun requestMoment(input: MomentParams, item: LoadMoreItem?) {
        lastRequest = input
        LiveDataHelpers.observeUntil(
            requestMomentAction.load(input), GenericTaskAction(
                item,
                this, input.loadingType, 2
            )
        )
    }


    @Subscribe
    fun followStatusChange(event: UserToggleRequest) {
        // Each handler only queues a TaskRunnable on the compute executor, so the work leaves the
        // thread that posted the event.
        appExecutors.computeExecutor.execute(TaskRunnable(4, this, event))
    }

    @Subscribe
    fun onMomentAttitudeChangeEvent(e: MomentToggleRequest) {
        appExecutors.computeExecutor.execute(
            TaskRunnable(
                6,
                this,
                e
            )
        )
    }

    @Subscribe
    fun onMomentDeleteEvent(e: MomentIdRequest) {

        appExecutors.computeExecutor.execute(TaskRunnable(5, this, e))
    }

    companion object {
        fun notifyFeeds(
            useCase: MomentFeedUseCase,
            calculate: Boolean,
            updateLoadStatus: Boolean = false,
        ) {

            var diffResult: DiffUtil.DiffResult? = null
            val newList: List<FeedItem>
            val feedAdapter = useCase.momentList
            if (updateLoadStatus) {
                val r = (feedAdapter as MomentStore).items.toMutableList()
                // The footer is added only when there are items, so an empty store publishes an
                // empty list without a load-more row.
                if (r.size > 0) r.add(LoadMoreViewData.DEFAULTS.value)
                val r3 = ArrayList<FeedItem>(r.size)
                r.forEach {
                    // This sets loadStatus on a copy, not on the shared DEFAULTS instance itself.
                    if (it is LoadMoreViewData) r3.add(it.copy(loadStatus = 3)) else r3.add(it)
                }
                newList = r3
            } else {
                val r = (feedAdapter as MomentStore).items.toMutableList()
                if (r.size > 0) r.add(LoadMoreViewData.DEFAULTS.value)
                newList = r
            }
            if (calculate) {
                // With nothing published yet, currentList is null and diffResult stays null.
                diffResult = useCase.currentList()?.let {
                    DiffUtil.calculateDiff(MomentDiffCallback(it, newList))
                }
            }
            val itemCount = (feedAdapter as MomentStore).items.size
            Log.i(
                useCase.tag,
                "notifyFeeds: calculate = $calculate, diff = $diffResult, false, $itemCount"
            )
            val diffResult2 = ListDiffResult(ArrayList<Any>(newList), diffResult, false, 8)
            LiveDataHelpers.setOrPostValue(useCase.listSource, diffResult2)
            useCase.lastPosition = 0

            // An empty feed is not published again while the count is already zero
            if (useCase.loadingState.value == null || itemCount == 0) {
                // Only a zero count equal to the stored value returns early: 0 after 0 is skipped,
                // while 12 after 12 is still republished.
                val value = useCase.loadingState.value
                if (value != null && value == itemCount) return
            }
            LiveDataHelpers.setOrPostValue(useCase.loadingState, itemCount)
        }

        fun preloadNearby(useCase: MomentFeedUseCase, firstVisible: Int, force: Boolean) {
            val feedItems =
                (useCase.momentList as MomentStore).items.size
            // The loop body runs once, with it equal to the store's item count, the index where
            // notifyFeeds put the footer.
            MiscUtils.singletonListOf(
                (feedItems)
            ).forEach {
                // Example: 20 items and firstVisible 16 give distance 4, and a published list of
                // 21 entries has the footer at index 20, so a preload starts; firstVisible 10
                // gives 10 and nothing happens.
                val distance = it - firstVisible
                if (distance in 0..5 && (useCase.currentList()?.size ?: 0) > it) {

                    val item = useCase.currentList()?.get(it) as FeedItem?

                    if (item is LoadMoreViewData) {
                        val loadMore = item
                        if (useCase.lastPosition != it || force) {
                            useCase.lastPosition = it
                            Log.i(useCase.tag, "preload from $it")
                            val request = useCase.lastRequest?.copy(loadingType = loadMore.loadingType)
                                ?: MomentParams(loadMore.loadingType, "", "", "")
                            useCase.requestMoment(
                                request,
                                item = LoadMoreItem(it, loadMore, isPreloaded = true)
                            )
                        } else {
                            Log.d(
                                useCase.tag,
                                "skip request for lastPosition ${useCase.lastPosition} is the same"
                            )
                        }
                    }
                }
            }
        }
    }
}
