/*
 * Holds the music box's shared song lists, the download tasks keyed by URL and the two dialog
 * callbacks. startDownload looks up the song in the list chosen by source and starts it with the
 * shared downloadCallback. importMusic moves a local song into my music, fires both refresh codes
 * and saves it through MusicCache. syncMusicList merges server songs into myMusicList and marks
 * matching hot songs. dispatchCallback rebuilds the Finish states from MusicCache.newMusicMd5s and
 * cached files before it invokes onMyMusicChanged or onLocalMusicChanged.
 */
package app.room.dialog

import android.content.Context
import android.text.TextUtils

import app.svga.DownloadProgressCallback
import app.util.toast.CommonUtils
import app.util.toast.MusicBeanListToken
import app.util.toast.MusicCache
import com.aldavia.boba.room.dialog.MusicViewModel.HotMusicBean
import com.aldavia.boba.room.dialog.MusicViewModel.LocalMusicInfoBean
import com.aldavia.boba.room.dialog.MusicViewModel.MusicNetStateType
import com.aldavia.boba.room.dialog.MusicViewModel.MyMusicBean
import com.aldavia.boba.room.dialog.MusicViewModel.NetMusic
import downloader.DownloadTask
import java.io.File

/**
 * 音乐下载管理器
 */
class MusicDownloadManager {

    /* ---------- 数据列表 ---------- */
    val localMusicList     = ArrayList<LocalMusicInfoBean>()   // 本地音乐
    /**
     * Server-side songs waiting to be merged. After syncMusicList, only the entries whose md5 was
     * already in myMusicList remain here.
     */
    val incomingMusicList    = ArrayList<MyMusicBean>()
    /**
     * startDownload appends to this list, and MusicBoxCallback walks it to redraw download
     * buttons.
     */
    val downloadingList    = ArrayList<NetMusic>()
    /**
     * MusicBoxCallback walks this list to update upload buttons by path.
     */
    val uploadingList      = ArrayList<LocalMusicInfoBean>()   // 上传
    /**
     * Receives songs from importMusic and syncMusicList; dispatchCallback(193) checks its md5
     * values against MusicCache.newMusicMd5s.
     */
    val myMusicList        = ArrayList<MyMusicBean>()
    val hotMusicList       = ArrayList<HotMusicBean>()
    val latestMusicList    = ArrayList<HotMusicBean>()
    /** Local songs being imported (uploaded) into my music; the upload result takes them off. */
    val importedLocalList  = ArrayList<LocalMusicInfoBean>()

    /** Set by the music box once the lists were loaded for this process. */
    var initialized = false
    // Whether the music box may run; the search screen turns it off
    var enabled = true
    var page = 0
    /** Counts the finished loads of my music and the hot list; the lists are joined when both arrived. */
    var mode = 0

    /* ---------- 下载任务缓存 ---------- */
    val downloadTasks: LinkedHashMap<String?, DownloadTask?> = LinkedHashMap()

    /* ---------- 路径 ---------- */
    var musicCacheDir: String = ""

    /* ---------- 回调 ---------- */
    var onMyMusicChanged: MusicBoxCallback? = null
    var onLocalMusicChanged: MusicBoxCallback? = null

    /* ---------- 进度状态 ---------- */
    var inProgress = false
    var progress = 0

    /**
     * Shared by every download that startDownload starts.
     */
    val downloadCallback = DownloadProgressCallback(this, 1)
    val scrollListener = MusicListHost(this, 2)

    /* ============================================================ */
    /* ====================== 业务方法 ============================== */
    /* ============================================================ */

    fun startDownload(context: Context, netMusic: NetMusic, source: MusicSource) {
        val task = downloadTasks
        val pauseList = downloadingList
        val callback = downloadCallback

        // Ordinal 0 searches the hot list, 1 my music and 2 the latest list, matching by id. If
        // the ordinal is any other value or the id is not found, nothing is started or recorded.
        when (source.ordinal) {
            0 -> hotMusicList.firstOrNull { it.id == netMusic.id }
                    ?.also { music ->
                        val download = music.downloadMusic(context, callback)
                        pauseList.add(music)
                        // The key is the argument's url. A second download for the same URL
                        // replaces the earlier task in the map but keeps that key's original
                        // position.
                        task[netMusic.url] = download
                    }
            1 -> myMusicList.firstOrNull { it.id == netMusic.id }
                    ?.also { music ->
                        val download = music.downloadMusic(context, callback)
                        pauseList.add(music)
                        task[netMusic.url] = download
                    }
            2 -> latestMusicList.firstOrNull { it.id == netMusic.id }
                    ?.also { music ->
                        val download = music.downloadMusic(context, callback)
                        pauseList.add(music)
                        task[netMusic.url] = download
                    }
        }
    }

    /* ---------- 导入本地音乐并触发 193、194 回调 ---------- */
    fun importMusic(context: Context, musicInfo: LocalMusicInfoBean, immediate: Boolean) {
        // Songs are compared with equals. Only the first match is imported, and the method then
        // returns; with no match, nothing changes.
        for (bean in localMusicList) {
            if (bean == musicInfo) {
                bean.impor = true
                if (immediate) {
                    // With immediate set, the song counts as uploaded at once instead of waiting
                    // for an upload result.
                    bean.upLoadType = MusicNetStateType.Finish
                }
                myMusicList.add(toMyMusicBean(musicInfo))
                // Both codes fire so that the my-music and local views refresh together.
                dispatchCallback(193, true)
                dispatchCallback(194, true)
                LocalMusicManagerProvider.get()
                MusicCache.saveNewMusic(context, toMyMusicBean(bean))
                return
            }
        }
    }

