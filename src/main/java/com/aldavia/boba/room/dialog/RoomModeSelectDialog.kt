/*
 * Lets the user pick a room mode from a three-column grid and asks for confirmation before
 * switching to a different mode. createContent registers one item adapter per row type: String
 * rows as the title, RoomMode rows as the modes, and ModeNameViewData rows as the name input.
 * refreshModeList rebuilds the rows from channelModel.roomModeList, and onViewCreated calls it
 * after createContent has found the RecyclerView. confirmSwitchMode closes the dialog when the
 * chosen mode is already the current one, and otherwise shows a SelectDialog2 whose cancel
 * listener carries the mode and name.
 */
package com.aldavia.boba.room.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.click.ActionLambda
import app.listener.DelegatingClickListener
import app.room2.SelectDialog2
import app.util.recycler.setData
import app.util.recycler.setupGridRecyclerView
import app.room.dialog.DispatchingClickListener
import app.room.dialog.RoomModeSelectFunction
import app.room.dialog.RoomModeSelectLambda
import roomui.SeatConstants
import app.room.ModeNameViewData
import app.room.RoomModeAdapter
import app.room.RoomModeTitleAdapter
import app.room.RoomNameInputAdapter
import ranking.DeferredTask

import com.aldavia.boba.R
import com.aldavia.boba.common.dialog.IosStyleDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

class RoomModeSelectDialog : IosStyleDialogFragment() {
    /**
     * Null until createContent finds mode_rv. While it is null, refreshModeList does nothing.
     */
    var modeRecyclerView: RecyclerView? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshModeList()
    }

    override fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val contentView = inflater.inflate(R.layout.dialog_room_mode_select, container, false)
        contentView.setOnClickListener(DelegatingClickListener(this, 7))

        modeRecyclerView = contentView.findViewById(R.id.mode_rv)
        modeRecyclerView?.let { rv ->
            val adapter = rv.setupGridRecyclerView(requireContext(), spanCount = 3, spacingDp = SeatConstants.spacing)
            adapter.register(String::class.java, RoomModeTitleAdapter(1, false))
            adapter.register(ChannelModel.RoomMode::class.java, RoomModeAdapter(RoomModeSelectFunction(this)))
            adapter.register(ModeNameViewData::class.java, RoomNameInputAdapter(DeferredTask(this, 6), RoomModeSelectLambda(this), ActionLambda(this, 14)))
        }
        return contentView
    }

    fun refreshModeList(){
        //重新读取接口返回的数据展示到列表
        val list = ArrayList<Any>()
        //顶部的名字模块
        list.add("")
        // The leading empty string is a String row, so RoomModeTitleAdapter renders it. A null
        // roomModeList leaves only that row.
        list.addAll(Models.channelModel.roomModeList.orEmpty())
        modeRecyclerView?.setData(list)
    }

    fun getModeName(modeId: Int): String {
        val activity = context as? RoomActivity
        // This only resolves when the hosting context is a RoomActivity. With another host, no
        // matching menuId, or an empty name list, the result is "". randomOrNull picks a random
        // name, so repeated calls can differ.
        val firstName = activity?.channelNameBankItems?.find {
            it.menuId == modeId
        }?.names?.randomOrNull(kotlin.random.Random.Default)
        return firstName ?: ""
    }

    companion object {
        @JvmStatic
        fun confirmSwitchMode(dialog: RoomModeSelectDialog ,mode:ChannelModel.RoomMode, modeName:String){
            val currentChannel = Models.channelModel.currentChannel
            // gameId is converted to Int for the comparison. Choosing the current mode only closes
            // the dialog. A null channel or null gameId always leads to the prompt.
            if (currentChannel != null && mode.id == currentChannel.gameId?.toInt()) {
                dialog.dismiss()
                return
            }
            // No prompt is shown while the fragment has no context.
            dialog.context?.also {
                val dialog1 = SelectDialog2(it, true)
                //弹出的提示内容
                dialog1.setContentText(dialog.resources.getString(R.string.boba_shifouqiehuandao) + modeName)
                // The cancel button carries the switch, so it reads "sure"; the sure button reads
                // "cancel" and only closes the prompt.
                dialog1.setSureText(dialog.resources.getString(R.string.cancel))
                dialog1.setCancelText(dialog.resources.getString(R.string.boba_sure))
                // Passes the chosen mode and name on to the listener that performs the switch.
                dialog1.cancelListener = DispatchingClickListener(dialog, 0, mode, modeName)
                dialog1.show()
            }
        }
    }
}
