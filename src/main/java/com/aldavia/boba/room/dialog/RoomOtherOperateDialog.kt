/*
 * Builds a bottom sheet of room operations whose rows and grid entries depend on the user's role,
 * the seat states and the current channel, all read from Models. dialogType and seatIndex must be
 * set before the view is created. onSaveInstanceState writes them to the bundle and onCreate reads
 * them back after recreation. onCreateView picks the visible rows, sends seat lock clicks to
 * CommonUtils.gms, and fills an OperateMenuAdapter grid whose clicks go to a RoomOtherMenuHandler
 * built around this fragment. With no current channel, only the views are looked up and the layout
 * keeps its defaults.
 */
package com.aldavia.boba.room.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.OperateMenuAdapter
import app.room.dialog.OperateMenuItem
import app.room.dialog.RoomOtherMenuHandler
import app.room.dialog.RoomOtherDialogType
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.PKModel
import com.garlerix.model.TarotModel

/**
 * 其他操作界面
 */
class RoomOtherOperateDialog : DialogFragment() {


    lateinit var roomLockIt: TextView
    lateinit var roomLockAll: TextView
    lateinit var roomCancelLock: TextView
    lateinit var roomGetMicrophone: TextView
    lateinit var roomOtherMenu: LinearLayout
    var operateAdapter : OperateMenuAdapter? = null
    /**
     * operate and operateAdapter are assigned only when a current channel exists, so reading
     * operate when there is none throws UninitializedPropertyAccessException.
     */
    lateinit var operate: RecyclerView

    //此dialog显示的类型
    var dialogType: RoomOtherDialogType? = null

    //seatIndex for lock and get microphone
    var seatIndex: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved state must hold a dialog type name, so dialogType has to be set before the first
        // save. valueOf throws for any name that is not a RoomOtherDialogType constant.
        savedInstanceState?.let {
            val dialogTypeStr = it.getString("dialogType")!!
            dialogType = RoomOtherDialogType.valueOf(dialogTypeStr)
            // The containsKey check keeps an unsaved seat index as null instead of getInt's
            // default of 0.
            seatIndex = if (it.containsKey("seatIndex")) it.getInt("seatIndex") else null
        }

