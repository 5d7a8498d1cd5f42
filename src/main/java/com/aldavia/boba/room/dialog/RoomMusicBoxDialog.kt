/*
 * Runs the room's music box dialog, which shows either a compact player or a list view of my, hot
 * and local music, and drives a shared player reached through LiveDataHelpers.musicPlayer() and
 * audio mixing on Models.channelMedia. onCreate restores fullMode and builds the Dialog;
 * onCreateDialog then binds every view, wires three list adapters and the click handlers, loads
 * saved music lists into LocalMusicManagerProvider's manager once, and syncs icons with the
 * player's current state. Clicks on the transport buttons come back through onClick, which moves
 * the player and keeps both layouts' play/pause icons and the record animation in step. onDestroy
 * and onDetach detach the callbacks that the player and manager hold on this dialog.
 */
package com.aldavia.boba.room.dialog

import android.content.Context
import androidx.core.app.DialogCompat
import app.click.ActionLambda
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.MusicButtonStatus
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.aldavia.boba.common.MusicButton
import com.aldavia.boba.common.VerticalSeekBar
import com.garlerix.model.Models
import kotlin.coroutines.EmptyCoroutineContext
import android.view.inputmethod.EditorInfo
import app.coroutines.AppDispatchers
import app.room.dialog.MusicListHost
import app.download.DownloadStore
import app.room.dialog.AudioSeekListener
import app.room.dialog.DialogKeyListener
import app.room.dialog.HotMusicPageHandler
import app.room.dialog.HotMusicListUpdater
import app.room.dialog.InputTextWatcher
import app.room.dialog.LocalMusicManagerProvider
import app.room.dialog.MusicDownloadManager
import app.room.dialog.MusicBoxCallback
import musicbox.MusicBoxMode
import app.room.dialog.MusicButtonRegistrar
import app.room.dialog.MusicListAdapter
import app.room.dialog.MusicListAdapter2
import app.room.dialog.MusicListAdapter3
import musicbox.MusicListSourceType
import app.room.dialog.MusicLoadFailureHandler
import app.room.dialog.MusicListUpdater
import app.room.dialog.RoomMusicBoxClickListener
import app.room.dialog.SeekBarVolumeListener
import ranking.NavigationClickListener
import scan.LocalScanCallback
import app.tasks.TaskRunnable
import app.chat2.ViewStyleUtils
import app.util.toast.CommonUtils
import app.util.toast.MusicBeanListTokenB
import app.util.toast.MusicCache
import app.util.toast.OldMusicInfoListToken
import app.util.toast.StringListTokenB
import java.io.File

/**
 * Music box dialog with two layouts, chosen by fullMode: a list view with the online and local
 * sections, and a compact player. Playback state is read from and written to LiveDataHelpers.musicPlayer(), so both
 * layouts show the same player.
 */
