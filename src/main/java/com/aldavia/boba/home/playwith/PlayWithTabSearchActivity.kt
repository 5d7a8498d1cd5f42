/*
 * Shows keyword search results for play-with hall skill entries. The base search activity takes
 * its hint, history key and list setup from this class, and the adapter object fetches pages and
 * binds each row. One shared MediaRecordPlayer plays voice previews for all rows. Each row's voice
 * icon is picked by comparing the player's current URL with that row's clip, so the whole list is
 * redrawn whenever playback starts, stops or finishes. The player is stopped and cleared in
 * onDestroy.
 */
package com.aldavia.boba.home.playwith

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseGeneralSearchActivity
import appkit.BaseGeneralAdapterImpl
import com.aldavia.boba.util.MediaRecordPlayer
import com.aldavia.boba.util.Navigator
import app.util.recycler.setDebouncedClick
import app.util.recycler.loadShopImage
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel
import android.widget.ImageView
import android.widget.TextView

/**
 * Each getter runs findViewById on every access and throws if the id is missing from the row
 * layout.
 */
private val View.user_icon: ImageView get() = findViewById<ImageView>(R.id.user_icon)!!
private val View.user_name: TextView get() = findViewById<TextView>(R.id.user_name)!!
private val View.user_signature: TextView get() = findViewById<TextView>(R.id.user_signature)!!
private val View.user_tag: TextView get() = findViewById<TextView>(R.id.user_tag)!!
private val View.play_with_price: TextView get() = findViewById<TextView>(R.id.play_with_price)!!
private val View.play_with_price_unit: TextView get() = findViewById<TextView>(R.id.play_with_price_unit)!!
private val View.duration: TextView get() = findViewById<TextView>(R.id.duration)!!
private val View.play_voice: ImageView get() = findViewById<ImageView>(R.id.play_voice)!!

class PlayWithTabSearchActivity : BaseGeneralSearchActivity<PlayWithModel.HallSkillInfoItem>() {
    val inputEditTextHind = "搜索大神ID/昵称"
    var SearchDataHistoryTag = "PlayWithTabSearchActivityHistory"

    override fun getHint() = inputEditTextHind
    override fun getHistoryKey() = SearchDataHistoryTag
    override fun getSearchConfig() = adapterImpl

    /**
     * Nullable so that once onDestroy clears it, any later click or playback callback does nothing
     * through the safe calls.
     */
    private var player: MediaRecordPlayer? = MediaRecordPlayer()

    override fun onDestroy() {
        // Stopping before dropping the reference keeps a playing clip from outliving the screen.
        player?.stop()
        player = null
        super.onDestroy()
    }

    /**
     * Holds no view references, so every bind looks its views up again through the extensions
     * above.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * Handed to the base class through getSearchConfig; the rows it inflates use this activity as
     * their context.
     */
    val adapterImpl: BaseGeneralAdapterImpl<PlayWithModel.HallSkillInfoItem> =
        object : BaseGeneralAdapterImpl<PlayWithModel.HallSkillInfoItem>() {
            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(this@PlayWithTabSearchActivity)
                    .inflate(R.layout.item_play_with_list, viewGroup, false)
                return ViewHolder(view)
            }

            override fun loadData(
                keyText: String,
                page: Int,
                size: Int,
                onSuccess: (MainModel.Page<PlayWithModel.HallSkillInfoItem>) -> Unit,
                onFailure: (String) -> Unit
            ) {
                // Only page, size and keyText come from the search; the four other filter
                // arguments are passed as null. Results and error messages are forwarded
                // unchanged.
                Models.playWithModel.loadPlayWithHallSkillInfoList(page, size, null, null, null, null, keyText,
                    onSuccess = {
                        onSuccess(it)
                    }, onFailure = {
                        onFailure(it)
                    }
                )
            }

            override fun onBindViewHolder(
                adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                view: View,
                position: Int,
                item: PlayWithModel.HallSkillInfoItem
            ) {
                view.user_icon.loadShopImage(item.avatarUrl)
                view.user_name.text = item.nickname
                view.user_signature.text = item.manifesto
                // For example, duanName "A", orderCount 12 and gameName "B" give "A | 服务12人 | B".
                // When duanName is null, that part and its separator are left out.
                view.user_tag.text = StringBuffer().apply {
                    item.duanName?.also {
                        append(it)
                        append(" | ")
                    }
                    append("服务${item.orderCount}人 | ${item.gameName}")
                }.toString()
                view.play_with_price.text = item.price.toString()
                view.play_with_price_unit.text = "钻石" + "/" + item.unitName
                // A missing length is shown as 0″.
                view.duration.text = "${item.second ?: 0}″"
                // Tapping the voice button stops the clip if it is the one playing, otherwise starts it
                view.play_voice.setDebouncedClick {
                    item.voice?.also { url ->
                        if (player?.currentUrl() == item.voice) {
                            player?.stop()
                        } else player?.play(url) { adapter.notifyDataSetChanged() }
                        // Redraws every row, because starting one clip also changes the icon of
                        // the row that was playing before.
                        adapter.notifyDataSetChanged()
                    }
                }
                // Worked out again on every bind, so recycled rows pick up the player's current
                // state.
                view.play_voice.setImageResource(if (player?.currentUrl() == item.voice) R.drawable.play_with_play_voice_playing else R.drawable.play_with_play_voice)
                // Tapping anywhere else on the row opens that user's home page, as long as the
                // view still has a context.
                view.setDebouncedClick {
                    view.context?.also { context ->
                        Navigator.openUserHome(context, item.userId)
                    }
                }
            }

        }
}