        arguments?.let {
            it.getString("at_userId", "")
            it.getString("at_nickName", "")
        }
    }

    /**
     * This anchors the window to the bottom at full width. onCreateView later widens it to the
     * full height and clears the dim, so the layout itself covers the screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.DialogTheme)

        // must be called before set content
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        val windowLayoutParams = window.attributes
        windowLayoutParams.gravity = Gravity.BOTTOM
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = windowLayoutParams

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transparent decor and zero dim make only the inflated layout visible, so taps on its
        // bare areas reach the outer containers' listeners.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        window.decorView.setBackgroundColor(Color.parseColor("#00000000"))
        val windowLayoutParams = window.attributes
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowLayoutParams.dimAmount = 0.00f
        window.attributes = windowLayoutParams


        val view = inflater.inflate(R.layout.fragment_room_other_operate, container, false)
        roomLockIt = ViewCompat.requireViewById<TextView>(view, R.id.room_lock_it)
        roomLockAll = ViewCompat.requireViewById<TextView>(view, R.id.room_lock_all)
        roomCancelLock = ViewCompat.requireViewById<TextView>(view, R.id.room_cancel_lock)
        roomGetMicrophone = ViewCompat.requireViewById<TextView>(view, R.id.room_get_microphone)

        roomOtherMenu = ViewCompat.requireViewById<LinearLayout>(view, R.id.room_other_menu)


        //区分是给麦上还是麦下的用户
        if (Models.channelModel.currentChannel != null) {
            val isRoomAdminNotOwner = Models.channelModel.selfInfo?.role != null && Models.channelModel.selfInfo?.role!!.isAtLeast(ChannelModel.Role.Admin) && Models.channelModel.selfInfo?.role != ChannelModel.Role.Owner
            val isOwnerAndOwnerCanLeaveSeat = Models.channelModel.selfInfo?.role == ChannelModel.Role.Owner && Models.mainModel.onlineConfig?.ownerLeaveSeat == true
            if (isRoomAdminNotOwner || isOwnerAndOwnerCanLeaveSeat) {
                //房管显示管麦按钮
                roomGetMicrophone.visibility = View.VISIBLE
            }
            val user = Models.userModel.loggedUser
            if (user?.isPolice == true) {
                roomGetMicrophone.visibility = View.VISIBLE
            }

            //麦是否全锁或者全开
            var isAllLock = false
            // Only empty seats are counted, split by whether they are enabled. Example: 3 empty
            // enabled and 5 empty disabled give disableCount > enableCount, so the label is
            // boba_yijianjiesuo and isAllLock is true. A tie such as 2 and 2 gives
            // boba_yijianquansuo with false. A null list or no empty seats hides the button.
            val channelSeats = Models.channelModel.channelSeats
            var enableCount = 0
            var disableCount = 0
            channelSeats?.forEach {
                if (it.seatedUser == null) {
                    if (it.seatEnable) {
                        enableCount++
                    } else {
                        disableCount++
                    }
                }
            }

            if (enableCount == 0 && disableCount == 0) {
                roomLockAll.visibility = View.GONE
            } else {
                roomLockAll.visibility = View.VISIBLE
                if (disableCount > enableCount) {
                    roomLockAll.text = resources.getString(R.string.boba_yijianjiesuo)
                    isAllLock = true
                } else {
                    roomLockAll.text =resources.getString(R.string.boba_yijianquansuo)
                    isAllLock = false
                }
            }


            // This holds seatEnable for the chosen seat, so false means the seat is disabled. It
            // is null when seatIndex is null or no seat is found, and that case takes the lock
            // branch.
            val isLockSeat = seatIndex?.let {
                Models.channelModel.channelSeats?.get(it)?.seatEnable
            }
            if (isLockSeat == false) {
                roomLockIt.text =resources.getString(R.string.boba_jiesuo)
            } else {
                roomLockIt.text = resources.getString(R.string.boba_shangsuo)
            }

            // The listener captures isLockSeat as computed at view creation. A disabled seat is
            // released, and an enabled or unknown seat is locked with an empty callback. Nothing
            // is called when seatIndex is null.
            roomLockIt.setOnClickListener {
                //这里区别是开麦还是锁麦
                if (isLockSeat == false) {
                    (seatIndex)?.let { it1 -> CommonUtils.gms.releaseSeat(it1) }
                } else {
                    (seatIndex)?.let { it1 ->
                        CommonUtils.gms.lockSeat(it1) {

                        }
                    }
                }
                dismiss()
            }


            // This passes the flag chosen above, so allLock receives true when most empty seats
            // are disabled.
            roomLockAll.setOnClickListener {
                CommonUtils.gms.allLock(isAllLock)
                dismiss()
            }

            // The cancel-lock and mic-management buttons opened dialogs (an album check and a
            // mic-management dialog from a dialog factory) that this version of the app does not
            // have, so both buttons stay hidden and have no action.
            roomCancelLock.visibility = View.GONE
            roomGetMicrophone.visibility = View.GONE
            // If the channel is gone, the click returns early and the dialog stays open. Otherwise
            // it hides the extra menu panel before dismissing.
            ViewCompat.requireViewById<LinearLayout>(view, R.id.room_seat_other_menu_Ll).setOnClickListener {
                Models.channelModel.currentChannel ?: return@setOnClickListener
                // 隐藏房曲设置，调音等页面
                roomOtherMenu.visibility = View.GONE


                dismiss()
            }
            // This shows the extra menu panel without dismissing. The empty listeners below keep
            // taps inside the panels from reaching the outer layout.
            ViewCompat.requireViewById<LinearLayout>(view, R.id.room_other_menu_Ll).setOnClickListener {
                Models.channelModel.currentChannel ?: return@setOnClickListener
                roomOtherMenu.visibility = View.VISIBLE
            }

            // 拦截点击，避免穿透到外层关闭
            roomOtherMenu.setOnClickListener { }

            ViewCompat.requireViewById<LinearLayout>(view, R.id.room_other_menu).setOnClickListener { }


            ViewCompat.requireViewById<LinearLayout>(view, R.id.room_announcer_operate).setOnClickListener { }

            // A null dialogType throws here. USER_ON_SEAT hides the room_other_menu_Ll row and
            // USER_UNDER_SEAT hides room_seat_other_menu_Ll. Any other type keeps both rows.
            when (dialogType!!) {
                RoomOtherDialogType.USER_ON_SEAT -> {
                    //麦上用户显示操作和举报
                    ViewCompat.requireViewById<LinearLayout>(view, R.id.room_other_menu_Ll).visibility = View.GONE
                }
                RoomOtherDialogType.USER_UNDER_SEAT -> {
                    //麦下用户只显示举报
                    ViewCompat.requireViewById<LinearLayout>(view, R.id.room_seat_other_menu_Ll).visibility = View.GONE
                }
                else -> {
                }
            }


            operate = ViewCompat.requireViewById<RecyclerView>(view, R.id.room_other_operate)
            // Insertion order below is display order, four per row. Example: an admin in a seat,
            // in a non-Chat channel with public chat allowed and no room modes, gets setting,
            // music, tune-up, silent, clear-lovenum, report, effects and PUBLIC_CHAT_FORBIDDEN_ON,
            // which fill exactly two rows.
            operate.layoutManager =  GridLayoutManager(this.context, 4)
            //房曲设置
            val items = ArrayList<OperateMenuItem>()
          if (isAdminOrPolice()) {
                items.add(OperateMenuItem.ROOM_SETTING)
            }
             if (Models.channelModel.selfInSeat) {
                 //音乐
                 items.add(OperateMenuItem.ROOM_MUSIC)
             }
            //调音
            items.add(OperateMenuItem.ROOM_TUNEUP)
            //静音
            items.add(OperateMenuItem.ROOM_SILENT)
            if (isAdminOrPolice()) {
                //房管清除魅力值
                items.add(OperateMenuItem.ROOM_CLEAR_LOVENUM)
            }
            //房间里面的举报
            items.add(OperateMenuItem.ROOM_REPORT)
            //房间里面的特效
            items.add(OperateMenuItem.ROOM_EFFECTS)

            if (isAdminOrPolice() && Models.channelModel.currentChannel != null) {
                // The entry added is the action that flips the current forbidden state.
                if (!Models.channelModel.currentChannel!!.publicChatForbidden) {
                    items.add(OperateMenuItem.PUBLIC_CHAT_FORBIDDEN_ON)
                } else {
                    items.add(OperateMenuItem.PUBLIC_CHAT_FORBIDDEN_OFF)
                }
            }

            if (isAdminOrPolice() && Models.tarotModel.coreInfo != null && isSpecialChannel()){
                // A known stage other than Finished offers finishing. A null stage or Finished
                // offers starting.
                if (Models.tarotModel.coreInfo?.stage != null && Models.tarotModel.coreInfo?.stage != TarotModel.Stage.Finished) {
                    items.add(OperateMenuItem.ROOM_FINISH_TAROT)
                } else {
                    items.add(OperateMenuItem.ROOM_START_TAROT)
                }

            }

            if (isAdminOrPolice() && isSpecialChannel()) {
                val pkFeatures = Models.channelModel.features
                if (pkFeatures != null && pkFeatures.pkEnable) {
                    // No PK game offers create. A PK against another room (ChannelVsChannel) offers
                    // only the disabled create entry, and every other type offers close.
                    if (Models.pkModel.pkGameInfo == null) {
                        items.add(OperateMenuItem.CREATE_PK)
                    } else {
                        val type = Models.pkModel.pkGameInfo!!.type
                        when (type) {
                            PKModel.PkGameType.ChannelVsChannel -> {
                                items.add(OperateMenuItem.DISABLED_PK)
                            }
                            else -> {
                                items.add(OperateMenuItem.CLOSE_PK)
                            }
                        }
                    }
                }
            }


            // The comparison with false is true only when the list is non-null and non-empty.
            if (Models.channelModel.roomModeList?.isNullOrEmpty() == false && isAdminOrPolice()) {
                items.add(OperateMenuItem.SWITCH_MODE)
            }


            val listener = RoomOtherMenuHandler(this)
            operateAdapter = OperateMenuAdapter().apply {
                this.items = items
                this.listener = listener
            }

            operate.adapter = operateAdapter
        }
        // Insets are applied whether or not a channel exists.
        CommonUtils.applyDefaultInsets(view)

        return view
    }

    companion object {

        /**
         * 是否擁有房管或者警察權限
         */
        @JvmStatic
        fun isAdminOrPolice(): Boolean {
            // This requires selfInfo to be non-null and throws otherwise. A role of Admin or
            // higher returns true without checking the police flag.
            return Models.channelModel.selfInfo!!.role.isAtLeast(ChannelModel.Role.Admin) ||
                    Models.userModel.loggedUser?.isPolice == true
        }

        /**
         * 是否爲樂語房間或者語音房間
         */
        @JvmStatic
        fun isSpecialChannel(): Boolean {
            // A null channel or channel type counts as not special.
            // The voice and talk rooms of the tarot menu are this version's chat rooms.
            return when(Models.channelModel.currentChannel?.channelType) {
                // Only the Chat type returns true.
                ChannelModel.Type.Chat -> true
                else -> false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An unset dialogType is written as null, and onCreate's non-null assertion then fails on
        // restore.
        outState.putString("dialogType", dialogType?.name)
        // The index is written only when set, so a restore leaves seatIndex null when it was null.
        seatIndex?.let { outState.putInt("seatIndex", it) }
    }
}
