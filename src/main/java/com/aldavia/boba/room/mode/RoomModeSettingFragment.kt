/*
 * Shows a settings screen for one room: it reads the room kind and menu item id from the
 * arguments, looks the item up in the online config, and fills a four-column grid with rows. A
 * game gets a titled section each for its servers, ranks and modes, followed by a room name row,
 * while chat and mini-game rooms get only the name row. Row taps go through notifyItemSelection,
 * which flips selection flags on the shared row list and rebuilds the name from the current
 * SettingInfo. The back and submit buttons and the create and modify calls lead out to the channel
 * model.
 */
package com.aldavia.boba.room.mode

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.LabTextView
import com.garlerix.model.ChannelModel.Type
import com.garlerix.model.MainModel.OnlineConfig
import com.garlerix.model.MainModel.OnlineConfig.Item
import com.garlerix.model.Models
import app.pk.create.GameRoomModeSettingAdapter
import app.pk.create.ModeSettingTitleAdapter
import app.pk.create.RoomNameAdapter
import databinding.RoomModeSettingBinding
import app.room.dialog.EditRoomInfoCallback2
import M6.FragmentResultHandler
import app.core.createActionWhenActive
import app.util.recycler.setData
import app.util.recycler.setupGridRecyclerView
import ui.scroll.PayloadResult
import M6.ItemSelectionHandler
import M6.SettingClickListener
import M6.SettingInfo
import M6.SettingResultCallback
import M6.ViewDataFilter
import ranking.DeferredTask
import app.pk.viewdata.ItemKind
import app.pk.viewdata.RoomNameViewData
import app.pk.viewdata.SettingInfoViewData
import app.pk.viewdata.TitleViewData
import views.ViewFinder

class RoomModeSettingFragment : BaseFragment() {

    /**
     * Assigned only in initView, so initData and notifyItemSelection need initView to have run
     * first, or this lateinit property throws.
     */
    lateinit var binding: RoomModeSettingBinding

    /**
     * Stays Chat unless the arguments carry a Type under "Type".
     */
    var channelType: Type = Type.Chat

    /**
     * Compared with the ids in the online config lists by the find methods; it is 0 when the
     * argument is absent.
     */
    var itemId = 0

    /**
     * Keeps its current value when the arguments lack "INFO_OPERATION_MODE".
     */
    var infoOperationMode = 0

    /**
     * Holds the list last given to the adapter, so its indexes are the adapter positions that
     * notifyItemSelection sends its notifications to. Typed Any, so it is cast to Iterable there.
     */
    var items: Any = emptyList<Any>()

    /**
     * A single instance that every branch of initView adds as the last row; notifyItemSelection
     * rewrites its roomName in place.
     */
    val summaryItem = RoomNameViewData()

    /**
     * The SettingInfo is built on first access through selection and then shared for the
     * fragment's life.
     */
    private val selectionState = lazy { SettingInfo() }

    var editRoomInfoFunction: ((Boolean) -> Unit)? = null

    var editRoomInfoCallback: EditRoomInfoCallback2? = null

    /**
     * What "apply" does (INFO_OPERATION_MODE 2): receives the type, the room name, the menu item
     * id and the chosen game server, rank and mode (null when not chosen or not a game).
     */
    fun interface RoomInfoListener {
        fun applyRoomInfo(type: Type, name: String, id: Int, serverId: Int?, rankId: Int?, modeId: Int?)
    }

    /** Set by the host (EditRoomInfoDialog) before the fragment is shown. */
    var roomInfoListener: RoomInfoListener? = null

    val selection: SettingInfo
        get() = selectionState.value

    override fun getLayoutId(): Int = R.layout.fragment_room_game_set_info

    /**
     * The "Type" value is type-checked, so a missing or foreign value leaves channelType
     * unchanged.
     */
    override fun handleArguments(bundle: Bundle) {
        val type = bundle.get("Type")
        if (type is Type) {
            channelType = type
        }
        itemId = bundle.getInt("id")

        infoOperationMode = bundle.getInt("INFO_OPERATION_MODE", infoOperationMode)
    }

    override fun initData() {
        // Both buttons use the same listener class and differ only in the integer passed with the
        // fragment.
        binding.leftBack.setOnClickListener(SettingClickListener(this, 0))

        binding.submitBt.setOnClickListener(SettingClickListener(this, 1))
    }

