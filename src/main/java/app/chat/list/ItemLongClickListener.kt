package app.chat.list

import android.view.View

/** A conversation row's long press: taken here, so it does not fall through to the row's tap. */
class ItemLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
