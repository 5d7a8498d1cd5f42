/*
 * Inflates view_gift_list into itself and sets its RecyclerView up as a four-column grid with a
 * MultiTypeAdapter; requireViewById throws IllegalArgumentException if R.id.rv is missing. The
 * adapter starts with no registered types and no items.
 */
package com.aldavia.boba.room.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.drakeet.multitype.MultiTypeAdapter

class GiftListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_gift_list,this,true)
        ViewCompat.requireViewById<RecyclerView>(this, R.id.rv).run {
            adapter = MultiTypeAdapter()
            layoutManager=GridLayoutManager(context,4)
        }
    }
}
