/*
 * Builds the PK creation list: topic header, optional member list, optional room item, duration
 * options, description and create button. combined carries each full list with a DiffUtil result
 * against the previous one, while listLiveData carries only position-tagged payloads that redraw
 * the header, the time options or the button in place. Construction fills the time options,
 * publishes once and loads topics if none are cached. addSources then attaches a list source and a
 * room source whose changes republish through publishItems.
 */
package app.priletec

import app.chat2.StringLoggerAction
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import app.pk.viewdata.OperationSelectTimeResult
import app.pk.viewdata.PkCreateButtonViewData
import app.pk.viewdata.PkCreateDescItem
import app.pk.viewdata.PkCreateRoomItem
import app.pk.viewdata.PkItemSelectTimeViewData
import app.pk.viewdata.PkItemViewData
import app.pk.viewdata.PkTopicViewData
import app.ui.item.FeedItem
import app.viewmodel.BaseViewModel
import com.garlerix.model.Models
import com.garlerix.model.PKModel
import events.RefreshEvent
import org.greenrobot.eventbus.EventBus
import ranking.FunctionObserver
import ui.scroll.ListDiffResult
import ui.scroll.PayloadResult

open class PkViewModel : BaseViewModel() {

    /**
     * Subtype hook, read by the create button and the description item.
     */
    open fun getPkType() : Int {
        return 0
    }

    private var listSource : LiveData<out List<Any>>? = null
    private var inviteSource : LiveData<PkCreateRoomItem>? = null
    /**
     * Set by the first addSources call; later calls only log.
     */
    private var sourcesAdded = false

    val combined = MediatorLiveData<ListDiffResult>()

    val listLiveData = MutableLiveData<List<Any>>()

    val displayList : LiveData<List<Any>> = listLiveData

    var topics : List<PKModel.PKTopic>? = null
    /**
     * Starts at 3 to match the preselected 3-minute option.
     */
    var selectedMinutes : Int = 3

    val topicHeader = PkTopicViewData()
    val createButton = PkCreateButtonViewData(getPkType())

    var state = PkCreateState.OnNormal
    lateinit var pkTimeList : List<PkItemSelectTimeViewData>


    init {
        this.topics = Models.pkModel.pkTopicsCache
        this.selectedMinutes = 3
        this.topicHeader.topicContent = ""
        this.state = PkCreateState.OnNormal

        // Must run before publishItems, which reads the lateinit pkTimeList.
        this.initTimeOptions()

        this.publishItems()


        // TopicListCallback stores the topics and republishes, which fills the header left empty
        // here.
        if (Models.pkModel.pkTopicsCache == null) {
            Models.pkModel.loadPKTopics(TopicListCallback(this), StringLoggerAction.ignoreString5)
        }
    }

    /**
     * The custom option must stay last with timeValue 0, because updateSelectedMinutes decides
     * what it shows only after scanning every preset.
     */
    open fun initTimeOptions() {
        this.pkTimeList = arrayListOf(
            PkItemSelectTimeViewData(
                content = "3分钟",
                timeValue = 3,
                isSelected = true
            ),
            PkItemSelectTimeViewData(
                content = "5分钟",
                timeValue = 5
            ),
            PkItemSelectTimeViewData(
                content = "10分钟",
                timeValue = 10
            ),
            PkItemSelectTimeViewData(
                content = "20分钟",
                timeValue = 20
            ),
            PkItemSelectTimeViewData(
                content = "自定义",
                timeValue = 0,
                isCustomize = true
            )
        )
    }

    /**
     * Takes effect once per view model, and a null source is not observed.
     */
    fun addSources(b1: LiveData<out List<Any>>? = null, roomLive: LiveData<PkCreateRoomItem>? = null) {
        if (sourcesAdded) {
            Log.i(tag, "has been added source skip")
            return
        }

        this.sourcesAdded = true

        this.listSource = b1
        this.inviteSource = roomLive

        val mediatorResult = this.combined
        b1?.let {
            // SourceChangeObserver mode 0 republishes with the new list and the room source's
            // current value.
            mediatorResult.addSource(it, FunctionObserver(6, SourceChangeObserver(this, 0)))
        }
        this.inviteSource?.let {
            mediatorResult.addSource(it, FunctionObserver(6, SourceChangeObserver(this, 1)))
        }
    }

