package app.boba.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionLambda
import app.search.adapter.MultiTextWatcher
import com.google.android.flexbox.FlexboxLayoutManager
import com.aldavia.boba.R
import com.garlerix.model.MainModel
import com.garlerix.model.Models

/**
 * Logic Description:
 * Adapter for the game card editor.
 * Binds a single [GameSelectViewHolder] that shows:
 *   - Game list grid (for switching games)
 *   - Name text field
 *   - Server list grid (ItemSelectAdapter)
 *   - Style list (CardStyleAdapter, flexbox)
 *   - Rank list grid (ItemSelectAdapter)
 * Selection state (selectedServerId, selectedRankId) is kept via SelectionCallback.
 *
 * Pseudo Code:
 * 1. onBindViewHolder: fill grids with available games/servers/styles/ranks; re-register TextWatcher
 * 2. On game switch: handled by HolderPair
 * 3. On server select: update selectedServerId
 * 4. On rank select: update selectedRankId
 *
 */
class GameCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var game: MainModel.OnlineConfig.Game? = null
    var selectedIds: Array<Int?>? = null
    lateinit var context: Context
    var name: String? = null
    var textWatcher: MultiTextWatcher? = null
    var selectedGameId: Int? = null

    // Updated by ItemSelectAdapter callbacks
    var selectedServerId: Int? = null

    var selectedRankId: Int? = null

    /**
     * The whole editor is one row held by one GameSelectViewHolder.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as GameSelectViewHolder
        // With no game set, the holder is left as it was.
        val g = game ?: return

        // Build available games list
        val allGames = Models.mainModel.onlineConfig!!.allPossibleGames
        val availableGames = ArrayList<MainModel.OnlineConfig.Game>()
        // Only games flagged availableInGameCard can be switched to; the current game is still
        // passed as selectedId.
        for (item in allGames) {
            if (item.availableInGameCard) {
                availableGames.add(item)
            }
        }

        val gameId = g.id

        val holderListener = HolderPair(this@GameCardAdapter, vh)
        val gameAdapter = GameSelectAdapter().apply {
            games = availableGames
            listener = holderListener
            selectedId = gameId
        }
        // Adapters and layout managers are rebuilt on each bind, so every list reflects the
        // current fields.
        vh.gameList.adapter = gameAdapter
        vh.gameList.layoutManager = GridLayoutManager(context, 4)

        // Name text watcher
        vh.roleNameEdit.removeTextChangedListener(textWatcher)
        vh.roleNameEdit.setText(name)
        vh.roleNameEdit.addTextChangedListener(textWatcher)

        // Server list (grid 4)
        val serverLayoutManager = GridLayoutManager(context, 4)
        vh.spaceList.layoutManager = serverLayoutManager
        // Passing selectedServerId keeps the pick across rebinds; SelectionCallback kind 0 writes
        // it back.
        vh.spaceList.adapter = ItemSelectAdapter(
            g.allPossibleServers,
            SelectionCallback(this@GameCardAdapter, 0),
            selectedServerId
        )

        // Style list (flexbox wrap)
        val flexLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = 0  // ROW
            flexWrap = 1       // WRAP
            alignItems = 4     // STRETCH
        }
        vh.styleList.layoutManager = flexLayoutManager
        vh.styleList.adapter = CardStyleAdapter().apply {
            items = g.allPossibleStyles
            listener = ActionLambda(this@GameCardAdapter, 25)
            // selectedIds must be set before binding, or this throws.
            this.selectedIds = this@GameCardAdapter.selectedIds!!
        }

        // Rank list (grid 4)
        val rankLayoutManager = GridLayoutManager(context, 4)
        vh.rankList.layoutManager = rankLayoutManager
        // Same pattern as the servers; SelectionCallback kind 1 writes selectedRankId.
        vh.rankList.adapter = ItemSelectAdapter(
            g.allPossibleRanks,
            SelectionCallback(this@GameCardAdapter, 1),
            selectedRankId
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_game_card_change_item, parent, false)
        // RecyclerView creates a holder before binding it, so context is set by the time
        // onBindViewHolder reads it.
        context = parent.context
        return GameSelectViewHolder(view)
    }
}
