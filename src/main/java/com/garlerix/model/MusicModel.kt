/*
 * Wraps calls on Models.service behind typed callbacks and holds no state of its own. Results are
 * adapted on the way back: list pages have each item passed through getLocalized, a found upload
 * is cast to MusicBean and localized, and a numeric result code becomes a success flag. The
 * permission check, the removal and the upload forward their callbacks unchanged.
 */
package com.garlerix.model

class MusicModel {
    data class Music(
        val id: String,
        val fileMd5: String,
        val fileName: String?,
        val fileSize: Long,
        val fileUrl: String,
        val suffixName: String?,
        val musicName: String?,
        val singerName: String?,
        val note: String?,
        val uploaderName: String?,
        val createdTime: String?,
        val iconUrl: String?,
        val isHotMusic: Boolean,
        val isVerified: Boolean,
        val type: Type,
    ) {
        enum class Type {
            Normal,
            Accompaniment,
        }
    }

    fun loadUploadPermission(onResult: (Boolean, Any?) -> Unit) {
        Models.service.loadUploadPermission(onResult)
    }

    fun loadHotMusicList(searchText: String, onSuccess: (MainModel.Page<Music>) -> Unit, onFailure: (String) -> Unit) {
        // The searchText goes to the service as given, and failures reach onFailure untouched.
        Models.service.loadHotMusicList(searchText, { onSuccess(it.localized { item -> item.getLocalized() }) }, onFailure)
    }

    fun loadMyMusicList(onSuccess: (MainModel.Page<Music>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadMyMusicList({ onSuccess(it.localized { item -> item.getLocalized() }) }, onFailure)
    }

    fun findUploadedMusic(fileMd5: String, onSuccess: (Music) -> Unit, onFailure: (Int, String?) -> Unit) {
        // Both callbacks arrive untyped, so the casts depend on the service supplying a MusicBean,
        // an Int code and a nullable String message.
        Models.service.findUploadedMusic(fileMd5, { onSuccess((it as MusicBean).getLocalized()) }, { code, message -> onFailure(code as Int, message as String?) })
    }

    fun addToMyMusicList(musicId: String, onResult: (Boolean, String?) -> Unit) {
        // Only code 0 counts as success; any other code, such as 1, gives false along with the
        // service's message.
        Models.service.addToMyMusicList(musicId) { code, message -> onResult(code == 0, message) }
    }

    fun removeFromMyMusicList(musicId: String, onResult: (Boolean, String?) -> Unit) {
        Models.service.removeFromMyMusicList(musicId, onResult)
    }

    fun uploadMusic(fileMd5: String, musicName: String?, singerName: String?, fileUrl: String, fileSize: Long, onResult: (Boolean, String?) -> Unit) {
        Models.service.uploadMusic(fileMd5, musicName, singerName, fileUrl, fileSize, onResult)
    }
}
