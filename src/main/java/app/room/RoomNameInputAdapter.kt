/*
 * Binds the room-name input row: the chosen mode's name, a prefilled name field, and refresh, back
 * and submit buttons. The bound ModeNameViewData is shared state. The text watcher writes each
 * edit into its roomName, and the refresh and submit listeners get that same item.
 */
package app.room

import app.adapter.AdapterDelegate
import android.content.Context
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionLambda
import app.click.ClickDispatcher
import app.listener.DelegatingClickListener
import app.room.dialog.DispatchingClickListener
import app.room.dialog.RoomModeSelectLambda
import app.svga.ActionRunnable
import app.util.recycler.TextWatcherAdapter
import app.util.recycler.inflateView
import com.aldavia.boba.R
import com.garlerix.model.Models
import ranking.DeferredTask
import java.util.WeakHashMap

class RoomNameInputAdapter(
    val handler: DeferredTask,
    val modeSelector: RoomModeSelectLambda,
    val nameProvider: ActionLambda
) :  AdapterDelegate<ModeNameViewData, RecyclerView.ViewHolder>(1,false) {

    /**
     * Records the watcher attached to each input so a rebind can detach it. Weak keys drop entries
     * for views that are no longer referenced.
     */
    private val nameWatchers = WeakHashMap<TextView, TextWatcher>()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return RoomCreateViewHolder(inflateView(context, R.layout.item_mode_input_room_name, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: ModeNameViewData) {
        val holder =  holder as RoomCreateViewHolder
        val item = data as ModeNameViewData
        val mode = item.mode
        // Without this step, a recycled input keeps the previous item's watcher, and the setText
        // calls below would write into that item's roomName.
        nameWatchers.remove(holder.nameInput)?.let { holder.nameInput.removeTextChangedListener(it) }
        holder.modeNameText.setText(mode.name)
        // An empty name is fetched once from nameProvider with the mode id and then stored, so
        // later binds reuse it while it stays non-empty.
        if (item.roomName.isEmpty()) {
            item.roomName = nameProvider(mode.id) as String
            holder.nameInput.setText(item.roomName)
        }else{
            holder.nameInput.setText(item.roomName)
        }
        holder.nameInput.setHint(Models.context.resources.getString(R.string.boba_qingshurumingcheng))
        holder.nameInput.requestFocus()
        val inputNode = holder.nameInput
        inputNode.postDelayed(ActionRunnable(holder,3), 100)
        // The watcher is added after setText, so prefilling the field does not trigger truncation
        // or a write-back.
        holder.nameInput.addTextChangedListener(
            TextWatcherAdapter().also { nameWatchers[holder.nameInput] = it }.apply {
                textChangedListener = { s ->
                    s?.let {
                        // 1. 获取当前编辑框内容的长度（用于判断是否超限）
                        val currentLength = it.length

                        // 2. 判断是否超过最大限制
                        if (currentLength > item.nameLimitLength) {
                            // 3. 截取前maxLength个字符（避免输入过多）
                            val truncatedText = it.toString().subSequence(0, item.nameLimitLength)

                            // 4. 回显截断后的文本
                            holder.nameInput.setText(truncatedText)
                            // 5. 将光标置于截断位置
                            holder.nameInput.setSelection(item.nameLimitLength)
                        }
                        // For example, with a limit of 20, pasting 25 characters puts the first 20
                        // back into the field. That setText fires this watcher again with 20
                        // characters, which pass the check, so roomName stores those 20.
                        item.roomName = holder.nameInput.text.toString()
                    }
                }
            }
        )
        // The refresh and submit listeners hold the item itself, not a copy, so they see the
        // latest typed roomName.
        val refreshListener  = DispatchingClickListener(this,2,item,holder)
        holder.refreshButton.setOnClickListener(refreshListener)
        val listener = DelegatingClickListener(this,11)
        holder.backView.setOnClickListener(listener)
        val listener2 = ClickDispatcher(13,item,this)
        holder.submitButton.setOnClickListener(listener2)
    }
}
