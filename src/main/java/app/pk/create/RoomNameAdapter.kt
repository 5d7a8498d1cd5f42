/*
 * Binds the room-name field. An empty name is filled from nameProvider. In editable mode the field
 * gets focus, a delayed soft keyboard, a clear button and a watcher that writes each edit into the
 * item. Watchers and saved key listeners are kept per holder in weak maps.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.text.method.KeyListener
import java.util.WeakHashMap
import app.pk.viewdata.RoomNameViewData
import app.util.recycler.TextWatcherAdapter
import app.util.recycler.inflateView
import com.aldavia.boba.R
import com.garlerix.model.Models

/**
 * 房间名称 Adapter
 */
class RoomNameAdapter(
    val nameProvider: () -> String
): AdapterDelegate<RoomNameViewData, TextHolder>(1, false) {

    /**
     * Each holder has at most one watcher. It is removed at the start of every bind, so edits in a
     * recycled holder never write into the previously bound item.
     */
    private val watchers = WeakHashMap<TextHolder, TextWatcherAdapter>()
    /**
     * Keeps the field's own KeyListener while a read-only bind has set it to null, so that a later
     * editable bind can restore typing.
     */
    private val keyListeners = WeakHashMap<TextHolder, KeyListener>()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): TextHolder {
        val view = context.inflateView(R.layout.item_room_name, parent, false)
        return TextHolder(view)
    }

    override fun onBindViewHolder(holder: TextHolder, item: RoomNameViewData) {
        holder.bindItem(item)
    }

    override fun onBindViewHolder(
        holder: TextHolder,
        item: RoomNameViewData,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            val payload = payloads[0]
            // Setting the text also fires the current watcher, if any. The watcher stores the same
            // string and shows the clear button when the text is not empty.
            if (payload is String) {
                item.roomName = payload
                holder.nameInput.setText(payload)
            } else {
                holder.bindItem(item)
            }
        }
    }

    private fun TextHolder.bindItem(item: RoomNameViewData) {
        // This must run before setText. Otherwise the old watcher would receive the new text and
        // write it into the old item.
        watchers.remove(this)?.let { nameInput.removeTextChangedListener(it) }
        if (item.roomName.isEmpty()) {
            val defaultName = nameProvider()
            item.roomName = defaultName
            nameInput.setText(defaultName)
        } else {
            nameInput.setText(item.roomName)
        }
        nameInput.isFocusable = item.editable
        nameInput.isFocusableInTouchMode = item.editable
        if (item.editable) {
            keyListeners.remove(this)?.let { nameInput.keyListener = it }
            nameInput.hint = Models.context.getString(R.string.boba_qingshurumingcheng)
            nameInput.requestFocus()
            nameInput.postDelayed({
                // 延迟唤起软键盘
                val inputManager = nameInput.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputManager?.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT)
            }, 100L)
            val watcherSetup: TextWatcherAdapter.() -> Unit = {
                textChangedListener = {
                    item.roomName = it?.toString().orEmpty()
                    changeClear(!it.isNullOrEmpty())
                }
            }
            val textWatcher = TextWatcherAdapter()
            watcherSetup(textWatcher)
            nameInput.addTextChangedListener(textWatcher)
            watchers[this] = textWatcher
            clearView.setOnClickListener {
                clearView.visibility = View.GONE
                nameInput.text?.clear()
            }
            // The watcher is added after setText, so the initial text does not show the clear
            // button. The button appears once an edit leaves text in the field.
            changeClear(false)
        } else {
            // getOrPut keeps the first saved listener. On later read-only binds the field's
            // listener is already null, so nothing is overwritten.
            nameInput.keyListener?.let { keyListeners.getOrPut(this) { it } }
            nameInput.keyListener = null
            changeClear(false)
        }
    }

    /**
     * 显示清空按钮
     */
    private fun TextHolder.changeClear(editable: Boolean) {
        val visibility = if (editable) View.VISIBLE else View.GONE
        clearView.visibility = visibility
    }

}
