/*
 * Handles clicks on the setting screen's buttons. Kind 0 calls editRoomInfoFunction with false,
 * and any other kind checks the entered room name or the game selections and then submits them.
 * The channel type decides which item lookup and which checks run, and infoOperationMode decides
 * whether to create a channel, modify it or pass the values to roomInfoListener. A failed check
 * shows a toast and stops, while a null lookup result or an unknown mode does nothing. The server,
 * rank and mode values come from the fragment's SettingInfo, which ItemSelectionHandler fills
 * earlier.
 */
package M6

import android.view.View
import app.core.createActionWhenActive
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.mode.RoomModeSettingFragment
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

class SettingClickListener(private val fragment: RoomModeSettingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Once the fragment's state has been saved, the click is ignored and
                // editRoomInfoFunction is not called.
                if (fragment.isStateSaved) return
                fragment.editRoomInfoFunction?.invoke(false)
            }
            else -> {
                val name = fragment.summaryItem.roomName
                when (fragment.channelType) {
                    ChannelModel.Type.Chat -> {
                        // Empty and blank names get different messages. For example, "" stops at
                        // the first toast, while "  " passes isEmpty, trims to empty and stops at
                        // the second.
                        if (name.isEmpty()) {
                            CommonUtils.showCommonToast(fragment.getString(R.string.room_mode_setting_enter_name))
                            return
                        } else if (name.trim().isEmpty()) {
                            CommonUtils.showCommonToast(fragment.getString(R.string.room_mode_setting_invalid_name))
                            return
                        }
                        val chatItem = fragment.findChat()
                        if (chatItem != null) {
                            val info = fragment.selection
                            when (fragment.infoOperationMode) {
                                // Chat channels carry no server, rank or mode, so create passes
                                // only the name and chat id and modify passes three nulls. Mode 2
                                // still forwards whatever the selection holds.
                                0 -> fragment.createChannel(fragment.channelType, name, chatItem.id)
                                1 -> fragment.modifyChannel(fragment.channelType, name, chatItem.id, null, null, null)
                                2 -> fragment.roomInfoListener?.applyRoomInfo(fragment.channelType, name, chatItem.id, info.server?.id, info.rank?.id, info.mode?.id)
                                else -> return
                            }
                        }
                    }
                    ChannelModel.Type.Game -> {
                        val info = fragment.selection
                        // Server, rank and mode are each required only when their active flag is
                        // set. They are checked in that order, so only the first missing one is
                        // reported. For example, with serverActive false and server null, the
                        // check moves straight on to rank.
                        if (info.serverActive && info.server == null) {
                            CommonUtils.showCommonToast(Models.context.getString(R.string.select_game_server))
                        } else if (info.rankActive && info.rank == null) {
                            CommonUtils.showCommonToast(Models.context.getString(R.string.select_ranks))
                        } else if (info.modeActive && info.mode == null) {
                            CommonUtils.showCommonToast(Models.context.getString(R.string.select_mode))
                        } else {
                            val gameItem = fragment.findGame()
                            if (gameItem != null) {
                                when (fragment.infoOperationMode) {
                                    // Creation here calls Models.channelModel directly with false
                                    // and the shared FragmentResultHandler wrapped by
                                    // createActionWhenActive, instead of the fragment's
                                    // createChannel used for the other types.
                                    0 -> Models.channelModel.createChannel(fragment.channelType, name, gameItem.id, info.server?.id, info.rank?.id, info.mode?.id, false, createActionWhenActive(fragment, FragmentResultHandler.instance))
                                    1 -> fragment.modifyChannel(fragment.channelType, name, gameItem.id, info.server?.id, info.rank?.id, info.mode?.id)
                                    2 -> fragment.roomInfoListener?.applyRoomInfo(fragment.channelType, name, gameItem.id, info.server?.id, info.rank?.id, info.mode?.id)
                                    else -> return
                                }
                            }
                        }
                    }
                    // Uses the same name checks as chat, but the item comes from findMiniGameItem.
                    ChannelModel.Type.MiniGame -> {
                        if (name.isEmpty()) {
                            CommonUtils.showCommonToast(fragment.getString(R.string.room_mode_setting_enter_name))
                            return
                        } else if (name.trim().isEmpty()) {
                            CommonUtils.showCommonToast(fragment.getString(R.string.room_mode_setting_invalid_name))
                            return
                        }
                        val miniGameItem = fragment.findMiniGameItem()
                        if (miniGameItem != null) {
                            val info = fragment.selection
                            when (fragment.infoOperationMode) {
                                0 -> fragment.createChannel(fragment.channelType, name, miniGameItem.id)
                                1 -> fragment.modifyChannel(fragment.channelType, name, miniGameItem.id, null, null, null)
                                2 -> fragment.roomInfoListener?.applyRoomInfo(fragment.channelType, name, miniGameItem.id, info.server?.id, info.rank?.id, info.mode?.id)
                                else -> return
                            }
                        }
                    }
                    else -> return
                }
            }
        }
    }
}
