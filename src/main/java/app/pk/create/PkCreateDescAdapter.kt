/*
 * Renders a block of description lines for a PK creation row. The item's type picks one of three
 * string arrays, and each entry becomes a small grey TextView appended to the holder's container.
 * Every line gets the same top margin, while only the last line gets a bottom margin that depends
 * on the type. createHolder inflates the row layout that supplies that container.
 */
package app.pk.create

import D1.RowDelegate
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.pk.viewdata.PkCreateDescItem
import app.util.recycler.inflateView
import com.aldavia.boba.R

class PkCreateDescAdapter(mode: Int, flag: Boolean) :
    RowDelegate<PkCreateDescItem, PkCreateDescHolder>(mode, flag) {
    override fun bindItem(
        holder: PkCreateDescHolder,
        item: PkCreateDescItem
    ) {
        val context = holder.itemView.context
        // item.type: 0 single, 1 group, 2 room
        val descList = when (item.type) {
            0 -> {
                context.resources.getStringArray(R.array.pk_single_desc_list)
                    .toList()
            }

            1 -> {
                context.resources.getStringArray(R.array.pk_group_desc_list)
                    .toList()
            }

            2 -> {
                context.resources.getStringArray(R.array.pk_room_desc_list)
                    .toList()
            }

            else -> emptyList()
        }
        // Rows are recycled, so lines added by an earlier bind must be removed before new ones are
        // appended, or they would pile up.
        holder.container.removeAllViews()
        descList.forEachIndexed { index, desc ->
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val topMargin =
                context.resources.getDimensionPixelSize(R.dimen.pk_create_desc_margin_top)
            var bottomMargin = 0
            // The extra spacing goes under the final line only; a three-entry list, for example,
            // gets it on index 2.
            if (index == descList.lastIndex) {
                bottomMargin = when (item.type) {
                    0 -> context.resources.getDimensionPixelSize(R.dimen.pk_create_desc_type_single_margin_bottom)
                    1 -> context.resources.getDimensionPixelSize(R.dimen.pk_create_desc_type_group_margin_bottom)
                    2 -> context.resources.getDimensionPixelSize(R.dimen.pk_create_desc_type_room_margin_bottom)
                    else -> 0
                }
            }
            params.topMargin = topMargin
            params.bottomMargin = bottomMargin
            val textView = TextView(context)
            textView.text = desc
            // This setter takes the size in scaled pixels.
            textView.textSize = 10f
            textView.setTextColor(context.resources.getColor(R.color.manatee))
            holder.container.addView(textView, params)
        }
    }

    override fun createHolder(
        context: Context,
        parent: ViewGroup
    ): PkCreateDescHolder {
        return PkCreateDescHolder(
            inflateView(
                context,
                R.layout.item_pk_create_desc,
                parent,
                false
            )
        )
    }
}