    /**
     * Binds the views by hand: missingId always holds the id being looked up, so when a lookup
     * returns null the exception names the view that was not found.
     */
    override fun initView() {
        val view = getRootView()
        var missingId = R.id.left_back
        val binding = run {
            val leftBack = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run null
            missingId = R.id.recycler_view
            val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView? ?: return@run null
            missingId = R.id.submit_bt
            val submitBt = ViewFinder.findChildViewById(missingId, view) as LabTextView? ?: return@run null
            missingId = R.id.title_bar_name
            val titleBarName = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run null
            RoomModeSettingBinding(leftBack, recyclerView, submitBt, titleBarName)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        this.binding = binding

        // The lambda gets a position and its view data; for null data it returns 4, the same
        // number passed as the third argument, and otherwise ViewDataFilter decides.
        val adapter = setupGridRecyclerView(
            binding.recyclerView,
            requireContext(),
            4
        ) { index, viewData -> if (viewData == null) 4 else ViewDataFilter.itemViewFilter(index, viewData) }

        // Each view data class gets its own row adapter; a row whose class is not registered here
        // cannot be shown.
        adapter.register(TitleViewData::class.java, ModeSettingTitleAdapter(1, false))

        adapter.register(SettingInfoViewData::class.java, GameRoomModeSettingAdapter(
            ItemSelectionHandler(this)
        ))
        adapter.register(
            RoomNameViewData::class.java,
            // The default name is a random pick from the room's name bank (DeferredTask kind 25).
            RoomNameAdapter { DeferredTask(this, 25).invoke() as String }
        )


        when (channelType) {
            // Sections are added in a fixed order: server, rank, then mode, each only when
            // non-empty and each marking its part of the selection as active. For example, 2
            // servers, no ranks and 3 modes give a title, 2 server rows, a title, 3 mode rows and
            // the name row, which is 8 rows in all.
            Type.Game -> {
                val result0: ArrayList<Any> = ArrayList()
                val game = findGame()

                if (game != null) {
                    binding.titleBarName.text = game.name

                    if (game.allPossibleServers.isNotEmpty()) {
                        result0.add(TitleViewData(getString(R.string.room_mode_setting_server)))
                        selection.serverActive = true

                        val buffer0: ArrayList<Any> = ArrayList()
                        val buffer1 = game.allPossibleServers
                        for (buffer2 in buffer1) {
                            buffer0.add(SettingInfoViewData(ItemKind.Server, buffer2))
                        }
                        result0.addAll(buffer0)
                    }
                    if (game.allPossibleRanks.isNotEmpty()) {
                        result0.add(TitleViewData(getString(R.string.room_mode_setting_ranks)))
                        selection.rankActive = true

                        val buffer0: ArrayList<Any> = ArrayList()
                        val buffer1 = game.allPossibleRanks
                        for (buffer2 in buffer1) {
                            buffer0.add(SettingInfoViewData(ItemKind.Rank, buffer2))
                        }
                        result0.addAll(buffer0)
                    }
                    if (game.allPossibleModes.isNotEmpty()) {
                        result0.add(TitleViewData(getString(R.string.room_mode_setting_mode)))
                        selection.modeActive = true

                        val list: ArrayList<Any> = ArrayList()
                        val t = game.allPossibleModes
                        for (buffer2 in t) {
                            list.add(SettingInfoViewData(ItemKind.Mode, buffer2))
                        }
                        result0.addAll(list)
                    }
                }

                // The name can be typed only when no section was added, meaning the game was not
                // found or has no servers, ranks or modes; otherwise notifyItemSelection builds
                // the name.
                summaryItem.editable = result0.isEmpty()
                result0.add(summaryItem)

                submitItems(result0)
            }
            // For chat and mini-game rooms the name row is always editable, and the title is set
            // only when the item is found.
            Type.Chat -> {
                val result0: ArrayList<Any> = ArrayList()
                val chat = findChat()

                if (chat != null) {
                    binding.titleBarName.text = chat.name
                }
                summaryItem.editable = true
                result0.add(summaryItem)

                submitItems(result0)
            }
            Type.MiniGame -> {
                val result0: ArrayList<Any> = ArrayList()

                val item = findMiniGameItem()
                if (item != null) {
                    binding.titleBarName.text = item.name
                }
                summaryItem.editable = true
                result0.add(summaryItem)

                submitItems(result0)
            }
            else -> {
            }
        }

    }

    /**
     * Storing the list before handing it to the adapter keeps items and adapter positions in step.
     */
    fun submitItems(items: ArrayList<Any>) {
        this.items = items
        setData(binding.recyclerView, items)
    }

    /**
     * Scans linearly and returns the first item whose id equals itemId, or null when the config,
     * the list or a match is missing.
     */
    fun findChat(): OnlineConfig.Item? {
        val chats = Models.mainModel.onlineConfig
        if (chats != null) {
            val allPossibleChats = chats.allPossibleChats
            if (allPossibleChats != null) {
                for (chat in allPossibleChats) {
                    if (itemId == chat.id) return chat
                }
            }
        }
        return null
    }

    /**
     * Same lookup as findChat, over the game list.
     */
    fun findGame(): OnlineConfig.Game? {
        val games = Models.mainModel.onlineConfig
        if (games != null) {
            val allPossibleGames = games.allPossibleGames
            if (allPossibleGames != null) {
                for (g in allPossibleGames) {
                    if (itemId == g.id) return g
                }
            }
        }
        return null
    }

    /**
     * Same lookup as findChat, over the mini-game list.
     */
    fun findMiniGameItem(): Item? {
        val items = Models.mainModel.onlineConfig
        if (items != null) {
            val allPossibleMiniGame = items.allPossibleMiniGame
            if (allPossibleMiniGame != null) {
                for (item in allPossibleMiniGame) {
                    if (itemId == item.id) return item
                }
            }
        }
        return null
    }

    /** Creates a chat or mini-game room (no game server, rank or mode) named name, of menu item typeId. */
    fun createChannel(
        type: Type,
        name: String,
        typeId: Int,
    ) {

        // The three nulls leave out the game server, rank and mode.
        Models.channelModel.createChannel(
            type,
            name,
            typeId,
            null,
            null,
            null,
            callback = createActionWhenActive(FragmentResultHandler.instance)
        )
    }

    /**
     * Updates the current channel, passing back its existing password and welcome message so that
     * they are kept.
     */
    fun modifyChannel(
        type: Type,
        name: String,
        serverId: Int,
        declareUpperLimitCount: Int?,
        declareUserCount: Int?,
        initialMicNumber: Int?
    ) {
        val channelPwd = Models.channelModel
            .currentChannel?.channelPwd
        val welcomeMessage = Models.channelModel
            .currentChannel?.welcomeMessage

        // Empty password or welcome message strings are sent as null, and the third argument is
        // always null.
        Models.channelModel.modifyChannelInfo(
            name,
            if (channelPwd.isNullOrEmpty()) null else channelPwd,
            null,
            if (welcomeMessage.isNullOrEmpty()) null else welcomeMessage,
            type,
            serverId,
            declareUpperLimitCount,
            declareUserCount,
            initialMicNumber,
            SettingResultCallback(this)
        )

    }

    companion object {

        /**
         * Marks the items of [type] whose value equals [item] as selected, rebuilds the
         * room name row from the current selection and refreshes the changed rows.
         */
        fun notifyItemSelection(
            fragment: RoomModeSettingFragment,
            type: ItemKind,
            item: Item?
        ) {
            // Changes are gathered first and the adapter is told about them only after the loop
            // over items finishes.
            val request = ArrayList<PayloadResult>()

            for ((position, viewData) in (fragment.items as Iterable<*>).withIndex()) {
                when (viewData) {
                    is SettingInfoViewData -> {
                        // Rows of other kinds are skipped, so choosing a rank never touches server
                        // or mode rows.
                        if (viewData.type != type) continue
                        // Example: with rank rows A (selected) and B, passing B gives A false and
                        // B true, which adds two payloads; a row whose flag already matches adds
                        // none.
                        val buffer = viewData.item == item

                        if (viewData.isSelected == buffer) continue
                        viewData.isSelected = buffer

                        request.add(PayloadResult(buffer, position))
                    }
                    is RoomNameViewData -> {
                        // Reads the selection as it stands, so the caller has to store the new
                        // choice in it first for the name to reflect it. The name row is rebuilt
                        // and notified on every call, even when the text does not change.
                        val selection = fragment.selection
                        // Each selected name is followed by "|"; missing ones are left out.
                        val name = (selection.server?.name?.plus("|") ?: "") +
                            (selection.rank?.name?.plus("|") ?: "") +
                            (selection.mode?.name?.plus("|") ?: "")
                        viewData.roomName = name

                        request.add(PayloadResult(name, position))
                    }
                }
            }

            // Each change is sent with its payload, so the row adapter can update part of a row;
            // the adapter must be the MultiTypeAdapter set in initView.
            for (buffer in request) {
                (fragment.binding.recyclerView.adapter as MultiTypeAdapter)
                    .notifyItemChanged(
                        buffer.payloadPosition,
                        buffer.payload
                    )
            }
        }
    }
}
