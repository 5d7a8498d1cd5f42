/*
 * A multi-purpose callback; what receiver, extra and index mean depends on kind. Kind 0 parses a
 * JSON array and passes its strings to the room fragment's updateRoomState. Kind 1 queues a
 * MomentLoadTask on the disk executor. Kind 2 handles a feed Resource2: it delivers the data
 * through a kind-1 instance, sets the pending data, and turns the status into a load-more state.
 * Any other kind opens a match dialog for an adapter item. Kind 2 returns whether the resource is
 * done; the others return Unit.
 */
package app.room.tvcallbacks

import app.channel.ui.MatchListAdapter
import app.channel.ui.MatchViewHolder
import com.aldavia.boba.home.MainActivity
import com.garlerix.model.MatchItemBean
import moment.feed.LoadMoreItem
import moment.feed.MomentFeedUseCase
import moment.feed.MomentLoadTask
import org.json.JSONArray
import paging.Resource2
import paging.ResourceStatus

class GenericTaskAction(private val receiver: Any?, private val extra: Any?, private val index: Int, private val kind: Int) : (Any?) -> Any {
	/**
	 * Builds a kind-1 instance, with the use case as receiver and the resource as extra.
	 */
	constructor(useCase: MomentFeedUseCase, index: Int, resource: Resource2<*>) : this(useCase, resource, index, 1)

	override fun invoke(list: Any?): Any = when (kind) {
		0 -> {
			val fragment = (extra as RoomJsBridge).fragment
			val jsonArray = JSONArray(receiver as String)
			// Index 1 becomes true and any other index false. Each array element is read with
			// getString.
			fragment.updateRoomState(index == 1, Array(jsonArray.length()) { i -> jsonArray.getString(i) })
			Unit
		}

		1 -> {
			val data = list as List<*>
			val resource = extra as Resource2<*>
			// Only an ERROR resource with code -1 sets this flag. Any other code or status gives
			// false.
			val hasQueueFullError = resource.status == ResourceStatus.ERROR && resource.code == -1
			(receiver as MomentFeedUseCase).run {
				appExecutors.diskExecutor.execute(MomentLoadTask(this, data, index, hasQueueFullError))
			}
		}

		2 -> {
			val resource = list as Resource2<*>
			val useCase = extra as MomentFeedUseCase
			val loadMoreItem = receiver as LoadMoreItem?
			val onData = GenericTaskAction(useCase, index, resource)
			resource.data?.let {
				onData(it)
			}
			// Once the resource is done, a preloaded load-more item sets pending data to an empty
			// string. Otherwise pending data gets the resource message, which may be null.
			if (android.support.v4.media.session.MiscHelpers.isDone(resource)) {
				if (loadMoreItem?.isPreloaded == true) {
					com.android.billingclient.api.LiveDataHelpers.setOrPostValue(useCase.pendingData, "")
				} else {
					com.android.billingclient.api.LiveDataHelpers.setOrPostValue(useCase.pendingData, resource.message)
				}
			}
			loadMoreItem?.run {
				val status = resource.status
				// The status maps to a state as follows: SUCCESS gives 1, LOADING gives 0, and
				// ERROR gives 3 for code -1, 0 for code 0, and 2 for any other code. For example,
				// ERROR with code 500 yields 2.
				val state = when (status) {
					ResourceStatus.SUCCESS -> 1
					ResourceStatus.ERROR -> {
						val errorCode = resource.code
						if (errorCode == -1) 3 else if (errorCode == 0) 0 else 2
					}

					ResourceStatus.LOADING -> 0
				}
				useCase.refreshLoadMore(item, position, state)
			}
			android.support.v4.media.session.MiscHelpers.isDone(resource)
		}

		else -> {
			// The context is cast with as?, so no dialog opens outside MainActivity. Extra must be
			// a MatchListAdapter whose item at index is a MatchItemBean.
			val context = (receiver as MatchViewHolder).itemView.context
			val appMainActivity = context as? MainActivity
			appMainActivity?.showMatchDialog(((extra as MatchListAdapter).items[index] as MatchItemBean).menuId, null)
			Unit
		}
	}
}
