/*
 * Appends music entries and uploaded MD5 strings to JSON lists in the "appdata" shared
 * preferences, and mirrors the MD5s in in-memory sets. Each method reads the stored string,
 * deserializes it with Gson and a TypeToken when it is non-empty, appends one item, and writes the
 * whole list back via putAppDataString.
 */
package app.util.toast

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.aldavia.boba.room.dialog.MusicViewModel

/**
 * 音乐数据及其 MD5 的本地缓存（appdata）。
 */
object MusicCache {

    var initialized = false
    /** The application context, kept by the room's music menu for later music work. */
    var context: Context? = null
    /**
     * One Gson instance serves both stored list formats.
     */
    val gson = Gson()
    /** 新增音乐的 MD5。 */
    val newMusicMd5s = LinkedHashSet<String>()
    /** 已上传过的音乐 MD5。 */
    val uploadedMusicMd5s = LinkedHashSet<String>()

    /** 往「新增音乐列表」追加一首音乐（写入 appdata 的 "NewMusicData"）。写成功返回 true。 */
    fun saveNewMusic(context: Context, music: MusicViewModel.MyMusicBean): Boolean {
        // A missing key yields the default empty value, which sends control to the branch that
        // starts a fresh one-item list.
        val spData = context.getSharedPreferences("appdata", Context.MODE_PRIVATE)
            .getString("NewMusicData", "") as String
        return try {
            if (!spData.equals("")) {
                val list = gson.fromJson<MutableList<MusicViewModel.MyMusicBean>>(
                    spData,
                    NewMusicListToken().type
                )
                // There is no duplicate check, so saving the same song twice stores it twice.
                list.add(music)
                putAppDataString(context, "NewMusicData", gson.toJson(list))
            } else {
                val list = ArrayList<MusicViewModel.MyMusicBean>()
                list.add(music)
                putAppDataString(context, "NewMusicData", gson.toJson(list))
            }

            if (!TextUtils.isEmpty(music.md5)) {
                newMusicMd5s.add(music.md5)
            }

            true
        } catch (ignored: Exception) {
            // Any exception, such as malformed stored JSON, returns false before the MD5 set is
            // touched.
            false
        }
    }

    /** 把一个上传成功的音乐 MD5 加入「已上传」缓存。 */
    fun addUploadedMd5(context: Context, md5: String) {
        if (TextUtils.isEmpty(md5)) {
            return
        }
        val spData = context.getSharedPreferences("appdata", Context.MODE_PRIVATE)
            .getString("upLoadMusicKey", "") as String
        try {
            if (!TextUtils.isEmpty(spData)) {
                // 缓存里已有 MD5 列表：往里追加
                val list = gson.fromJson<MutableList<String>>(spData, StringListToken().type)
                list.add(md5)
                putAppDataString(context, "upLoadMusicKey", gson.toJson(list))
            } else {
                // 缓存为空：新建列表只放这个 MD5
                val list = ArrayList<String>()
                list.add(md5)
                putAppDataString(context, "upLoadMusicKey", gson.toJson(list))
            }

            // Reached only when the write did not throw; failures are swallowed and leave the set
            // unchanged.
            uploadedMusicMd5s.add(md5)
        } catch (ignored: Exception) {
        }
    }
}
