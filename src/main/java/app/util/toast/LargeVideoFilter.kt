package app.util.toast

import com.luck.picture.lib.entity.LocalMedia

/** 大文件阈值（1MB）。 */
private const val LARGE_VIDEO_SIZE_THRESHOLD = 1024L * 1024

/** 大于 1MB 且时长大于 0 的媒体文件。 */
val LargeVideoFilter: (LocalMedia) -> Boolean = { localMedia ->
    localMedia.size > LARGE_VIDEO_SIZE_THRESHOLD && localMedia.duration > 0
}