    /*-------- 刷新列表状态并通知回调 --------*/
    fun dispatchCallback(typeByte: Int, done: Boolean) {
        // Code 193 covers my music, hot and latest, and code 194 covers the local list; any other
        // code does nothing.
        when (typeByte) {
            193 -> {
                if (done) {
                    // 我的音乐
                    val myList = myMusicList
                    if (myList.isNotEmpty()) {
                        // Only the first song whose md5 is in newMusicMd5s becomes Finish, because
                        // of the break. An exception from one item is ignored, and the loop goes
                        // on.
                        for (index in 0 until myList.size) {
                            try {
                                if (MusicCache.newMusicMd5s.contains(myList[index].md5)) {
                                    myList[index].downloadState = MusicNetStateType.Finish
                                    break
                                }
                            } catch (e: Exception) {
                                // 忽略单项异常
                            }
                        }
                    }
                    // 热门
                    hotMusicList.forEach { music ->
                        if (File("$musicCacheDir/${android.support.v4.media.session.MiscHelpers.md5Hex(music.url)}").exists()) {
                            // A song counts as downloaded when a file named by the md5 hex of its
                            // URL exists directly under musicCacheDir.
                            music.downloadState = MusicNetStateType.Finish
                        }
                    }
                    // 最新
                    latestMusicList.forEach { music ->
                        if (File("$musicCacheDir/${android.support.v4.media.session.MiscHelpers.md5Hex(music.url)}").exists()) {
                            music.downloadState = MusicNetStateType.Finish
                        }
                    }
                }
                // States are rebuilt only when done is true, but the callback is invoked in both
                // cases and receives the flag.
                onMyMusicChanged?.invoke(done)
            }

            194 -> {
                if (done) {
                    for (item in localMusicList) {
                        MusicCache.newMusicMd5s.contains(item.localFileMD5)
                    }
                }
                onLocalMusicChanged?.invoke(done)
            }
        }
    }

    companion object {

        /* ---------- 同步服务器列表 ---------- */
        @JvmStatic
        fun syncMusicList(manager: MusicDownloadManager) {
            // An empty server list still triggers a 193 refresh, so the view redraws.
            val music = manager.incomingMusicList
            if (music.isEmpty()) {
                manager.dispatchCallback(193, true)
                return
            }
            val newMusicList = manager.myMusicList
            val size = if (newMusicList.isNotEmpty()) newMusicList.size else 0
            // The loop runs backwards so that removeAt(i) never shifts an entry still to be
            // visited. size is read before the loop, so appended songs are not compared again.
            // Example: my md5s [a] and incoming [a(id 7), b] give a the id 7 and append b;
            // incoming ends up as [a].
            outer@ for (i in music.lastIndex downTo 0) {
                for (index in 0 until size) {
                    if (newMusicList[index].md5 == music[i].md5) {
                        newMusicList[index].id = music[i].id
                        continue@outer
                    }
                }
                newMusicList.add(music[i])
                music.removeAt(i)
            }
            val hotList = manager.hotMusicList
            // The incoming entries that remain are songs already in my music, and a hot song with
            // the same id is marked Finish.
            if (music.isNotEmpty() || hotList.isNotEmpty()) {
                for (i in music.lastIndex downTo 0) {
                    for (index in 0 until hotList.size) {
                        if (music[i].id == hotList[index].id) {
                            hotList[index].downloadState = MusicNetStateType.Finish
                            break
                        }
                    }
                }
            }
            manager.dispatchCallback(193, true)
        }

        /** 从本地保存的音乐记录中移除单曲 */
        @JvmStatic
        fun removeMusic(context: Context, musicInfo: MyMusicBean) {
            // When nothing is stored under NewMusicData, the method returns without writing.
            val string = context.getSharedPreferences("appdata", Context.MODE_PRIVATE).getString("NewMusicData", "") as String
            if (string != "") {
                val type = MusicBeanListToken().type
                val gson = MusicCache.gson
                val list = gson.fromJson<MutableList<MyMusicBean>>(string, type)
                for (bean in list) {
                    // A saved entry matches on md5 first, then path, then url, and each test runs
                    // only when that field of musicInfo is non-empty.
                    var matched = !TextUtils.isEmpty(musicInfo.md5) && bean.md5 == musicInfo.md5
                    if (!matched && !TextUtils.isEmpty(musicInfo.path) && bean.path == musicInfo.path) {
                        matched = true
                    }
                    if (!matched && !TextUtils.isEmpty(musicInfo.url) && bean.url == musicInfo.url) {
                        matched = true
                    }
                    if (matched) {
                        // At most one entry is removed. The break right after the removal stops
                        // the loop from going on over a list that was just changed.
                        list.remove(bean)
                        // Its md5 also leaves newMusicMd5s, so dispatchCallback no longer marks it
                        // as Finish.
                        MusicCache.newMusicMd5s.remove(bean.md5)
                        break
                    }
                }
                // The list is written back even when nothing matched.
                CommonUtils.putAppDataString(context, "NewMusicData", gson.toJson(list))
            }
        }

        /** 把 LocalMusicInfoBean 转 MyMusicBean */
        @JvmStatic
        fun toMyMusicBean(localMusicInfoBean: LocalMusicInfoBean): MyMusicBean = MyMusicBean().apply {
            // A null singer becomes an empty string, and a null size becomes 0. The state is
            // Finish because the song is already a local file.
            md5 = localMusicInfoBean.localFileMD5
            musicName = localMusicInfoBean.title
            singer = localMusicInfoBean.singer.orEmpty()
            size = localMusicInfoBean.size ?: 0L
            path = localMusicInfoBean.path
            downloadState = MusicNetStateType.Finish
        }
    }
}
