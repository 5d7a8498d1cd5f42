/*
 * Routes a tap on a list position to one of many handlers, chosen by an integer mode fixed when
 * the listener is built. The target is cast inside each branch to the type that mode expects, so
 * the caller must pair mode and target correctly or the click fails with a ClassCastException.
 * Most branches read the item at position from the target's current list, then call a model, a
 * callback or a pager and refresh the adapter. The position, mode and target never change after
 * construction, but each click reads the target's data afresh.
 */
package app.room.dialog

import android.view.View
import app.boba.callbacks.CardStyleAdapter
import app.boba.callbacks.GameSelectAdapter
import app.boba.callbacks.ItemSelectAdapter
import app.chat2.FansListAdapter
import app.gift.GiftTabAdapter
import app.gift.adapter.GiftNumSelectorAdapter
import app.gift.adapter.ReceiverGiftAdapter
import app.room2.ShieldDialogUpdater
import app.ui.adapters.TabNavigatorAdapter
import app.ui2.ImagePreviewAdapter
import app.ui2.PublishPictureAdapter
import com.aldavia.boba.common.CenterSplitHLinearLayout
import com.aldavia.boba.misc.UnsupportedErrorActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.Models
import app.chat.ChatLauncher

class ItemClickListener2 : View.OnClickListener {
    
    /**
     * Index into the target's item list; in mode 15 it instead picks which exit path to take.
     */
    private val position: Int
    /**
     * Selects the branch in onClick; any value without its own branch, 11 included, uses the last
     * branch.
     */
    private val mode: Int
    private val target: Any?
    
    // Constructor 1: UnsupportedErrorActivity
    constructor(position: Int, activity: UnsupportedErrorActivity) {
        this.position = position
        // Fixed at 15 so that this listener always takes the branch that finishes the activity.
        this.mode = 15
        this.target = activity
    }
    
    // Constructor 2: Default
    constructor(place: Int, viewMode: Int, viewTarget: Any?) {
        this.position = place
        this.mode = viewMode
        this.target = viewTarget
    }
    
