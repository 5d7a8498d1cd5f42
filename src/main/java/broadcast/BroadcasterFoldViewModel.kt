package broadcast

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.event.SignRecordIdChangeEvent
import app.ui.expand.BroadcastState
import app.ui.expand.ChannelFilter
import app.ui.expand.ChannelState
import app.util.toast.CommonUtils
import com.google.gson.Gson
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel.BroadCaster
import com.garlerix.model.FamilyModel.BroadCasterChannel
import com.garlerix.model.Models
import app.context.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.scroll.FoldResult
import viewmodel.BindableViewModel
import java.util.ArrayList
import java.util.LinkedHashMap

class BroadcasterFoldViewModel(app: Application) : BindableViewModel(app) {
    /** unfiltered channel list last received */
    var channelList: List<BroadCasterChannel>? = null
    /** stored list of folded (collapsed) channel owner display IDs */
    var foldedOwnerIds: MutableList<String> = arrayListOf()
    /** broadcaster rows per channel owner display ID */
    val channelGroups = LinkedHashMap<String, List<BroadcastState>>()
    /** storage key of the fold state */
    val cacheKey = "broadCasterFoldCache"
    /** currently selected channel filter tag (empty = show all) */
    var filterTag = ""

    /**
     * Fed with postValue, so it can be set from any thread; quick successive posts may deliver
     * only the last.
     */
    val listLiveData = MutableLiveData<FoldResult>()
    /** signals that loading has finished */
    val finishedLiveData = MutableLiveData<Boolean>()
    /** lazily created Gson for reading the fold state */
    val gson: Gson by lazy { GsonProvider() }

    /**
     * Registration lets onSignRecordIdChangeEvent receive events from the default bus.
     */
    init {
        EventBus.getDefault().register(this)
        // The default "[]" makes a first run start with no folded owners.
        val saved = CommonUtils.getAppDataString(Models.context, cacheKey, "[]") as String
        // The stored JSON must be a string array to match StringListTypeToken.
        foldedOwnerIds = gson.fromJson(saved, StringListTypeToken().type) as MutableList<String>
    }

    override fun onCleared() {
        AppContextHolder.release(this)
        super.onCleared()
    }

    /**
     * builds the list items from the channel list, applying the fold state from foldedOwnerIds
     */
    fun buildChannelItems(channels: List<BroadCasterChannel>): ArrayList<Any> {
        // Cleared first so owners missing from the new list keep no stale rows.
        channelGroups.clear()
        val result = arrayListOf<Any>()
        // The first item is always the "all" filter entry, even for an empty channel list.
        result.add(ChannelFilter(getString(R.string.filter_all)))
        val flatItems = arrayListOf<Any>()
        for (channel in channels) {
            // An owner in foldedOwnerIds yields only its header (enabled = true); any other owner
            // yields its header plus all rows. For example, an unfolded owner with 3 casters and a
            // folded one give 1 + 4 + 1 = 6 items.
            val isExpanded = foldedOwnerIds.contains(channel.ownerChannel.displayId)
            // builds broadcast state rows for this channel
            val stateList = channel.broadCasterList.mapIndexed { idx, caster ->
                BroadcastState(
                    ownerChannel = channel.ownerChannel,
                    broadCaster = caster,
                    active = idx != channel.broadCasterList.lastIndex
                )
            }
            // Rows are stored for every owner, folded or not; a repeated display ID keeps the last
            // channel's rows.
            channelGroups[channel.ownerChannel.displayId] = stateList
            val displayItems = if (isExpanded) listOf(ChannelState(ownerChannel = channel.ownerChannel, enabled = true))
            else listOf(ChannelState(ownerChannel = channel.ownerChannel, enabled = false)) + stateList
            flatItems.addAll(displayItems)
        }
        result.addAll(flatItems)
        return result
    }

    /**
     * filters broadcaster list to show only the selected channel's broadcasters
     */
    fun selectFilter(tag: String) {
        // The tag is stored before the early returns, so a filter chosen before channels arrive is
        // applied later by onChannelsLoaded.
        filterTag = tag
        val channels = channelList ?: return
        // A tag that matches no owner posts nothing, and the previous list stays visible.
        val channel = channels.firstOrNull { it.ownerChannel.displayId == tag } ?: return
        val isFolded = foldedOwnerIds.contains(tag)
        val items = arrayListOf<Any>()
        items.add(ChannelFilter(tag))
        // This uses the same fold rule as buildChannelItems: a folded owner shows only its header.
        items.add(ChannelState(ownerChannel = channel.ownerChannel, enabled = isFolded))
        if (!isFolded) {
            items.addAll(channel.broadCasterList.mapIndexed { idx, caster ->
                BroadcastState(channel.ownerChannel, caster, idx != channel.broadCasterList.lastIndex)
            })
        }
        listLiveData.postValue(FoldResult(items))
    }

    /**
     * called after channel list is loaded; builds items and applies any pending filter
     */
    fun onChannelsLoaded(channels: List<BroadCasterChannel>) {
        // Built even when a filter is active, so channelGroups stays in step with the new list.
        val items = buildChannelItems(channels)
        if (filterTag.isEmpty()) {
            listLiveData.postValue(FoldResult(items))
        } else {
            selectFilter(filterTag)
        }
        // Posted in both branches, including when selectFilter finds no matching owner.
        finishedLiveData.postValue(true)
    }

    /**
     * reloads the channel list; a failure shows its message and signals completion
     */
    fun refresh() {
        Models.familyModel.loadBroadCasterChannelList({
            channelList = it
            onChannelsLoaded(it)
        }, FoldMessageHandler(this, 1))
    }

    /**
     * resets filter to all and rebuilds the full list
     */
    fun resetFilter() {
        // With no channels received yet, only the tag is cleared and nothing is posted.
        filterTag = ""
        channelList?.let { listLiveData.postValue(FoldResult(buildChannelItems(it))) }
    }

    /**
     * responds to sign-record ID changes by updating the affected broadcaster's record ID
     */
    @Subscribe
    fun onSignRecordIdChangeEvent(event: SignRecordIdChangeEvent) {
        val channels = channelList ?: return
        val allBroadCasters = arrayListOf<BroadCaster>()
        channels.forEach { ch -> allBroadCasters.addAll(ch.broadCasterList) }
        // Account IDs are compared as strings; only the first matching broadcaster is updated.
        val target = allBroadCasters.firstOrNull { it.accountId.toString() == event.accountId } ?: return
        // Mutates the broadcaster in place, so channelList already holds the new ID when the list
        // is rebuilt.
        target.signRecordId = event.signRecordId.toLong()
        // Rebuilds under the current filter and signals completion again.
        onChannelsLoaded(channelList!!)
    }
}
