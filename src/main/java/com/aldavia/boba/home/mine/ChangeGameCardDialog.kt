/*
 * Edits or creates a game card in a dialog built from gameCardInfo, which is null for a new card.
 * onCreate makes the Dialog, and onCreateDialog, which DialogFragment calls after it, fills it. A
 * list adapter is preset with the card's game, nickname, server, rank and first two style ids,
 * then checked against the online config's games. The back row dismisses the dialog. The confirm
 * button, and for an existing card the remove button, get GameCardClickListener handlers.
 */
package com.aldavia.boba.home.mine

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.DialogCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boba.callbacks.GameCardClickListener
import app.boba.callbacks.GameCardAdapter
import com.aldavia.boba.R
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import ranking.DeferredTask
import app.room.dialog.DismissClickListener
import app.search.adapter.MultiTextWatcher

class ChangeGameCardDialog : DialogFragment() {
    lateinit var changeGameCardDialog: Dialog
    lateinit var roomSetBack: LinearLayout
    lateinit var gameCardRecyclerView: RecyclerView
    lateinit var gameCardAdapter: GameCardAdapter
    /**
     * Read only in onCreateDialog, so changes made after the dialog is built do not reach the
     * adapter.
     */
    var gameCardInfo: UserModel.GameCardInfo? = null
    val dialogLazy = lazy(DeferredTask(this, 0xf))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here so that onCreateDialog, which runs later, can rely on this lateinit field.
        this.changeGameCardDialog = Dialog(this.requireActivity(), R.style.dialog)
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.changeGameCardDialog.setContentView(R.layout.fragment_gamecard_change)

        this.roomSetBack = DialogCompat.requireViewById(changeGameCardDialog, R.id.game_card_back) as LinearLayout
        this.gameCardRecyclerView = DialogCompat.requireViewById(changeGameCardDialog, R.id.recyclerView) as RecyclerView

        val clickListener = DismissClickListener(this.changeGameCardDialog, 2)
        roomSetBack.setOnClickListener(clickListener)

        // Always two slots filled in order: styles with ids 4, 7 and 9 give [4, 7], a single style
        // 4 gives [4, null], and no styles leave [null, null].
        var noOfGameStyles = arrayOfNulls<Int?>(2)
        val gameStyles = gameCardInfo?.gameStyles
        if (!(gameStyles == null || gameStyles.isEmpty())) {
            val styleCount = this.gameCardInfo!!.gameStyles.size
            for (i in 0 until Math.min(styleCount, 2)) {
                noOfGameStyles[i] = this.gameCardInfo!!.gameStyles[i].id
            }
        }

        val gameId = this.gameCardInfo?.gameId
        val gameNickName = this.gameCardInfo?.gameNickName
        val gameServerId = this.gameCardInfo?.gameServer?.id
        val gameRankId = this.gameCardInfo?.gameRank?.id
        val adapter = GameCardAdapter()
        adapter.selectedGameId = gameId
        adapter.name = gameNickName
        adapter.selectedServerId = gameServerId
        adapter.selectedRankId = gameRankId
        adapter.selectedIds = noOfGameStyles

        val textWatcher = MultiTextWatcher(adapter, 2)
        adapter.textWatcher = textWatcher
        // onlineConfig must not be null here, or the !! throws NullPointerException.
        val gamesInList = Models.mainModel.onlineConfig!!.allPossibleGames
        // With no games configured, the preset values stay and adapter.game is never set.
        if (!(gamesInList.isNullOrEmpty())) {
            var gameInList: MainModel.OnlineConfig.Game?
            gameInList = gamesInList.firstOrNull { it.id == adapter.selectedGameId }
            // A card whose game is not in the list, such as gameId 5 against games 2 and 3, or a
            // new card with a null game id, switches to the first game (2). It also clears
            // nickname, server, rank and styles, since those values belonged to the other game.
            if (gameInList == null) {
                adapter.selectedGameId = Models.mainModel.onlineConfig!!.allPossibleGames[0].id
                adapter.name = null
                adapter.selectedServerId = null
                adapter.selectedRankId = null
                adapter.selectedIds = arrayOfNulls<Int?>(2)
                gameInList = Models.mainModel.onlineConfig!!.allPossibleGames[0]
            }
            adapter.game = gameInList
        }

        this.gameCardAdapter = adapter
        this.gameCardRecyclerView.setAdapter(adapter)
        this.gameCardRecyclerView.setLayoutManager(LinearLayoutManager(changeGameCardDialog.context))

        if (this.gameCardInfo == null) {
            // The remove button keeps its space but is hidden and has no
            // click listener.
            (DialogCompat.requireViewById(this.changeGameCardDialog, R.id.game_cord_remove) as TextView).setVisibility(View.INVISIBLE)
        } else {
            (DialogCompat.requireViewById(this.changeGameCardDialog, R.id.game_cord_remove) as TextView).setVisibility(View.VISIBLE)
            // The remove button gets mode 0 of GameCardClickListener; the confirm button below
            // gets mode 1, for new and existing cards alike.
            val gcClickListener = GameCardClickListener(this, this.changeGameCardDialog, 0)
            (DialogCompat.requireViewById(this.changeGameCardDialog, R.id.game_cord_remove) as TextView).setOnClickListener(gcClickListener)
        }
        val listenerToConfirm = GameCardClickListener(this, this.changeGameCardDialog, 1)
        (DialogCompat.requireViewById(this.changeGameCardDialog, R.id.sure_change_game_card) as Button).setOnClickListener(listenerToConfirm)
        // Returns the Dialog made in onCreate, now filled, rather than a new one.
        return this.changeGameCardDialog
    }
}