    override fun onClick(view: View) {
        
        when (mode) {
            
            0 -> {
                val adapter = target as BlacklistAdapter
                val channel = adapter.users[position]
                val owner = adapter.owner
                // The nullable cast lets a dialog with no activity skip the call, while a non-room
                // activity still fails the cast.
                val roomActivity = owner.dialog.activity as RoomActivity?
                if (roomActivity != null) {
                    // Passes false for the user at position, with ShieldDialogUpdater handling the
                    // result on the room activity.
                    Models.channelModel.forbidJoinRoom(channel, false, ShieldDialogUpdater(roomActivity))
                }
                return
            }
            
            1 -> {
                val adapter = target as MusicListAdapter2
                val items = adapter.items
                items[position].id
                // Items with a non-zero id are removed through the music model, and
                // MusicUnfollowCallback gets the adapter and position; items with id 0 never reach
                // the model.
                if (items[position].id != 0) {
                    Models.musicModel.removeFromMyMusicList(
                        items[position].id.toString(),
                        MusicUnfollowCallback(adapter, position, 0)
                    )
                } else {
                    val bean = items[position]
                    // Zero-id entries are only dropped from the adapter's player.
                    adapter.player.removeMusic(bean)
                }
                return
            }
            
            2 -> {
                val adapter = target as OperateMenuAdapter
                val operate = adapter.items[position]
                // Nothing happens when no listener is set.
                adapter.listener?.invoke(operate)
                return
            }
            
            3 -> {
                val adapter = target as TabNavigatorAdapter
                // A null pager makes the tap do nothing.
                adapter.pager?.setCurrentItem(position)
                return
            }
            
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val layout = target as CenterSplitHLinearLayout<Any?>
                val listener = layout.onItemClickListener
                if (listener != null) {
                    val pos = position
                    // Forwards both the position and the tapped view to the layout's own listener.
                    listener.invoke(pos, view)
                }
                return
            }
            
            5 -> {
                val adapter = target as GiftTabAdapter
                adapter.pager?.setCurrentItem(position)
                return
            }
            
            6 -> {
                val adapter = target as GameSelectAdapter
                // The game list must be non-null here, or the tap throws.
                val games = adapter.games!!
                adapter.selectedId = games[position].id
                val game = games[position]
                val listener = adapter.listener
                // The listener pair holds the selection state first and the view holder second.
                val selectedGameId = listener.first
                val holder = listener.second
                val newGameId = game.id
                val currentGameId = selectedGameId.selectedGameId
                // The choices for the old game are cleared only when no game was chosen yet or a
                // different game is tapped. For example, going from game A to B empties the role
                // name, server and rank and gives two empty style slots, while tapping A again
                // keeps them.
                if (currentGameId == null || newGameId != currentGameId) {
                    selectedGameId.selectedGameId = game.id
                    holder.roleNameEdit.setText("")
                    selectedGameId.selectedServerId = null
                    selectedGameId.selectedRankId = null
                    // Two slots mean mode 8 accepts at most two styles.
                    selectedGameId.selectedIds = arrayOfNulls(2)
                }
                
                val cardStyleList = holder.styleList
                val adapter2 = cardStyleList.adapter
                // Each sub-list is refreshed only when its adapter has the expected type.
                if (adapter2 is CardStyleAdapter) {
                    // Each of the three sub-lists is shown and refilled from the game when it has
                    // entries, or hidden with its title when the list is null or empty.
                    val styles = game.allPossibleStyles
                    val titleView = holder.styleTitle
                    if (styles != null && !styles.isEmpty()) {
                        titleView.setVisibility(View.VISIBLE)
                        cardStyleList.setVisibility(View.VISIBLE)
                        val styleAdapter = cardStyleList.adapter as CardStyleAdapter
                        styleAdapter.items = game.allPossibleStyles
                        val styleAdapter2 = cardStyleList.adapter as CardStyleAdapter
                        // The style adapter gets the selection array from the state, so its marks
                        // match the chosen styles.
                        styleAdapter2.selectedIds = selectedGameId.selectedIds!!
                        cardStyleList.adapter?.notifyDataSetChanged()
                    } else {
                        titleView.setVisibility(View.GONE)
                        cardStyleList.setVisibility(View.GONE)
                    }
                }
                
                val serverList = holder.spaceList
                val adapter3 = serverList.adapter
                if (adapter3 is ItemSelectAdapter) {
                    val servers = game.allPossibleServers
                    val titleView2 = holder.spaceTitle
                    if (servers != null && !servers.isEmpty()) {
                        titleView2.setVisibility(View.VISIBLE)
                        serverList.setVisibility(View.VISIBLE)
                        val serverAdapter = serverList.adapter as ItemSelectAdapter
                        serverAdapter.items = game.allPossibleServers
                        serverList.adapter?.notifyDataSetChanged()
                    } else {
                        titleView2.setVisibility(View.GONE)
                        serverList.setVisibility(View.GONE)
                    }
                }
                
                val rankList = holder.rankList
                val adapter4 = rankList.adapter
                if (adapter4 is ItemSelectAdapter) {
                    val ranks = game.allPossibleRanks
                    val titleView3 = holder.rankTitle
                    if (ranks != null && !ranks.isEmpty()) {
                        titleView3.setVisibility(View.VISIBLE)
                        rankList.setVisibility(View.VISIBLE)
                        val rankAdapter = rankList.adapter as ItemSelectAdapter
                        rankAdapter.items = game.allPossibleRanks
                        rankList.adapter?.notifyDataSetChanged()
                    } else {
                        titleView3.setVisibility(View.GONE)
                        rankList.setVisibility(View.GONE)
                    }
                }
                
                // Redraws the game list so the new selectedId is marked.
                adapter.notifyDataSetChanged()
                return
            }
            
            7 -> {
                val adapter = target as ItemSelectAdapter
                val items = adapter.items!!
                // Stores the tapped id for highlighting, then reports the same item's id and name
                // to the callback before redrawing.
                adapter.selectedId = items[position].id
                val items2 = adapter.items!!
                val itemId = items2[position].id
                val items3 = adapter.items!!
                val itemName = items3[position].name
                val callback = adapter.callback
                callback.invoke(itemId, itemName)
                adapter.notifyDataSetChanged()
                return
            }
            
            8 -> {
                val adapter = target as CardStyleAdapter
                val selectedIds = adapter.selectedIds
                // Tapping a style toggles its id in the fixed-size selectedIds slots.
                val isAlreadySelected = selectedIds.any { it != null && it == adapter.items!![position].id }
                
                if (!isAlreadySelected) {
                    // Add to selected IDs if not already selected
                    val emptySlotIndex = adapter.selectedIds.indexOfFirst { it == null }
                    if (emptySlotIndex != -1) {
                        adapter.selectedIds[emptySlotIndex] = adapter.items!![position].id
                        // The listener gets the whole slot array after each change, but not when a
                        // full array blocks the add.
                        adapter.listener.invoke(adapter.selectedIds)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Remove from selected IDs if already selected
                    val selectedIndex = adapter.selectedIds.indexOfFirst { 
                        it != null && it == adapter.items!![position].id 
                    }
                    if (selectedIndex != -1) {
                        adapter.selectedIds[selectedIndex] = null
                        adapter.listener.invoke(adapter.selectedIds)
                        adapter.notifyDataSetChanged()
                    }
                }
                return
            }
            
            9 -> {
                val adapter = target as GiftNumSelectorAdapter
                // The item's width field is used as the gift count.
                val selectedNum = adapter.items[position].width
                val dialog = adapter.listener.dialog as PelmeRelDialog
                // The dialog keeps the chosen count, its label shows it, and its number adapter is
                // synced to the stored value, with each view skipped if absent.
                dialog.selectedGiftNum = selectedNum
                val binding = dialog.binding
                val countText = binding?.giftNumTv
                if (countText != null) {
                    countText.text = selectedNum.toString()
                }
                val numberAdapter = dialog.giftNumberAdapter
                if (numberAdapter != null) {
                    numberAdapter.selectedNum = dialog.selectedGiftNum
                    numberAdapter.notifyDataSetChanged()
                }
                return
            }
            
            10 -> {
                val adapter = target as ReceiverGiftAdapter
                val receiverId = adapter.items[position].user.userId
                val callback = adapter.callback
                val dialog = callback?.target as PelmeRelDialog
                
                // Only the first receiver whose userId matches has its selected flag flipped.
                for (receiver in dialog.receiverList) {
                    if (receiver.user.userId == receiverId) {
                        receiver.selected = !receiver.selected
                        break
                    }
                }
                
                // After the toggle, allSelected is true only if every receiver is selected, and it
                // stays true for an empty list. The dialog's select-all state and list are then
                // refreshed.
                var allSelected = true
                for (receiver in dialog.receiverList) {
                    if (!receiver.selected) {
                        allSelected = false
                        break
                    }
                }
                
                dialog.updateSelectAllState(allSelected)
                val receiverAdapter = dialog.receiverAdapter
                receiverAdapter?.notifyDataSetChanged()
                return
            }
            
            12 -> {
                val adapter = target as ImagePreviewAdapter
                val pos = position
                // Passes the whole list with the position so the handler can show the tapped image
                // among the others.
                adapter.onItemClick.invoke(adapter.items, pos)
                return
            }
            
            13 -> {
                val adapter = target as PublishPictureAdapter
                val selectedPaths = adapter.fragment.localMedias2
                // Removes the media path at position from the fragment's list and redraws, and
                // nothing is removed when that list is null.
                selectedPaths?.removeAt(position)
                adapter.notifyDataSetChanged()
                return
            }
            
            14 -> {
                val adapter = target as FansListAdapter
                val context = adapter.context
                if (context != null) {
                    val userId = adapter.items[position].userId
                    val nickname = adapter.items[position].nickName
                    val avatar = adapter.items[position].avatarUrl
                    // Opens a chat with the fan's id, nickname and avatar, using an empty string
                    // for a missing avatar and for the other text fields, and false for the flag;
                    // the tap does nothing without a context.
                    ChatLauncher.openChat(context, userId, nickname, avatar ?: "", "", "", "", "", false)
                }
                return
            }
            
            15 -> {
                val activity = target as UnsupportedErrorActivity
                // Position 1 first leaves the current channel, if there is one, and then finishes;
                // any other position only finishes the activity.
                if (position == 1) {
                    val channel = Models.channelModel.currentChannel
                    if (channel != null) {
                        channel.channelId
                        channel.channelType.name
                        channel.gameName
                        Models.channelModel.quitChannel()
                    }
                    activity.finish()
                    return
                }
                activity.finish()
                return
            }
            
            16 -> {
                val adapter = target as TabNavigatorAdapter
                // Same pager switch as mode 3.
                adapter.pager?.setCurrentItem(position)
                return
            }
            
            else -> {
                // Unlisted modes treat the target as a TabNavigatorAdapter and switch its pager.
                val adapter = target as TabNavigatorAdapter
                adapter.pager?.setCurrentItem(position)
                return
            }
        }
    }
}
