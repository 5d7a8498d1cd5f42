package com.garlerix.model

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.aldavia.boba.R
import androidx.lifecycle.MutableLiveData

/**
 * The watch-together (cinema) state of the current channel: the playing video, its type, the play
 * list and whether the user may manage it. Written from the model layer's calls.
 */
class CinemaModel(private val channelMedia: MediaClient) {

    internal val _videoTypeOfPlaying = MutableLiveData<VideoItem.VideoType?>()
    val videoTypeOfPlaying: LiveData<VideoItem.VideoType?> = _videoTypeOfPlaying

    val playingIdLiveData = MutableLiveData<Int?>()
    val roomTvPlayList = MutableLiveData<List<VideoItem>>()

    var isManager = false
        private set
    var playingVideo: VideoInfo? = null
        private set
    var isMuted = false
        private set

    val videoType: VideoItem.VideoType? get() = _videoTypeOfPlaying.value

    fun handlePlayVideoInfo(info: VideoInfoBean?) {
        isManager = info?.manager == 1
        val video = info?.playVideo
        playingVideo = video?.getLocalized()
        playingIdLiveData.postValue(video?.videoId)
        _videoTypeOfPlaying.postValue(video?.let { parseVideoType(it.videoType) })
    }

    fun loadPlayPower() {
        val channelId = Models.channelModel.currentChannel?.channelId ?: return
        Models.service.loadPlayPower(channelId, { power ->
            isManager = power.manager == 1
            Models.channelModel.eventListener?.onPlayPermissionChange(isManager)
        }, CinemaModelLoadPlayPower)
    }

    /** Loads the room's play list; a failure reaches onResult as (false, message). */
    fun loadPlayList(onResult: (Boolean, String) -> Unit) {
        val channelId = Models.channelModel.currentChannel?.channelId ?: return
        Models.service.loadPlayList(channelId, { list ->
            roomTvPlayList.postValue(list.plays.map { it.getLocalized() })
        }, CinemaModelLoadPlayListResult(onResult))
    }

    private var player: CinemaPlayer? = null

    /** The last play state shown (play, pause or stop, the position and the video). */
    var cinemaPlayerInfo: CinemaPlayerStateInfo? = null
        private set

    /** The page of the playing video when it is a web video. */
    val webVideoUrl: String? get() = playingVideo?.videoUrls?.firstOrNull()

    /** The view the player draws in (null until the player is made). */
    val cinemaPlayerCarrier: View? get() = player?.renderCarrier

    fun initPlayerIfNeeded() {
        if (player == null) player = CinemaPlayer(Models.context)
    }

    fun cinemaPlayerImpl(): CinemaPlayer {
        initPlayerIfNeeded()
        return player!!
    }

    private fun updatePlayerState(state: PlayerState) {
        val info = CinemaPlayerStateInfo(state, player?.player?.currentPosition ?: 0, playingVideo)
        cinemaPlayerInfo = info
        Models.channelModel.eventListener?.onPlayerStateChanged(info)
    }

