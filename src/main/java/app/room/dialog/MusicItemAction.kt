/*
 * Runs the chosen action for one row of MusicListAdapter2. Action 0 marks the adapter as playing,
 * plays the item through the adapter's player and sets the row button to STATUS_PLAY. Any other
 * action starts a download of the item under MusicSource.MY_MUSIC.
 */
package app.room.dialog

import android.text.TextUtils
import app.ui.MusicButtonStatus

class MusicItemAction(
    val adapter: MusicListAdapter2,
    val position: Int,
    val holder: MusicViewHolder2,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.action) {
            0 -> {
                this.adapter.playing = true
                // position must be a valid index into items, or the lookup throws.
                val item = this.adapter.items[this.position]
                this.adapter.player.play(
                    this.position,
                    item.musicName,
                    item.path
                )
                this.holder.musicButton.status = MusicButtonStatus.STATUS_PLAY
            }
            else -> {
                val item = this.adapter.items[this.position]
                LocalMusicManagerProvider.get().startDownload(
                    this.adapter.context,
                    item,
                    MusicSource.MY_MUSIC
                )
                // The URL loader runs only for a non-empty url. Either way, the button's loading
                // callback becomes a RoomActionTask for this position with code 1.
                if (!TextUtils.isEmpty(item.url)) {
                    this.adapter.urlLoader.invoke(
                        item.url,
                        this.holder.musicButton
                    )
                }
                this.holder.musicButton.callbackOnLoadingStatus =
                    RoomActionTask(
                        this.position,
                        1,
                        this.adapter
                    )
            }
        }
    }
}
