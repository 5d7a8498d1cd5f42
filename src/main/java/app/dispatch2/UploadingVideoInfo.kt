/*
 * Holds the mutable state of one video being uploaded: its path, name, size, duration, MD5,
 * resulting URL and progress, where -1 marks a failed upload. Equality and hashing cover all seven
 * fields, so an instance's hash changes as its url or progress is updated, while the helper's
 * lists match entries by path instead.
 */
package app.dispatch2

// ── 上传中视频信息 ──────────────────────────────────────────────────────────

class UploadingVideoInfo {
    lateinit var name: String
    lateinit var path: String
    var size: Long? = null
    var duration: Long? = null
    var localFileMD5: String? = null
    var url: String? = null
    var upLoadProgress: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadingVideoInfo) return false
        return name == other.name && path == other.path && size == other.size &&
            duration == other.duration && localFileMD5 == other.localFileMD5 &&
            url == other.url && upLoadProgress == other.upLoadProgress
    }

    override fun hashCode(): Int {
        // name and path are lateinit, so hashing, equals or toString before both are set throws.
        var result = name.hashCode()
        result = result * 31 + path.hashCode()
        result = result * 31 + (size?.hashCode() ?: 0)
        result = result * 31 + (duration?.hashCode() ?: 0)
        result = result * 31 + (localFileMD5?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + upLoadProgress
        return result
    }

    override fun toString(): String =
        "UploadingVideoInfo(name=$name, path=$path, size=$size, duration=$duration, " +
            "localFileMD5=$localFileMD5, url=$url, upLoadProgress=$upLoadProgress)"
}
