/*
 * A RecyclerView adapter for the music dialog that shows one row per HotMusicBean with name, size
 * and uploader, plus a music button. Each bind creates two MusicDownloadAction instances for the
 * row, one for each button state. It then sets the button status from the item's download state.
 * Rows already downloading hand their URL and button to callback again and restore their saved
 * progress, so a recycled holder shows the current download.
 */
package app.room.dialog

import musicbox.MusicListSourceType
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.MusicViewModel
import app.util.toast.CommonUtils
import app.ui.MusicButtonStatus

/**
 * 音乐列表RecyclerView适配器，处理音乐下载、状态显示、点击事件等功能
 * 
 * 核心功能：
 * - 显示音乐列表项，包括音乐名称、大小、上传者等信息
 * - 处理音乐下载和取消下载操作
 * - 管理音乐按钮状态（未下载、下载中、已下载）
 * - 支持不同来源的音乐列表（热门、搜索等）
 * 
 * context 上下文对象, callback 下载回调函数, sourceType 音乐源类型, musicList 音乐列表数据: the music box
 * sets all four before the list is attached.
 */
class MusicListAdapter3 : RecyclerView.Adapter<ActionPresenterV2>() {
    @JvmField var context: Context? = null
    /**
     * lateinit: it is read when a downloading row binds and when a download starts, and either
     * access throws if it was never assigned.
     */
    lateinit var callback: MusicButtonRegistrar
    @JvmField var sourceType: MusicListSourceType = MusicListSourceType.HotPage
    /**
     * Starts empty, so the list shows zero rows until the data is filled in.
     */
    @JvmField var musicList: ArrayList<MusicViewModel.HotMusicBean> = ArrayList()
    
    override fun getItemCount(): Int {
        return musicList.size
    }

    /**
     * 绑定RecyclerView项数据
     * 
     * 核心流程：
     * 1. 设置音乐基本信息（名称、大小、上传者）
     * 2. 配置音乐按钮的点击事件处理
     * 3. 根据音乐下载状态设置按钮状态
     * 4. 处理正在下载音乐的进度显示
     * 
     * @param viewHolder ViewHolder实例
     * @param position 项位置索引
     */
    override fun onBindViewHolder(viewHolder: ActionPresenterV2, position: Int) {
        val musicItem = musicList[position]
        
        // 设置基本音乐信息
        viewHolder.title.text = musicItem.musicName
        viewHolder.size.text = CommonUtils.formatByteSize(musicItem.size)
        // The uploader label prefix is a hardcoded Chinese string, not a string resource.
        viewHolder.creator.text = "上传者：" + musicItem.creator
        
        // 设置按钮点击事件处理回调
        viewHolder.musicButton.callbackOnLoadStatus = MusicDownloadAction(this, position, viewHolder, 0)
        viewHolder.musicButton.callbackOnLoadingStatus = MusicDownloadAction(this, position, viewHolder, 1)
        
        // 根据下载状态设置按钮显示状态
        when (musicList[position].downloadState) {
            MusicViewModel.MusicNetStateType.DOWNLOADING -> {
                // 下载中状态：设置加载状态并显示进度
                viewHolder.musicButton.status = MusicButtonStatus.STATUS_LOADING
                // A holder may be recycled from another row, so the button is handed to the
                // callback again for this URL, and the stored progress is applied right after.
                callback.invoke(musicList[position].url, viewHolder.musicButton)
                viewHolder.musicButton.setProgress(musicList[position].progress)
            }
            MusicViewModel.MusicNetStateType.NOT_DOWNLOADED -> {
                // 未下载状态：显示可下载状态
                viewHolder.musicButton.status = MusicButtonStatus.STATUS_LOAD
            }
            MusicViewModel.MusicNetStateType.DOWNLOADED -> {
                // 已下载状态：显示已下载状态
                viewHolder.musicButton.status = MusicButtonStatus.STATUS_LOADED
            }
            else -> {
                // 其他状态：不处理
            }
        }
    }

    /**
     * 创建ViewHolder
     * 
     * 加载音乐列表项布局并创建ViewHolder实例
     * 
     * @param parent 父容器
     * @param viewType 视图类型
     * @return 创建的ViewHolder实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionPresenterV2 {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing attachToRoot false lets the parent's layout params apply while RecyclerView
        // itself adds the view.
        val itemView = layoutInflater.inflate(R.layout.item_dialog_music_list, parent, false)
        return ActionPresenterV2(itemView)
    }
}
