/*
 * Lists the room modes a user can pick, grouped under section titles in a four-column grid.
 * initView finds the views and builds the binding, registers a title binder and a mode binder,
 * fills the list once from the current online config and then asks Models.mainModel to load the
 * menu. initData wires the close button. buildMenuList turns the online config into up to three
 * sections, games, chats and mini-games, and adds each only when it has entries.
 */
package com.aldavia.boba.room.mode

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import app.config.AppContext
import app.listener.DelegatingClickListener
import app.channel.ChannelIdReader
import app.pk.create.ModeAdapter
import app.pk.create.ModeTypeTitleAdapter
import M6.ModeSelectResultHandler
import M6.ToastFunction
import app.pk.viewdata.RoomModeViewData
import app.pk.viewdata.TitleViewData
import listener.ChannelCallback
import broadcaster.BroadCasterSearchBinding
import app.util.recycler.setData
import app.util.recycler.setupGridRecyclerView
import ranking.DeferredTask
import M6.ViewDataFilter
import views.ViewFinder
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

class RoomModeSelectFragment : BaseFragment(){
    /**
     * Assigned in initView, and initData reads it, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:BroadCasterSearchBinding
    var adapter: ((ChannelModel.Type, String, Int) -> Unit)? = null
    var presenter:ChannelCallback ?=null


    override fun initData() {
        binding.closeBt.setOnClickListener (DelegatingClickListener(this, 25))
    }

    override fun initView() {
        val view=getContentView()
        val closeBt = ViewFinder.findChildViewById(R.id.close_bt, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close_bt))
        val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        // The title view is only checked for presence; its reference is not kept.
        ViewFinder.findChildViewById(R.id.title_bar_name, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar_name))
        binding= BroadCasterSearchBinding(closeBt, recyclerView)
        // The span lambda returns 4, the column count, for a null item and otherwise defers to
        // ViewDataFilter.roomViewFilter.
        val adapter = binding.recyclerView.setupGridRecyclerView(
            requireContext(), 4
        ) { index, viewData -> if (viewData == null) 4 else ViewDataFilter.roomViewFilter(index, viewData) }
        adapter.register(TitleViewData::class.java, ModeTypeTitleAdapter(1, false))
        // ModeAdapter binds any item (an ItemBinder is a delegate of Any), so the class is widened.
        @Suppress("UNCHECKED_CAST")
        adapter.register(RoomModeViewData::class.java as Class<Any>, ModeAdapter(ModeSelectResultHandler(this)))
        buildMenuList()
        Models.mainModel.loadMenu({ DeferredTask(this, 24).invoke() }, ToastFunction.showToast)
    }
    fun buildMenuList() {
        // With no online config it returns before setData, so the grid's items are left as they
        // were.
        val onlineConfig = Models.mainModel.onlineConfig ?: return
        var menuList = arrayListOf<Any>()

        if (onlineConfig.allPossibleGames.isNotEmpty()) {
            menuList.add(
                TitleViewData(
                    resources.getString(R.string.boba_kaiheimodel)
                )
            )

            menuList.addAll(onlineConfig.allPossibleGames.map {
                RoomModeViewData(ChannelModel.Type.Game, it.id, it.name, it.iconUrl)
            })
        }

        if (onlineConfig.allPossibleChats.isNotEmpty()) {
            val wasOpenChannel = Models.channelModel.wasOpenChannel

            val tempList=ArrayList<Any>()
            // Chats marked openChannelOnly are offered only if wasOpenChannel is true or the
            // isCreateChannel argument is true; a null flag or missing arguments count as false.
            if (wasOpenChannel==true||arguments?.get("isCreateChannel")==true ){
                tempList.addAll(onlineConfig.allPossibleChats.map {
                    RoomModeViewData(
                        ChannelModel.Type.Chat,
                        it.id,
                        it.name,
                        it.iconUrl?:""
                    )
                })
            }else{
                tempList.addAll(onlineConfig.allPossibleChats.filter {
                    !it.openChannelOnly
                }.map {
                    RoomModeViewData(
                        ChannelModel.Type.Chat,
                        it.id,
                        it.name,
                        it.iconUrl?:""
                    )
                })
            }
            // The chat title is added only when some chat passes the filter: when every chat is
            // openChannelOnly and neither flag is set, no chat section appears.
            if (tempList.isNotEmpty()) {
                menuList.add(
                    TitleViewData(
                        Models.context.resources.getString(R.string.boba_yulemoshi)
                    )
                )
                menuList.addAll(tempList)
            }
        }


        // Keeps the mini-games whose id appears in enabledMiniGames, in allPossibleMiniGame order.
        val miniGames = onlineConfig.allPossibleMiniGame.filter { cand ->
            onlineConfig.enabledMiniGames.find { id ->
                id == cand.id
            } != null
        }

        if (miniGames.isNotEmpty()) {
            val text = ChannelIdReader.getChannelId(requireContext())
            val packageName = AppContext.applicationId
            val condition = packageName == "com.aldavia.boba"
            val isOppo = text.equals("oppo", ignoreCase = true)
            val isXiaoMi = text.equals("xiaomi", ignoreCase = true)
            // The mini-game section is left out only when the application id is com.aldavia.boba
            // and the channel id matches one of the two values above, ignoring case.
            if (!(condition && (isOppo || isXiaoMi))) {
                menuList.add(
                    TitleViewData(
                        Models.context.resources.getString(R.string.boba_hudongxiaoyouxi)
                    )
                )
                menuList.addAll(miniGames.map {
                    RoomModeViewData(ChannelModel.Type.MiniGame, it.id, it.name, it.iconUrl?:"")
                })
            }
        }
        // Hands the built list to the grid, with its sections in game, chat, mini-game order.
        binding.recyclerView.setData(menuList)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_mode_select
    }


}