class RoomMusicBoxDialog :
    DialogFragment(),
    View.OnClickListener {

    /**
     * Chooses the layout in onCreateDialog: true shows the list view, while false or null shows
     * the compact player. Null means no caller set it, and only in that case does onCreate read it
     * back from the saved state.
     */
    @JvmField
    var fullMode: Boolean? = null
    /**
     * Built in onCreate and filled and returned by onCreateDialog, so onCreate must run first; the
     * fragment lifecycle guarantees that order.
     */
    lateinit var roomMusicBoxDialog: Dialog

    /**
     * All the views below are bound in onCreateDialog, and reading one before that throws
     * UninitializedPropertyAccessException. In this class, the song name and the play/pause icon
     * are always set on a musicBox… view and its musicListSong… twin together, so both layouts
     * agree.
     */
    lateinit var musicBoxFrame: FrameLayout
    lateinit var musicBoxDialogLayout: FrameLayout
    lateinit var musicBoxStopButton: ImageView
    lateinit var musicBoxListButton: ImageView
    lateinit var musicBoxCloseButton: ImageView
    lateinit var musicBoxMusicName: TextView
    lateinit var musicBoxTime: TextView
    lateinit var musicBoxModelButton: ImageView
    lateinit var musicBoxLastButton: ImageView

    lateinit var musicBoxPausePlayButton: ImageView

    lateinit var musicBoxNextButton: ImageView
    lateinit var musicBoxVoiceButton: ImageView
    lateinit var musicBoxProgressBar: SeekBar
    lateinit var musicListSongName: TextView
    lateinit var musicListSongTime: TextView
    lateinit var musicListSongPausePlayButton: ImageView
    lateinit var musicListSongNextButton: ImageView
    lateinit var musicRecordImage: ImageView
    lateinit var rotateAnimation: Animation
    lateinit var musicBoxVolumeBar: VerticalSeekBar
    lateinit var musicBoxVolumeBarLayout: LinearLayout
    lateinit var musicBoxOnlineMyTag: TextView
    lateinit var musicBoxOnlineHotTag: TextView
    lateinit var searchEdit: EditText
    lateinit var cancelSearchText: TextView
    lateinit var musicBoxListLayout: LinearLayout
    lateinit var musicBoxOnlineTitleLayout: LinearLayout
    lateinit var musicBoxOnlineBackLayout: LinearLayout
    lateinit var musicBoxOnlineMyLayout: LinearLayout
    lateinit var musicBoxOnlineHotLayout: LinearLayout
    lateinit var musicBoxOnlineToLocalText: TextView
    lateinit var musicBoxOnlineListRecycler: RecyclerView
    lateinit var musicBoxOnlineHotRecycler: RecyclerView
    lateinit var musicBoxLocalListLayout: LinearLayout
    lateinit var musicBoxLocalTitle: TextView
    lateinit var musicBoxLocalTitleLayout: LinearLayout
    @JvmField
    var musicBoxLocalInputNum: TextView? = null
    lateinit var musicBoxLocalInputText: TextView
    lateinit var musicBoxLocalBackLayout: LinearLayout
    lateinit var musicBoxLocalRecycler: RecyclerView
    lateinit var musicBoxOnlineListLayout: LinearLayout
    lateinit var musicBoxOnlineSearchLayout: LinearLayout
    lateinit var tvEmptyMusicList: TextView
    lateinit var searchImage: ImageView

    /**
     * Not read or written anywhere in this class.
     */
    @JvmField
	var hasReplacedOriginalMusic = false

    /**
     * Adapter for the my-music recycler; it is told the playing flag and the playing path so it
     * can mark the current row.
     */
    @JvmField
	var myMusicAdapter: MusicListAdapter2? = null
    /**
     * Adapter for the hot list. toggleSearch switches its source type between the search page and
     * the hot page.
     */
    @JvmField
    var hotMusicAdapter: MusicListAdapter3? = null
    /**
     * Adapter for the local music recycler, fed from the manager's localMusicList.
     */
    @JvmField
    var localMusicAdapter: MusicListAdapter? = null
    /**
     * Music buttons keyed by music URL; this map and the two below are cleared in onDetach so no
     * view outlives the dialog.
     */
    @JvmField
    val musicButtonsByUrl = LinkedHashMap<String, MusicButton>()
    @JvmField
    val loadingMusicButtons = LinkedHashMap<String, MusicButton>()
    /**
     * Keyed by URL as well. updateNetMusicButtons removes an entry when its download returns to
     * the UnLoad state.
     */
    @JvmField
    val downloadingMusicMap = LinkedHashMap<String, MusicButton>()
    /**
     * Starts as MusicBoxMode.IMPOR; this class never changes it.
     */
    @JvmField
    var sourceType = MusicBoxMode.IMPOR
    /** Whether this user may upload music (set by the upload permission answer); the to-local button shows only then. */
    var pendingUpdate = false

    /**
     * Builds a list and drops it, so this block has no effect on the dialog's state.
     */
    init {
        mutableListOf<MusicViewModel.MyMusicBean>()
    }

    /**
     * Uses the cancel label's text as the search state: when it reads "search", a search is
     * started; when it reads "cancel", the search is ended. Any other text does nothing.
     */
    fun toggleSearch() {
        if (cancelSearchText.text == resources.getString(R.string.search)) {
            // The label is flipped before the request is sent, so a second tap while results are
            // loading cancels instead of searching again.
            cancelSearchText.text = this@RoomMusicBoxDialog.resources.getString(R.string.cancel)
            hotMusicAdapter?.sourceType = MusicListSourceType.SearchPage
            // This is the same request onCreateDialog makes with an empty query; here it carries
            // the typed text. Failures go to the message lambda.
            Models.musicModel.loadHotMusicList(
                searchEdit.text.toString(),
                HotMusicListUpdater(LocalMusicManagerProvider.get()),
                { message: String -> ActionLambda(MusicBoxCallback(this, 0), 9)(message) }
            )
        } else {
            if (cancelSearchText.text == resources.getString(R.string.cancel)) {
                // Clearing the query and latestMusicList before switching back to HotPage means
                // the hot list no longer shows search results.
                searchEdit.setText("")
                LocalMusicManagerProvider.get().latestMusicList.clear()
                hotMusicAdapter?.sourceType = MusicListSourceType.HotPage
                // Sends the same event code that onCreateDialog dispatches after loading the saved
                // my-music list.
                LocalMusicManagerProvider.get().dispatchCallback(193, true)
            }
        }
    }

    /**
     * Toggles playback on the shared player. A playing track is paused. Otherwise playback resumes
     * if a track is active, or the first playlist entry starts at index 0. The icons, the adapter
     * and the record animation are then set to match.
     */
    fun togglePlayPause() {
        // The player's flag is read here, not the icon, so a state changed from elsewhere is still
        // toggled the right way.
        if (LiveDataHelpers.musicPlayer().playing) {
            LiveDataHelpers.musicPlayer().playing = false
            Models.channelMedia.pauseAudioMixing()
            musicBoxPausePlayButton.setImageResource(R.drawable.music_play)
            musicListSongPausePlayButton.setImageResource(R.drawable.music_play)
            myMusicAdapter?.playing = false
            myMusicAdapter?.notifyDataSetChanged()
            musicRecordImage.clearAnimation()
        } else {
            // Active means a track is loaded but paused, so audio mixing can resume from where it
            // stopped rather than restarting.
            if (LiveDataHelpers.musicPlayer().active) {
                LiveDataHelpers.musicPlayer().playing = true
                Models.channelMedia.resumeAudioMixing()
            } else {
                // onClick only calls this method when the playlist is not empty, so from there
                // this always finds an entry.
                val firstMusic = LiveDataHelpers.musicPlayer().playlist.firstOrNull()
                firstMusic?.let {
                    LiveDataHelpers.musicPlayer().play(0, it.path, it.musicName)
                    myMusicAdapter?.playingPath = it.path
                    myMusicAdapter?.notifyDataSetChanged()
                    setMusicName(it.musicName)
                }
            }
            // These run after either start branch, so the icons show "pause" (the playing state)
            // whether the track was resumed or started fresh.
            musicBoxPausePlayButton.setImageResource(R.drawable.music_pause)
            musicListSongPausePlayButton.setImageResource(R.drawable.music_pause)
            myMusicAdapter?.playing = true
            myMusicAdapter?.notifyDataSetChanged()
            musicRecordImage.startAnimation(rotateAnimation)
        }
    }

    /**
     * The song name is shown in both layouts, so both views are set together.
     */
    fun setMusicName(name: String) {
        musicBoxMusicName.setText(name)
        musicListSongName.setText(name)
    }

    /**
     * Handles the built-in transport buttons that onCreateDialog registers with this listener. Any
     * other view ID falls through without an effect.
     */
    override fun onClick(view: View) {
        val id = view.getId()
        // The mode button cycles 1 → 2 → 3 → 1 and shows that mode's icon. Modes 1 and 2 step in
        // playlist order, and mode 3 picks a random entry. An unknown mode value leaves both the
        // mode and the icon unchanged.
        if (id == R.id.music_box_model) {
            val model = LiveDataHelpers.musicPlayer().playMode
            when (model) {
                3 -> {
                    LiveDataHelpers.musicPlayer().playMode = 1
                    musicBoxModelButton.setImageResource(
                        R.drawable.music_single_circulation
                    )
                }

                2 -> {
                    LiveDataHelpers.musicPlayer().playMode = 3
                    musicBoxModelButton.setImageResource(
                        R.drawable.music_random_play
                    )
                }

                1 -> {
                    LiveDataHelpers.musicPlayer().playMode = 2
                    musicBoxModelButton.setImageResource(
                        R.drawable.music_list_circulation
                    )
                }
            }
        } else if (id == R.id.music_box_last) {
            // Previous needs a loaded track; otherwise a toast is shown and nothing else changes.
            if (!LiveDataHelpers.musicPlayer().active) {
                ViewStyleUtils.toastResource(
                    this@RoomMusicBoxDialog.resources,
                    R.string.room_music_box_dialog_state_none,
                    "getString(...)"
                )
                return
            }
            val model = LiveDataHelpers.musicPlayer().playMode
            val playlist = LiveDataHelpers.musicPlayer().playlist
            // Modes 1 and 2 both step one entry back. An index that falls outside the playlist
            // wraps to the last entry: with 5 songs and currentIndex 0, index −1 plays entry 4.
            if (model == 2 || model == 1) {
                if (playlist.isNotEmpty()) {
                    val index = LiveDataHelpers.musicPlayer().currentIndex - 1
                    if (index < 0 || index >= playlist.size) {
                        val lastMusic = playlist.get(playlist.lastIndex)
                        LiveDataHelpers.musicPlayer().play(
                            playlist.size - 1,
                            lastMusic.path,
                            lastMusic.musicName
                        )
                    } else {
                        val previousMusic = playlist.get(LiveDataHelpers.musicPlayer().currentIndex - 1)
                        LiveDataHelpers.musicPlayer().play(
                            LiveDataHelpers.musicPlayer().currentIndex - 1,
                            previousMusic.path,
                            previousMusic.musicName
                        )
                    }
                } else {
                    // With an empty playlist, the player is marked inactive and its callback is
                    // told that playback finished.
                    LiveDataHelpers.musicPlayer().active = false
                    LiveDataHelpers.musicPlayer().callback?.onPlayFinished()
                }
            } else if (model == 3 && playlist.isNotEmpty()) {
                // Math.random() is below 1, so the product truncates to 0..size−1. For example,
                // size 4 and 0.9 give 3.6, which becomes 3. The equality check below guards the
                // top bound.
                val randomIndex = (Math.random() * playlist.size).toInt()
                if (randomIndex == playlist.size) {
                    val adjustedIndex = randomIndex - 1
                    LiveDataHelpers.musicPlayer().play(
                        adjustedIndex,
                        playlist.get(adjustedIndex).path,
                        playlist.get(adjustedIndex).musicName
                    )
                } else {
                    LiveDataHelpers.musicPlayer().play(
                        randomIndex,
                        playlist.get(randomIndex).path,
                        playlist.get(randomIndex).musicName
                    )
                }
            }
            // These icon and animation updates follow every branch above that does not return.
            musicBoxPausePlayButton.setImageResource(R.drawable.music_pause)
            musicListSongPausePlayButton.setImageResource(R.drawable.music_pause)
            musicRecordImage.startAnimation(rotateAnimation)
            return
        }
        if (id == R.id.music_box_pause_play || id == R.id.music_list_song_pause_play) {
            // An empty playlist gets a toast before togglePlayPause runs, so togglePlayPause never
            // has to handle a missing first track.
            if (LiveDataHelpers.musicPlayer().playlist.size <= 0) {
                ViewStyleUtils.toastResource(
                    this@RoomMusicBoxDialog.resources,
                    R.string.room_music_box_dialog_list_empty,
                    "getString(...)"
                )
                return
            }
            togglePlayPause()
            return
        } else if (id == R.id.music_box_next || id == R.id.music_list_song_next) {
            // Next needs a loaded track, just like previous.
            if (!LiveDataHelpers.musicPlayer().active) {
                ViewStyleUtils.toastResource(
                    this@RoomMusicBoxDialog.resources,
                    R.string.room_music_box_dialog_state_none,
                    "getString(...)"
                )
                return
            }
            val model = LiveDataHelpers.musicPlayer().playMode
            val playlist = LiveDataHelpers.musicPlayer().playlist
            if (model == 2 || model == 1) {
                if (playlist.isNotEmpty()) {
                    // Steps forward and wraps past the end to entry 0. With 5 songs and
                    // currentIndex 4, 5 is not less than 5, so entry 0 plays.
                    if (LiveDataHelpers.musicPlayer().currentIndex + 1 < playlist.size) {
                        val nextMusic =
                            playlist.get(LiveDataHelpers.musicPlayer().currentIndex + 1)
                        LiveDataHelpers.musicPlayer().play(
                            LiveDataHelpers.musicPlayer().currentIndex + 1,
                            nextMusic.path,
                            playlist.get(LiveDataHelpers.musicPlayer().currentIndex + 1).musicName
                        )
                    } else {
                        LiveDataHelpers.musicPlayer().play(
                            0,
                            playlist.get(0).path,
                            playlist.get(0).musicName
                        )
                    }
                } else {
                    // This is the same empty-playlist handling as the previous button.
                    LiveDataHelpers.musicPlayer().active = false
                    LiveDataHelpers.musicPlayer().callback?.onPlayFinished()
                }
            } else if (model == 3 && playlist.isNotEmpty()) {
                // Random pick, bounded the same way as in the previous-button branch.
                val randomIndex = (Math.random() * playlist.size).toInt()
                if (randomIndex == playlist.size) {
                    LiveDataHelpers.musicPlayer().play(
                        randomIndex - 1,
                        playlist.get(randomIndex - 1).path,
                        playlist.get(randomIndex - 1).musicName
                    )
                } else {
                    LiveDataHelpers.musicPlayer().play(
                        randomIndex,
                        playlist.get(randomIndex).path,
                        playlist.get(randomIndex).musicName
                    )
                }
            }
            // These icon and animation updates follow every branch above that does not return.
            musicBoxPausePlayButton.setImageResource(R.drawable.music_pause)
            musicListSongPausePlayButton.setImageResource(R.drawable.music_pause)
            musicRecordImage.startAnimation(rotateAnimation)
            return
        } else if (id == R.id.music_box_voice) {
            // The voice button only opens the volume bar; a tap on the bar's surrounding layout
            // (next branch) closes it.
            musicBoxVolumeBarLayout.visibility = View.VISIBLE
        } else if (id == R.id.music_voice_bar_layout) {
            musicBoxVolumeBarLayout.visibility = View.GONE
        }
    }

    /**
     * Runs before onCreateDialog. It restores the layout choice and creates the Dialog that
     * onCreateDialog fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value set by the caller takes priority over the saved one. getBoolean returns false
        // when the key is absent, so a dialog saved without fullMode reopens as the compact
        // player.
        if (this.fullMode == null && savedInstanceState != null) {
            this.fullMode = savedInstanceState.getBoolean("fullMode")
        }
        this.roomMusicBoxDialog = Dialog(requireActivity(), R.style.dialog)
    }

    /**
     * Binds the views, builds the adapters and listeners, loads the stored music lists the first
     * time the manager is used, and shows the current player state. The dialog is returned only
     * after all of this is done.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The content must be set before any lookup. requireViewById throws when an ID is missing,
        // so the layout has to contain every ID below.
        roomMusicBoxDialog.setContentView(R.layout.fragment_room_musicbox)
        CommonUtils.applyInsetsToDialog(roomMusicBoxDialog)
        this.musicBoxFrame = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_fl) as FrameLayout
        this.musicBoxDialogLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_dialog_ll) as FrameLayout
        this.musicBoxListButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_List) as ImageView
        this.musicBoxStopButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_stop) as ImageView
        this.musicBoxCloseButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_close) as ImageView
        this.musicBoxListLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_list_Ll) as LinearLayout
        this.musicBoxOnlineTitleLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_title_Ll) as LinearLayout
        this.musicBoxOnlineBackLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_back) as LinearLayout
        this.musicBoxOnlineMyLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_my) as LinearLayout
        this.musicBoxOnlineMyTag = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_my_tag) as TextView
        this.musicBoxOnlineHotLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_hot) as LinearLayout
        this.musicBoxOnlineHotTag = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_hot_tag) as TextView
        this.musicBoxOnlineToLocalText = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_to_local) as TextView
        this.musicBoxOnlineListLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_list_ll) as LinearLayout
        this.musicBoxOnlineSearchLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_list_search) as LinearLayout
        this.musicBoxOnlineListRecycler = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_list_content) as RecyclerView
        this.musicBoxOnlineHotRecycler =
            DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_online_hot_list_content) as RecyclerView
        this.tvEmptyMusicList = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.tvEmptyMusicList) as TextView
        this.searchImage = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.img_search) as ImageView
        this.searchEdit = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.edit_search) as EditText
        this.cancelSearchText = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.cancel_search) as TextView
        this.musicBoxLocalTitleLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_local_title_Ll) as LinearLayout
        this.musicBoxLocalTitle = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_local_title) as TextView
        this.musicBoxLocalBackLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_local_back) as LinearLayout
        this.musicBoxLocalInputText = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_local_input) as TextView
        this.musicBoxLocalListLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_local_list_ll) as LinearLayout
        this.musicBoxLocalInputNum = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_local_input_num) as TextView?
        this.musicBoxLocalRecycler = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_local_list) as RecyclerView
        this.musicBoxMusicName = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_music_name) as TextView
        this.musicBoxTime = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_time) as TextView
        this.musicBoxProgressBar = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_progress_bar) as SeekBar
        this.musicBoxModelButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_model) as ImageView
        this.musicBoxLastButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_last) as ImageView
        this.musicBoxPausePlayButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_pause_play) as ImageView
        this.musicBoxNextButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_next) as ImageView
        this.musicBoxVoiceButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_box_voice) as ImageView
        this.musicBoxVolumeBar = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_voice_bar) as VerticalSeekBar
        this.musicBoxVolumeBarLayout = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_voice_bar_layout) as LinearLayout
        this.musicListSongName = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_list_song_name) as TextView
        this.musicListSongTime = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_list_song_time) as TextView
        this.musicListSongPausePlayButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_list_song_pause_play) as ImageView
        this.musicListSongNextButton = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_list_song_next) as ImageView
        this.musicRecordImage = DialogCompat.requireViewById(roomMusicBoxDialog, R.id.music_record) as ImageView

        // Playback steps through the manager's my-music list; this is set before the adapters and
        // before the loading below fills that list.
        LiveDataHelpers.musicPlayer().playlist = LocalMusicManagerProvider.get().myMusicList
        // The my-music adapter starts with the player's current playing flag so its rows match
        // what is already playing.
        myMusicAdapter = MusicListAdapter2(
            requireContext(),
            MusicListHost(this, 3),
            LiveDataHelpers.musicPlayer().playing,
            MusicButtonRegistrar(this, 1),
            MusicBoxCallback(this, 1)
        )
        musicBoxOnlineListRecycler.setLayoutManager(
            LinearLayoutManager(
                this.context
            )
        )
        musicBoxOnlineListRecycler.setAdapter(myMusicAdapter)
        // The local adapter is built on the manager's localMusicList, which is cleared and
        // rescanned below the first time MusicCache is set up.
        localMusicAdapter = MusicListAdapter(
            requireContext(),
            LocalMusicManagerProvider.get().localMusicList,
            MusicButtonRegistrar(this, 2),
            MusicBoxCallback(this, 2)
        )
        musicBoxLocalRecycler.setLayoutManager(
            LinearLayoutManager(
                this.context
            )
        )
        musicBoxLocalRecycler.setAdapter(localMusicAdapter)
        musicBoxOnlineHotRecycler.setLayoutManager(
            LinearLayoutManager(
                this.context
            )
        )
        // The hot adapter is configured through its properties and starts on the hot page;
        // toggleSearch later switches it to the search page.
        val hotAdapter = MusicListAdapter3()
        hotAdapter.context = requireContext()
        hotAdapter.callback = MusicButtonRegistrar(this, 3)
        hotAdapter.sourceType = MusicListSourceType.HotPage
        hotAdapter.musicList = LocalMusicManagerProvider.get().hotMusicList
        this.hotMusicAdapter = hotAdapter
        musicBoxOnlineHotRecycler.setAdapter(hotAdapter)

        // These buttons, and the two in the list layout, are handled by onClick.
        musicBoxModelButton.setOnClickListener(this)
        musicBoxLastButton.setOnClickListener(this)
        musicBoxPausePlayButton.setOnClickListener(this)
        musicBoxNextButton.setOnClickListener(this)
        musicBoxVoiceButton.setOnClickListener(this)
        musicBoxVolumeBarLayout.setOnClickListener(this)
        musicListSongPausePlayButton.setOnClickListener(this)
        musicListSongNextButton.setOnClickListener(this)

        musicBoxProgressBar.setOnSeekBarChangeListener(AudioSeekListener())
        // Both layout roots get a NavigationClickListener. The other views get
        // RoomMusicBoxClickListener instances, each with its own index.
        musicBoxDialogLayout.setOnClickListener(
            NavigationClickListener(0)
        )
        musicBoxListLayout.setOnClickListener(
            NavigationClickListener(0)
        )
        musicBoxFrame.setOnClickListener(RoomMusicBoxClickListener(this, 4))
        musicBoxListButton.setOnClickListener(RoomMusicBoxClickListener(this, 5))
        musicBoxStopButton.setOnClickListener(RoomMusicBoxClickListener(this, 6))
        musicBoxCloseButton.setOnClickListener(RoomMusicBoxClickListener(this, 7))
        musicBoxVolumeBar.setOnSeekBarChangeListener(SeekBarVolumeListener(this, 2))
        musicBoxOnlineBackLayout.setOnClickListener(RoomMusicBoxClickListener(this, 8))
        musicBoxOnlineMyLayout.setOnClickListener(RoomMusicBoxClickListener(this, 9))
        musicBoxOnlineHotLayout.setOnClickListener(RoomMusicBoxClickListener(this, 10))
        musicBoxOnlineToLocalText.setOnClickListener(RoomMusicBoxClickListener(this, 1))
        musicBoxLocalBackLayout.setOnClickListener(RoomMusicBoxClickListener(this, 0))
        musicBoxLocalInputText.setOnClickListener(RoomMusicBoxClickListener(this, 2))
        // The player calls back into this dialog until onDestroy sets this to null.
        LiveDataHelpers.musicPlayer().callback = DownloadStore(this, 4)
        searchEdit.addTextChangedListener(InputTextWatcher(this))
        // The keyboard's search key starts the same search as the "search" label; once a search
        // is shown (the label reads "cancel") it is not consumed.
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && cancelSearchText.text == resources.getString(R.string.search)) {
                toggleSearch()
                true
            } else {
                false
            }
        }
        cancelSearchText.setOnClickListener(RoomMusicBoxClickListener(this, 3))
        // The manager notifies this dialog of list changes through these callbacks; onDetach sets
        // them to null.
        LocalMusicManagerProvider.get().onMyMusicChanged = MusicBoxCallback(this, 3)
        LocalMusicManagerProvider.get().onLocalMusicChanged = MusicBoxCallback(this, 4)

        val musicManager = LocalMusicManagerProvider.get()
        val managerContext = requireContext()
        // externalCacheDir is null when shared storage is unavailable, so the internal cache is
        // used instead; either way, music files go in a "music" subfolder.
        val cacheDir = managerContext.externalCacheDir ?: managerContext.cacheDir
        musicManager.musicCacheDir = "${cacheDir.path}/music"
        // The music lists are loaded only once per manager
        if (!musicManager.initialized) {
            // The flag is set before loading starts, so a second dialog opened later reuses the
            // manager's lists.
            musicManager.initialized = true
            musicManager.page = 0
            val myMusicList = musicManager.myMusicList
            myMusicList.clear()
            // Empty text and "[]" both mean there is no old-format data, and the conversion is
            // skipped.
            val oldData = managerContext.getSharedPreferences("appdata", Context.MODE_PRIVATE)
                .getString("MusicData", "") as String
            val gson = MusicCache.gson
            // Entries stored in the old format are converted and saved again
            if (!TextUtils.isEmpty(oldData) && oldData != "[]") {
                val oldList = gson.fromJson<List<MusicViewModel.OldMusicInfo>>(
                    oldData,
                    OldMusicInfoListToken().type
                )
                oldList.map { info ->
                    val bean = MusicViewModel.MyMusicBean()
                    bean.id = info.id
                    bean.musicName = info.title
                    // An old entry with ID 0 keeps its URL value as a file path; any other ID
                    // keeps it as a URL. A missing singer becomes "", and a missing size becomes
                    // 0.
                    if (info.id == 0) {
                        bean.path = info.url
                    } else {
                        bean.url = info.url
                    }
                    bean.singer = info.singer ?: ""
                    bean.size = info.size ?: 0L
                    MusicCache.saveNewMusic(managerContext, bean)
                }
            }
            // The new-format list is read after conversion, so entries saved by saveNewMusic above
            // are included.
            val newData = managerContext.getSharedPreferences("appdata", Context.MODE_PRIVATE)
                .getString("NewMusicData", "") as String
            val list: MutableList<MusicViewModel.MyMusicBean>
            if (newData != "") {
                list = gson.fromJson<MutableList<MusicViewModel.MyMusicBean>>(
                    newData,
                    MusicBeanListTokenB().type
                )
                // Drop entries whose file is gone, mark the rest as downloaded
                for (i in list.size - 1 downTo 0) {
                    // Walking from the end keeps removeAt from shifting entries that have not been
                    // checked yet. With three entries, removing index 2 leaves indices 0 and 1 in
                    // place.
                    val path = list[i].path
                    if (!File(path).exists()) {
                        MusicDownloadManager.removeMusic(managerContext, list[i])
                        list.removeAt(i)
                    } else {
                        list[i].downloadState = MusicViewModel.MusicNetStateType.Finish
                        // Only non-empty MD5 values are collected into newMusicMd5s.
                        if (!TextUtils.isEmpty(list[i].md5)) {
                            MusicCache.newMusicMd5s.add(list[i].md5)
                        }
                    }
                }
            } else {
                // With no stored data, the my-music list starts empty.
                list = ArrayList()
            }
            myMusicList.addAll(list)
            // The my-music list is filled before this dispatch, so listeners see the loaded
            // entries.
            musicManager.dispatchCallback(193, true)
            val scanCallback = LocalScanCallback()
            scanCallback.manager = musicManager
            // MusicCache's flag is separate from the manager's, so upload keys are read and the
            // local scan runs only when MusicCache has not been set up yet.
            if (!MusicCache.initialized) {
                MusicCache.initialized = true
                val uploadData = managerContext.getSharedPreferences("appdata", Context.MODE_PRIVATE)
                    .getString("upLoadMusicKey", "") as String
                if (!TextUtils.isEmpty(uploadData)) {
                    val type = StringListTokenB().type
                    val uploadList = MusicCache.gson.fromJson<List<String>>(uploadData, type)
                    // The stored upload keys replace the current set rather than being added to
                    // it.
                    val uploadKeys = MusicCache.uploadedMusicMd5s
                    uploadKeys.clear()
                    uploadKeys.addAll(uploadList)
                }
                // The local list is emptied and the change is dispatched before the scan starts on
                // the worker dispatcher, so results from an earlier scan are not mixed in.
                LocalMusicManagerProvider.get().localMusicList.clear()
                musicManager.dispatchCallback(194, true)
                AppDispatchers.worker.dispatch(
                    EmptyCoroutineContext,
                    TaskRunnable(12, managerContext, scanCallback)
                )
            }
            // Both remote loads report failures to a MusicLoadFailureHandler built on the manager.
            Models.musicModel.loadMyMusicList(
                MusicListUpdater(musicManager),
                MusicLoadFailureHandler(musicManager, 1)
            )
            // An empty query loads the hot page; toggleSearch reuses this call with the typed
            // text.
            Models.musicModel.loadHotMusicList(
                "",
                HotMusicPageHandler(musicManager),
                MusicLoadFailureHandler(musicManager, 0)
            )
        }

        // Asked every time the dialog is created, even when the lists are already loaded.
        Models.musicModel.loadUploadPermission(MusicButtonRegistrar(this, 0))
        // This must be loaded before the state sync below, which may start the animation.
        this.rotateAnimation =
            AnimationUtils.loadAnimation(getContext(), R.anim.loading)
        // The list view opens on the online sections and hides the local ones.
        if (this.fullMode == true) {
            musicBoxOnlineTitleLayout.setVisibility(View.VISIBLE)
            musicBoxOnlineListLayout.setVisibility(View.VISIBLE)
            musicBoxLocalTitleLayout.setVisibility(View.GONE)
            musicBoxLocalListLayout.setVisibility(View.GONE)
            musicBoxListLayout.setVisibility(View.VISIBLE)
            musicBoxDialogLayout.setVisibility(View.GONE)
        } else {
            // Both false and null show the compact player.
            musicBoxListLayout.setVisibility(View.GONE)
            musicBoxDialogLayout.setVisibility(View.VISIBLE)
        }

        // An empty path means nothing has been played, so the default icons stay.
        val currentPath = LiveDataHelpers.musicPlayer().currentPath
        if (!currentPath.equals("")) {
            val items = LocalMusicManagerProvider.get().myMusicList
            // Every entry whose path matches the player's current path gets its name shown and its
            // row marked as playing.
            for (item in items) {
                if (item.path.equals(LiveDataHelpers.musicPlayer().currentPath)) {
                    setMusicName(item.musicName)
                    myMusicAdapter?.playingPath = LiveDataHelpers.musicPlayer().currentPath
                    myMusicAdapter?.notifyDataSetChanged()
                    // The icons and animation follow the player's playing flag, not the fact that
                    // a path is loaded, so a paused track shows "play".
                    if (LiveDataHelpers.musicPlayer().playing) {
                        musicBoxPausePlayButton.setImageResource(R.drawable.music_pause)
                        musicListSongPausePlayButton.setImageResource(R.drawable.music_pause)
                        musicRecordImage.startAnimation(rotateAnimation)
                    } else {
                        musicBoxPausePlayButton.setImageResource(R.drawable.music_play)
                        musicListSongPausePlayButton.setImageResource(R.drawable.music_play)
                        musicRecordImage.clearAnimation()
                    }
                }
            }
        }
        // The icon matches the mode cycle in onClick; any other value leaves the layout's default
        // icon.
        val playModel = LiveDataHelpers.musicPlayer().playMode
        if (playModel == 1) {
            musicBoxModelButton.setImageResource(R.drawable.music_single_circulation)
        } else if (playModel == 2) {
            musicBoxModelButton.setImageResource(R.drawable.music_list_circulation)
        } else if (playModel == 3) {
            musicBoxModelButton.setImageResource(R.drawable.music_random_play)
        }
        // The bar starts at the mixer's current volume, and a volume of 0 shows the muted icon.
        this.musicBoxVolumeBar.setProgress(Models.channelMedia.audioMixingVolume)
        if (this.musicBoxVolumeBar.getProgress() == 0) {
            musicBoxVoiceButton.setImageResource(R.drawable.music_not_voice)
        }
        // This runs after playingPath may have been set above.
        myMusicAdapter?.refreshItems()
        // Key events on the dialog go to DialogKeyListener.
        roomMusicBoxDialog.setOnKeyListener(DialogKeyListener(this, 2))
        return roomMusicBoxDialog
    }

    /**
     * Setting the callback to null stops the player from calling into this destroyed dialog.
     */
    override fun onDestroy() {
        LiveDataHelpers.musicPlayer().callback = null
        super.onDestroy()
    }

    /**
     * Drops the manager's references to this dialog and forgets all button maps, so views from
     * this instance are no longer updated.
     */
    override fun onDetach() {
        LocalMusicManagerProvider.get().onMyMusicChanged = null
        LocalMusicManagerProvider.get().onLocalMusicChanged = null
        musicButtonsByUrl.clear()
        loadingMusicButtons.clear()
        downloadingMusicMap.clear()
        super.onDetach()
    }

    /**
     * The layout choice is saved only when it is set. onCreate reads it back only when the caller
     * has not set it again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this.fullMode != null) {
            outState.putBoolean("fullMode", this.fullMode!!)
        }
    }

    /**
     * Setting dimAmount to 0 turns off the background dimming behind the dialog. dialog is not
     * null here because onCreateDialog has already returned it.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.getWindow()
        val lp = window?.getAttributes()
        if (lp != null) {
            lp.dimAmount = 0.0f
        }
        window?.setAttributes(lp)
    }

    companion object {
        /**
         * Moves the button for one download, looked up by URL, to the status matching its download
         * state; a URL with no button is ignored. The progress is set before the status.
         */
        @JvmStatic
        fun updateNetMusicButtons(
            musicBoxDialog: RoomMusicBoxDialog,
            netMusic: MusicViewModel.NetMusic,
            buttons: LinkedHashMap<String, MusicButton>,
            isCache: Boolean
        ) {
            if (buttons[netMusic.url] != null) {
                buttons[netMusic.url]?.setProgress(netMusic.progress)
                // Loading shows the loading status. UnLoad and Pause both show the download
                // status, and UnLoad also removes the URL from the dialog's downloading map. Any
                // other state changes only the progress.
                when (netMusic.downloadState) {
                    MusicViewModel.MusicNetStateType.UnLoad -> {
                        buttons[netMusic.url]?.status = MusicButtonStatus.STATUS_LOAD
                        musicBoxDialog.downloadingMusicMap.remove(netMusic.url)
                    }

                    MusicViewModel.MusicNetStateType.Loading -> buttons[netMusic.url]?.status = MusicButtonStatus.STATUS_LOADING

                    MusicViewModel.MusicNetStateType.Pause -> buttons[netMusic.url]?.status = MusicButtonStatus.STATUS_LOAD

                    MusicViewModel.MusicNetStateType.Finish -> {
                        // A finished download shows the pause status when isCache is true, and the
                        // loaded status otherwise.
                        if (isCache) {
                            buttons[netMusic.url]?.status = MusicButtonStatus.STATUS_PAUSE
                        } else {
                            buttons[netMusic.url]?.status = MusicButtonStatus.STATUS_LOADED
                        }
                        // After Finish, the URL is removed from the given map, so later updates
                        // for it are ignored.
                        buttons.remove(netMusic.url)
                    }

                    else -> {}
                }
            }
        }
    }
}
