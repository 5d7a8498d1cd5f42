/*
 * Shows the user's music list, each row with a name, a size and a MusicButton whose status follows
 * the download state and the playing path. refreshItems copies the manager's list, notifies the
 * view and reports the count through onCountChanged. Binding resets each recycled row, applies its
 * state and wires callbacks with the bind-time position.
 */
package app.room.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import app.ui.MusicButtonStatus
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.MusicViewModel
import ranking.ClickDispatcher

/**
 * Rows mirror the music manager's myMusicList and change only through refreshItems.
 */
class MusicListAdapter2(
    val context: Context,
    val player: MusicListHost,
    var playing: Boolean,
    val urlLoader: MusicButtonRegistrar,
    val onCountChanged: MusicBoxCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is empty until set, so no row counts as playing; a row is highlighted only when its
     * path matches and playing is also true.
     */
    var playingPath = ""
    val items = ArrayList<MusicViewModel.MyMusicBean>()

    fun refreshItems() {
        this.items.clear()
        // Rows hold a copy of the manager's list, so items added to or removed from that list show
        // only after another refreshItems.
        this.items.addAll(LocalMusicManagerProvider.get().myMusicList)
        this.notifyDataSetChanged()
        this.onCountChanged?.invoke(this.items.size)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as MusicViewHolder2
        viewHolder.itemView.setTag(this.items[position])
        val item = this.items[position]
        // An empty or null singer shows only the name; otherwise a name "Song" and a singer "Ann"
        // show as "Song-Ann".
        val displayName = if (TextUtils.isEmpty(item.singer)) {
            item.musicName.toString()
        } else {
            "${item.musicName}-${item.singer}"
        }
        viewHolder.nameText.setText(displayName)
        viewHolder.uploaderText.setVisibility(View.GONE)
        val formattedSize = CommonUtils.formatByteSize(item.size)
        viewHolder.playTag.setVisibility(View.GONE)
        // Colors and playTag are reset on every bind because rows are recycled, and a previous
        // binding may have left the playing tint.
        viewHolder.nameText.setTextColor(Color.parseColor("#333333"))
        val grayColor = Color.parseColor("#999999")
        viewHolder.sizeText.setTextColor(grayColor)
        viewHolder.uploaderText.setTextColor(Color.parseColor("#999999"))
        viewHolder.sizeText.setText(formattedSize.toString())
        val button = viewHolder.musicButton
        // This branches on the enum's ordinal, so reordering the download state constants changes
        // the mapping. Ordinals outside 1 to 4 leave the button status as the reused view had it.
        when (item.downloadState.ordinal) {
            1, 3 -> button.status = MusicButtonStatus.STATUS_LOAD
            2 -> {
                button.setProgress(item.progress)
                val url = item.url
                this.urlLoader.invoke(url, button)
                button.status = MusicButtonStatus.STATUS_LOADING
            }
            4 -> {
                // Only the row whose path equals playingPath while playing is true gets the play
                // status, the tag and the tint; every other finished row shows pause.
                if (this.playingPath == item.path && this.playing) {
                    button.status = MusicButtonStatus.STATUS_PLAY
                    viewHolder.playTag.setVisibility(View.VISIBLE)
                    val tint = Color.parseColor("#596ddd")
                    viewHolder.nameText.setTextColor(tint)
                    viewHolder.sizeText.setTextColor(tint)
                    viewHolder.uploaderText.setTextColor(tint)
                } else {
                    button.status = MusicButtonStatus.STATUS_PAUSE
                }
            }
        }
        viewHolder.itemView.setOnClickListener(ClickDispatcher(this, position, viewHolder, 1))
        button.callbackOnPlayStatus = { DispatchTaskLambda(0, this, viewHolder)() }
        button.callbackOnPauseStatus = MusicItemAction(this, position, viewHolder, 0)
        button.callbackOnLoadStatus = MusicItemAction(this, position, viewHolder, 1)
        viewHolder.itemView.setOnLongClickListener(
            LongClickDeleteListener(this, position, 0)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_dialog_music_list, parent, false
        )
        return MusicViewHolder2(view)
    }
}
