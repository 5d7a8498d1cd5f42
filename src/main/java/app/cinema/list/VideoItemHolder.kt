/*
 * Binds one CinemaModel.VideoItem into views that subclasses supply through the abstract getters.
 * It sets the cover, title and uploader line. From the item's type it then builds either a
 * formatted duration or a video count. From its status, and an optional map from videoId to a
 * number, it picks the status text, the icon and the text colours. Grey colours are the default
 * and only AUDITED items get darker ones. The status container is shown only when some text or an
 * icon was chosen.
 */
package app.cinema.list

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.garlerix.model.CinemaModel
import java.util.LinkedHashMap

abstract class VideoItemHolder(item: View) : RecyclerView.ViewHolder(item) {

    protected abstract fun getCoverView(): ImageView

    protected abstract fun getDurationView(): TextView

    protected abstract fun getTitleView(): TextView

    protected abstract fun getNickNameView(): TextView

    protected abstract fun getStatusContainer(): FrameLayout

    protected abstract fun getStatusIcon(): ImageView

    protected abstract fun getStatusText(): TextView

    /**
     * 绑定一个视频对象
     */
    fun bindVideo(
        video: CinemaModel.VideoItem,
        status: LinkedHashMap<Int, Int>?,
    ) {
        // These collect the badge content. An empty text and icon 0 together mean the badge is
        // hidden.
        var statusText = ""
        var statusIcon = 0
        var titleColor = Color.parseColor("#C1C1C1")
        var nickNameColor = Color.parseColor("#C1C1C1")
        // A failure while loading the cover is swallowed, so the title, duration and status still
        // bind.
        try {
            getCoverView().loadShopImage(video.coverUrl)
        } catch (e: Exception) {
            // 封面加载失败时忽略
        }
        getTitleView().text = video.title
        getNickNameView().text = "上传者：" + video.nickname
        val type = video.type
        val videoItemStatus = video.status
        val isFavorite = video.collectState
        // If any of type, status or collectState is null, only the fallback status text is shown.
        // The duration view is hidden and no playlist state is applied.
        if (type == null || videoItemStatus == null || isFavorite == null) {
            statusText = "该版本不支持或数据缺失"
            getDurationView().text = ""
            getDurationView().isGone = true
        } else {
            when (type) {
                CinemaModel.VideoItem.ItemType.SINGLE -> {
                    // 视频
                    val duration = video.duration
                    // The duration is split as seconds. For example, 3725 takes the hour branch as
                    // "01" with 125 left, then "02" with 5 left, then "05", giving "01:02:05".
                    if (duration != null && duration != 0L) {
                        var temp = duration
                        val stringBuffer = StringBuffer()
                        // day
                        if (temp > 24 * 60 * 60L) {
                            stringBuffer.append(temp / (24 * 60 * 60L))
                            stringBuffer.append(":")
                            temp %= (24 * 60 * 60L)
                        }
                        // hour
                        if (temp >= 60 * 60) {
                            val hour = temp / (60 * 60)
                            val hourNew = if (hour >= 10) hour.toString() else "0$hour"
                            stringBuffer.append(hourNew)
                            temp %= (60 * 60L)
                        } else {
                            stringBuffer.append("00")
                        }
                        // minute
                        stringBuffer.append(":")
                        // When the remainder after hours is 0, minutes and seconds both print
                        // "00".
                        if (temp > 0L) {
                            val minute = temp / 60L
                            val minuteNew = if (minute >= 10) minute.toString() else "0$minute"
                            stringBuffer.append(minuteNew)
                            temp %= 60
                        } else {
                            stringBuffer.append("00")
                        }
                        // seconds:
                        stringBuffer.append(":")
                        // second
                        val secondNew = if (temp >= 10) temp.toString() else "0$temp"
                        stringBuffer.append(secondNew)
                        getDurationView().text = stringBuffer.toString()
                        getDurationView().isVisible = true
                    } else {
                        getDurationView().text = ""
                        getDurationView().isGone = true // 如果时长为空，不显示
                    }
                }
                CinemaModel.VideoItem.ItemType.SET -> {
                    // 视频集
                    val count = video.videoCount
                    // Any nonzero count shows as text, for example 12 gives "12视频".
                    if (count != 0) {
                        getDurationView().text = "${count}视频"
                        getDurationView().isVisible = true
                    } else {
                        getDurationView().isGone = true // 如果 count 为空，不显示
                    }
                }
                else -> {}
            }
            // LOSE, AUDITING and REJECTION only set a status text and keep the grey colours.
            when (videoItemStatus) {
                CinemaModel.VideoItem.Status.LOSE -> {
                    statusText = itemView.resources.getString(R.string.video_status_lose)
                }
                CinemaModel.VideoItem.Status.AUDITING -> {
                    statusText = itemView.resources.getString(R.string.video_status_auditing)
                }
                CinemaModel.VideoItem.Status.REJECTION -> {
                    statusText = itemView.resources.getString(R.string.video_status_rejection)
                }
                // Only audited items get darker colours and a playlist lookup in the status map.
                CinemaModel.VideoItem.Status.AUDITED -> {
                    titleColor = Color.parseColor("#333333")
                    nickNameColor = Color.parseColor("#B3BED2")
                    when (type) {
                        CinemaModel.VideoItem.ItemType.SINGLE -> {
                            // 视频：已加入播放列表时显示图标
                            if (status != null) {
                                val videoId = video.videoId
                                // A value above 0 shows the in-playlist icon. A missing value or a
                                // value of 0 leaves the badge empty.
                                val rsStatus = status?.get(videoId)
                                val inPlayList = rsStatus != null
                                if (inPlayList) {
                                    if (rsStatus!! > 0) {
                                        statusIcon = R.drawable.video_in_play_list
                                    }
                                }
                            }
                        }
                        CinemaModel.VideoItem.ItemType.SET -> {
                            // 视频集
                            if (status != null) {
                                val avsId = video.videoId
                                val rsStatus = status?.get(avsId)
                                if (rsStatus != null) {
                                    if (rsStatus!! > 0) {
                                        statusIcon = R.drawable.video_set_in_play_list
                                        // For a set, the map value is also the badge text, so 3
                                        // shows the set icon next to "3".
                                        statusText = rsStatus.toString()
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        if (statusText.isNotEmpty() || statusIcon != 0) {
            getStatusContainer().isVisible = true
            // With text only, statusIcon is 0 and setImageResource(0) clears any icon left from an
            // earlier bind.
            getStatusIcon().setImageResource(statusIcon)
            getStatusText().text = statusText
        } else {
            getStatusContainer().isGone = true
        }
        // The colours are set on every bind, so a recycled holder does not keep an earlier item's
        // AUDITED colours.
        getTitleView().setTextColor(titleColor)
        getNickNameView().setTextColor(nickNameColor)
    }

}
