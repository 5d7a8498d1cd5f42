package com.garlerix.model

import androidx.lifecycle.LiveData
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

    fun loadPlayList(onFailure: (String) -> Unit) {
        val channelId = Models.channelModel.currentChannel?.channelId ?: return
        Models.service.loadPlayList(channelId, { list ->
            roomTvPlayList.postValue(list.plays.map { it.getLocalized() })
        }, onFailure)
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

    /** Only a watch-TV channel has a cinema; entering one reads the user's play permission. */
    fun onChannelTypeChange() {
        if (Models.channelModel.currentChannel?.channelType == ChannelModel.Type.WatchTv) {
            loadPlayPower()
        }
    }

    fun muteCinema(mute: Boolean) {
        isMuted = mute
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
