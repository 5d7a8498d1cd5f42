/*
 * Each row of a RecyclerView shows one local song from musicList, and listMode decides which
 * action button the row gets. In ALL mode the button mirrors the song's upload state, and its taps
 * go through MusicTaskRunner. In IMPOR mode the button shows whether the song is already in my
 * music, and a tap imports it through the shared music manager. After musicList changes, callers
 * must call refresh so the rows and the reported count catch up.
 */
package app.room.dialog

import musicbox.MusicBoxMode
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.MusicButtonStatus
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.MusicViewModel

class MusicListAdapter(
    val context: Context,
    val musicList: ArrayList<MusicViewModel.LocalMusicInfoBean>,
    val itemClickListener: MusicButtonRegistrar,
    private val onCountChanged: MusicBoxCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts in import mode; after changing it, call refresh so the bound buttons are redrawn.
     */
    var listMode: MusicBoxMode = MusicBoxMode.IMPOR

        /**
         * Redraws every row and then reports the list size, even when that size is zero.
         */
        fun refresh() {
            notifyDataSetChanged()
            onCountChanged?.invoke(musicList.size)
        }

        override fun getItemCount(): Int = musicList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The row's tag holds the bean, so code that gets only the view can reach the song.
            val viewHolder = holder as MusicViewHolder
            viewHolder.itemView.tag = musicList[position]
            // For example, title "Song" with singer "A" shows "Song-A"; a null or empty singer
            // shows just "Song".
            val testSinger = if (TextUtils.isEmpty(musicList[position].singer)) {
                "${musicList[position].title}"
            } else {
                "${musicList[position].title}-${musicList[position].singer}"
            }
            viewHolder.nameView.text = testSinger
            viewHolder.uploaderView.visibility = View.GONE
            // A missing size shows a fixed placeholder text instead of a formatted byte count.
            val size =
                musicList[position].size?.let { CommonUtils.formatByteSize(it) } ?: "未知"
            viewHolder.sizeView.text = size
            when (listMode) {
                MusicBoxMode.ALL -> {
                    when (musicList[position].upLoadType) {
                        // ERROR gets the same upload state as UNLOAD, so a failed song offers the
                        // upload again.
                        MusicViewModel.MusicNetStateType.ERROR -> {
                            viewHolder.actionButton.status = MusicButtonStatus.STATUS_UPLOAD
                        }

                        MusicViewModel.MusicNetStateType.LOADING -> {
                            // The progress is set before the status, so the loading state is drawn
                            // with the current value.
                            viewHolder.actionButton.setProgress(musicList[position].upLoadProgress)
                            viewHolder.actionButton.status = MusicButtonStatus.STATUS_LOADING
                        }

                        MusicViewModel.MusicNetStateType.LOADED -> {
                            viewHolder.actionButton.status = MusicButtonStatus.STATUS_UPLOADED
                        }

                        MusicViewModel.MusicNetStateType.UNLOAD -> {
                            viewHolder.actionButton.status = MusicButtonStatus.STATUS_UPLOAD
                        }

                        else -> {}
                    }
                    // Each lambda captures the position of this bind, and rebinding the holder
                    // replaces it.
                    viewHolder.actionButton.callbackUpLoadStatus = {
                        itemClickUpLoadStatus(position, viewHolder)
                    }
                    viewHolder.actionButton.callbackOnLoadingStatus = {
                        itemClickOnLoadingStatus(position, viewHolder)
                    }
                }

                MusicBoxMode.IMPOR -> {
                    if (musicList[position].impor) {
                        viewHolder.actionButton.status = MusicButtonStatus.STATUS_ADDED
                    } else {
                        viewHolder.actionButton.status = MusicButtonStatus.STATUS_UNADD
                        viewHolder.actionButton.callbackUnaddStatus = {
                            itemClickUnImporStatus(position)
                        }
                    }
                }
                else -> {}
            }
        }

        /** Upload button of a row: looks the song up on the server and uploads it when missing. */
        fun itemClickUpLoadStatus(position: Int, holder: MusicViewHolder) {
            // Kind 0 of the runner handles the upload tap.
            MusicTaskRunner(this, position, holder, 0).invoke()
        }

        /** A row's upload in progress was tapped: the button goes back to its upload state. */
        fun itemClickOnLoadingStatus(position: Int, holder: MusicViewHolder) {
            // Kind 1 of the runner handles a tap during loading.
            MusicTaskRunner(this, position, holder, 1).invoke()
        }

        /** Add button of a row: the local song joins my music. */
        fun itemClickUnImporStatus(position: Int) {
            LocalMusicManagerProvider.get().importMusic(context, musicList[position], false)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            return MusicViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_dialog_music_list, parent, false)
            )
        }
    }
