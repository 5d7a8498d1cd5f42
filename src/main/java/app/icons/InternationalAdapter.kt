/*
 * Supplies list rows that show each InternationalItem's icon and language name. context and items
 * are lateinit and must be set before the adapter is used, because getCount and getView read them.
 * Rows use the ViewHolder pattern: a recycled view reuses the holder kept in its tag instead of
 * looking up its children again.
 */
package app.icons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.aldavia.boba.R
import app.language.InternationalItem

class InternationalAdapter : BaseAdapter() {

    lateinit var context: Context
    lateinit var items: ArrayList<InternationalItem>

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): InternationalItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        //判断convertView中的view是否为空
        if (convertView == null) {
            //调用 LayoutInflater对象的 inflate(i,j,k)方法
            //在该方法中有三个参数，
            //参数i为要添加的子View的布局ID，
            //参数j为要添加的子View的父视图，
            //参数k通常为false，表示只是在父视图中创建，而不会将其添加进父视图中。
            view = LayoutInflater.from(context).inflate(R.layout.international_item, parent, false)

            //创建ViewHolder对象，并赋值给它的组件
            holder = ViewHolder()
            holder.textView = view.findViewById(R.id.lang_tv)
            holder.imageView = view.findViewById(R.id.picker_image)
            //使虚拟的view与ViewHolder绑定
            view.tag = holder
        } else {
            //使用convertView参数，获取已绑定ViewHolder的View组件
            view = convertView
            holder = view.tag as ViewHolder
        }
        val item = items[position]
        // 操作holder
        holder.imageView.setImageResource(item.iconRes!!)
        holder.textView.text = item.language

        return view
    }
}
