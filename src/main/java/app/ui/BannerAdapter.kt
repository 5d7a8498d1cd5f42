package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterDelegate
import app.util.recycler.loadImage
import com.aldavia.boba.R
import com.garlerix.model.MainModel

class BannerAdapter(
    // 点击处理对象，来自外部由构造函数注入
    val itemClickHandler: BannerItemClickHandler
) : AdapterDelegate<MainModel.Banner, BannerViewHolder>(
    1,
    false
) {

    /**
     * 绑定数据到 ViewHolder。
     *
     * @param viewHolder 目标 ViewHolder
     * @param item 数据项
     */
    override fun onBindViewHolder(viewHolder: BannerViewHolder, item: MainModel.Banner) {
        // 获取图片地址并通过工具方法加载到对应的 ImageView
        val imgUrl = item.imageUrl
        // The two sizes passed, 666 and 222, keep a 3:1 ratio.
        imgUrl.loadImage(viewHolder.imageView, 666, 222)

        // 为 ImageView 设置点击监听器，分发到点击回调
        viewHolder.imageView.setOnClickListener {
            // The listener is replaced on every bind, so a recycled holder dispatches its current
            // item.
            itemClickHandler(item)
        }
    }

    /**
     * 创建 ViewHolder 并返回
     *
     * @param context 上下文
     * @param viewGroup 父容器
     * @return 新创建的 [BannerViewHolder]
     */
    override fun onCreateViewHolder(
        context: Context,
        viewGroup: ViewGroup
    ): BannerViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return BannerViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.room_home_list_banner_pager_item, viewGroup, false)
        )
    }
}