    fun publishItems(list: List<Any>? = this.listSource?.value, item: PkCreateRoomItem? = this.inviteSource?.value) {
        val minutes = ArrayList<Any>()
        val statusRedPoint = this.topicHeader
        // An empty topicContent means the header is not yet filled; once set, it is not
        // recomputed, even when new topics arrive.
        if (statusRedPoint.topicContent.isNullOrEmpty()) {
            this.updateTopicName()
            // The header is filled in place, which a diff against a list already drawn cannot see: a position-0
            // payload redraws it, as a drawn topic does.
            if (combined.value != null) listLiveData.postValue(mutableListOf(PayloadResult(statusRedPoint.topicContent, 0)))
        }
        minutes.add(statusRedPoint)
        // A null list also drops the member prompt row.
        if (list != null) {
            val user = PkItemViewData()
            user.content = "请选择2个人"
            minutes.add(user)
            minutes.addAll(list)
        }
        if (item != null) {
            minutes.add(item)
        }
        val timer = PkItemViewData()
        timer.content = "请选择时长"
        minutes.add(timer)
        minutes.addAll(this.pkTimeList)
        minutes.add(PkCreateDescItem(getPkType()))
        // Example: header, prompt, two members, room item, duration prompt, five time options and
        // description give size 12, so the button sits at index 12, where its payloads later go.
        val size = minutes.size
        val button = this.createButton
        // The button's index in the list, used for later partial updates
        button.position = size

        var message = "pkCreateButtonViewData position " + button.position
        Log.i(tag, message)
        minutes.add(button)

        // The first publish has nothing to diff against and posts a null diffResult.
        val value =
            combined.value?.let { previous ->
                DiffUtil.calculateDiff(
                    ChannelDiffCallback(previous.dataList, minutes)
                )
            }
        combined.postValue(
            ListDiffResult(
                dataList = minutes,
                diffResult = value
            )
        )
    }

    /**
     * Uses the first topic's name; null or empty topics, or a null name, give an empty string.
     */
    private fun updateTopicName() {
        var first = this.topics
        var topicString = ""
        if (first != null && !first.isEmpty()) {
            val item = first.firstOrNull()
            if (item != null) {
                val stringName = item.name
                if (stringName != null) {
                    topicString = stringName
                }
            }

        }
        this.topicHeader.topicContent = topicString
    }

    /**
     * Edits the shared button object and posts one payload at its stored position, so a full
     * publish must have set that position first; the waiting and inviting states show the time in
     * the text.
     */
    fun updateCreateButton(time : Long) {
        val list = this.listLiveData
        val button = this.createButton

        when (this.state) {
            PkCreateState.OnWaitingAgree -> {
                button.buttonEnable = true
                button.buttonText = "等待对方确认（" + time + "）"
            }
            PkCreateState.OnInviting -> {
                button.buttonEnable = false
                button.buttonText = "发起PK（" + time + "）"
            }
            else -> {
                button.buttonEnable = true
                button.buttonText = "发起PK"
            }
        }

        val position = button.position
        val listData = ArrayList<PayloadResult>()
        listData.add(PayloadResult(payload = button, payloadPosition = position))
        list.postValue(listData)
    }

    /**
     * selectedMinutes is stored before the list check, so the value changes even when no list has
     * been published.
     */
    fun updateSelectedMinutes(minutes: Int) {
        if (minutes == this.selectedMinutes) {
            return
        }
        this.selectedMinutes = minutes
        val changePayload = ArrayList<Any>()
        var customizeFound = false

        val items = this.combined.value?.dataList ?: return

        for ((index, item) in items.withIndex()) {
            // Every list item must be a FeedItem, or this cast throws.
            val feedItem = item as FeedItem
            if (feedItem !is PkItemSelectTimeViewData) continue
            // customizeFound notes a match in any option so far, so the custom option, coming
            // last, can see whether a preset took the value.
            val required = feedItem.timeValue == minutes
            if (required) {
                customizeFound = true
            }

            if (feedItem.isSelected != required) {
                feedItem.isSelected = required
                changePayload.add(
                    PayloadResult(
                        payload = OperationSelectTimeResult(feedItem.content, required),
                        payloadPosition = index
                    )
                )
            }

            // The custom option shows the chosen time when no preset matches it
            if (feedItem.isCustomize) {
                // Example: from 3, choosing 7 deselects 3 and turns the custom option into a
                // selected 7分钟; choosing 5 next selects 5, deselects the custom option and resets
                // it to 自定义 with timeValue 0, posting two payloads for its index.
                if (customizeFound == false) {
                    val newContent = "$minutes" + "分钟"

                    feedItem.content = newContent
                    feedItem.timeValue = minutes
                    feedItem.isSelected = true

                    changePayload.add(
                        PayloadResult(
                            payload = OperationSelectTimeResult(newContent, true),
                            payloadPosition = index
                        )
                    )
                } else if (required == false) {

                    val defaultContent = "自定义"
                    feedItem.content = defaultContent
                    feedItem.timeValue = 0

                    changePayload.add(
                        PayloadResult(
                            payload = OperationSelectTimeResult(defaultContent, required),
                            payloadPosition = index
                        )
                    )
                }
            }

        }

        if (!changePayload.isEmpty()) {
            this.listLiveData.postValue(changePayload)
        }

    }

    companion object {

        /**
         * Posts a new RefreshEvent on the default EventBus.
         */
        fun postRefreshEvent() {
            val event = RefreshEvent()
            EventBus.getDefault().post(event)
        }
    }

}