    /** Plays the playing video from the last position; without a video address it fails. */
    fun continuesVideo(onFailure: (String) -> Unit) {
        val url = playingVideo?.videoUrls?.firstOrNull()
        if (url.isNullOrEmpty()) {
            onFailure(Models.context.getString(R.string.boba_player_address_missing))
            return
        }
        val impl = cinemaPlayerImpl()
        impl.play(url, cinemaPlayerInfo?.takeIf { it.video?.id == playingVideo?.id }?.position ?: 0)
        impl.player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    impl.player.removeListener(this)
                    Models.channelModel.eventListener?.onVideoDurationChanged(impl.playDuration)
                }
            }
        })
        updatePlayerState(PlayerState.Play)
    }

    /** Pauses a playing video, else plays it. */
    fun cinemaPlayerPlaySwitch(onFailure: (String) -> Unit) {
        val exo = cinemaPlayerImpl().player
        if (exo.isPlaying) {
            exo.pause()
            updatePlayerState(PlayerState.Pause)
        } else if (exo.mediaItemCount > 0) {
            exo.play()
            updatePlayerState(PlayerState.Play)
        } else {
            continuesVideo(onFailure)
        }
    }

    /** Brings the player back to the last known play state, then runs onSuccess. */
    fun syncVideo(onSuccess: () -> Any, onFailure: (String) -> Unit) {
        val info = cinemaPlayerInfo
        if (info == null || info.playState != PlayerState.Play) {
            onSuccess()
            return
        }
        val exo = cinemaPlayerImpl().player
        if (exo.mediaItemCount == 0) {
            var failed = false
            continuesVideo { failed = true; onFailure(it) }
            if (failed) return
        } else {
            exo.play()
        }
        onSuccess()
    }

    /** Moves the play position (milliseconds). */
    fun setPlayPosition(position: Int, onFailure: (String) -> Unit) {
        val exo = cinemaPlayerImpl().player
        if (exo.mediaItemCount == 0) {
            onFailure(Models.context.getString(R.string.boba_player_address_missing))
            return
        }
        exo.seekTo(position.toLong())
        Models.channelModel.eventListener?.onPlayPositionChanged(position.toLong())
    }

    /** Stars the playing video; onResult gets the new state (true). */
    fun modifyVideoStarState(onResult: (Any?) -> Unit, onFailure: (String) -> Unit) {
        val videoId = playingVideo?.id ?: return
        Models.service.starVideo(listOf(videoId)) { data, success ->
            if (success == true) onResult(true) else onFailure(data?.toString() ?: "")
        }
    }

    /** The cinema's player: an ExoPlayer drawn in a PlayerView, the render carrier the TV room shows. */
    class CinemaPlayer(context: Context) : IPlayerPresenter {
        val player: ExoPlayer = ExoPlayer.Builder(context).build()
        val renderCarrier: View? = PlayerView(context).also {
            it.useController = false
            it.player = player
        }

        override val playDuration: Long get() = player.duration.coerceAtLeast(0)

        /** A scroll of 1000 pixels moves the volume across its whole range (0..1). */
        override fun updateVolume(distanceOfScroll: Float): Float {
            val volume = (player.volume + distanceOfScroll / 1000f).coerceIn(0f, 1f)
            player.volume = volume
            return volume
        }

        override fun finishScrollSetting() {}

        override fun invalidation() {
            player.release()
        }

        fun play(url: String, position: Long) {
            player.setMediaItem(MediaItem.fromUri(url), position)
            player.prepare()
            player.play()
        }
    }

    /**
     * A page of the user's favourite videos (the favourites editor's pages). The editor passes
     * null as filter; the favourites list takes no filter.
     */
    fun loadFavoritesVideo(
        filter: Any?, current: Int, size: Int,
        onSuccess: (MainModel.Page<VideoItem>) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.service.loadFavoritesVideo(current, size, { page ->
            page?.let(CinemaModelLoadFavoritesVideo(onSuccess))
        }, onFailure)
    }

    /** A page of the videos the user uploaded (the uploads editor's pages); filter as in loadFavoritesVideo. */
    fun loadMyUploadVideo(
        filter: Any?, current: Int, size: Int,
        onSuccess: (MainModel.Page<VideoItem>) -> Unit, onFailure: (Any?) -> Unit
    ) {
        Models.service.loadMyUploadVideo(current, size, { page ->
            page?.let(CinemaModelLoadMyUploadVideo(onSuccess))
        }, onFailure)
    }

    /** A page of the videos in one video set, its records made VideoItems. */
    fun loadVideoSetContent(
        setId: Int, current: Int, size: Int,
        onSuccess: (PageBean<VideoItem>) -> Unit, onFailure: (String) -> Unit
    ) {
        Models.service.loadVideoSetContent(setId, current, size, { data ->
            @Suppress("UNCHECKED_CAST")
            (data as PageBean<VideoPlayListItemBean>?)?.let { page ->
                onSuccess(PageBean(page.current, page.total, page.pages, page.size, page.records.map { it.getLocalized() }))
            }
        }, onFailure)
    }

    /** Takes the videos out of the user's favourites. */
    fun unStarVideos(videoIds: List<Int>, onResult: (Boolean, String) -> Unit) {
        Models.service.unStarVideos(videoIds, onResult)
    }

    /** Removes videos the user uploaded (added) from the server's list. */
    fun removeMyAdded(videoIds: List<Int>, onResult: (Boolean, String) -> Unit) {
        Models.service.removeMyAdded(videoIds) { ok, msg -> onResult(ok == true, msg.orEmpty()) }
    }

    /** Moves a favourite video before targetVideoId (0: to the end). */
    fun myStaredVideoSort(videoId: Int, targetVideoId: Int, onResult: (Boolean, String) -> Unit) {
        Models.service.myStaredVideoSort(videoId, targetVideoId, onResult)
    }

    /** Moves an uploaded video before targetVideoId (0: to the end); code 0 is success. */
    fun myUploadVideoSort(videoId: Int, targetVideoId: Int, onResult: (Boolean, String) -> Unit) {
        Models.service.myUploadVideoSort(videoId, targetVideoId) { code, msg -> onResult(code == 0, msg.orEmpty()) }
    }

    /** Only a watch-TV channel has a cinema; entering one reads the user's play permission. */
    fun onChannelTypeChange() {
        if (Models.channelModel.currentChannel?.channelType == ChannelModel.Type.WatchTv) {
            loadPlayPower()
        }
    }

    fun muteCinema(mute: Boolean) {
        isMuted = mute
    }

    /** Reports a video the server already holds under this MD5; one it lacks fails with ERROR_FILE_NOT_EXISTED. */
    fun checkVideoSaveInObs(md5: String, onSuccess: (MyUploadHistory) -> Unit, onFailure: (ResultCode, String) -> Unit) {
        Models.service.checkVideoSaveInObs(md5, { data ->
            val history = data as MyUploadHistoryBean?
            if (history != null) onSuccess(history.getLocalized())
            else onFailure(ResultCode.ERROR_FILE_NOT_EXISTED, "")
        }, { code, msg -> onFailure(ResultCode.parse(code), msg ?: "") })
    }

    interface RecordVideoUrlCallback {
        fun onSuccess()

        fun onFailed(errorText: String)
    }

    /** Records an uploaded video's address with the server. */
    fun recordVideoUrl(md5: String, url: String, size: Long, name: String, path: String, callback: RecordVideoUrlCallback) {
        Models.service.recordVideoUrl(md5, url, size, name, path, { callback.onSuccess() },
            { _, msg -> callback.onFailed(msg ?: "") })
    }

    fun quitChannel() {
        isManager = false
        playingVideo = null
        playingIdLiveData.postValue(null)
        roomTvPlayList.postValue(emptyList())
    }

    private fun parseVideoType(value: Int) = when (value) {
        0 -> VideoItem.VideoType.COMMON
        1 -> VideoItem.VideoType.WEB
        else -> VideoItem.VideoType.UNSUPPORT
    }

    data class VideoInfo(val id: Int, val name: String, val videoUrls: List<String>)

    data class VideoFeatureInfo(
        val uploadPerm: Boolean,
        val tagSwitch: Boolean,
        val tagName: String,
        val menus: List<MenuItemInfo>
    ) {
        data class MenuItemInfo(val categoryId: Int, val name: String)
    }

    data class VideoItem(
        val playId: Int?,
        val videoId: Int,
        val title: String?,
        val name: String,
        val type: ItemType?,
        val coverUrl: String?,
        val duration: Long?,
        val collectState: CollectState?,
        val userId: String,
        val nickname: String,
        val createTimestamp: Long,
        val parentId: Int?,
        val videoCount: Int,
        val avatarUrl: String,
        val status: Status?,
        val videoType: VideoType
    ) {
        enum class ItemType { SINGLE, SET }
        enum class CollectState { UNSTAR, STAR }
        enum class Status { LOSE, AUDITING, REJECTION, AUDITED }
        enum class VideoType { COMMON, WEB, UNSUPPORT }
    }

    data class MyUploadHistory(
        val obsUrl: String,
        val md5: String,
        val status: Int,
        val videoSize: Int,
        val videoName: String,
        val devicePath: String
    )

    enum class OperateType { Play, Pause, SetPosition, Stop, Sync, UpdatePosition, Unknown }

    enum class PlayerState { Play, Pause, Stop }

    enum class SearchType { COLLECT, RECOMMEND, UPLOAD }

    /** Items of Service.addVideos's lists, passed through as the caller builds them. */
    class VideoParamDtos

    class Video

    data class CinemaSnapshot(
        val operateId: Long,
        val state: PlayerState,
        val channelId: String,
        val position: Long,
        val syncInterval: Int,
        val videoId: Int,
        val videoInfo: VideoInfo?,
        val videoType: VideoItem.VideoType
    )

    data class CinemaPlayerStateInfo(
        val playState: PlayerState,
        val position: Long,
        val video: VideoInfo?
    )
}
