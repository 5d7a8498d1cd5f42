/*
 * Renders the room's extra-operation menu. Each OperateMenuItem in items becomes a row with an
 * icon and a label. Each row gets an ItemClickListener2 built from its position, the code 2 and
 * this adapter. items must be assigned before the list is laid out, because getItemCount reads it.
 * The mute and effects rows read global state at bind time, so they show the current setting
 * whenever they are bound.
 */
package app.room.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import java.util.ArrayList

/**
 * 房间其他功能列表Adapter
 */
class OperateMenuAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit: reading it before assignment throws, and getItemCount reads it as soon as the list
     * lays out.
     */
    lateinit var items: ArrayList<OperateMenuItem>
    var listener: RoomOtherMenuHandler? = null
    /**
     * Set on the first onCreateViewHolder. The !! lookups during binding rely on it being non-null
     * by then.
     */
    var context: Context? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as OperateViewHolder
        val item = items[position]
        val icon: ImageView = holder.icon
        val text = holder.text
        // Some entries share an icon: Redistribute and GameOver, the two greeting entries, and
        // CreateRoomPK with ClosePK. DisableCreateRoomPK keeps the create label but uses the
        // disabled icon.
        when (item) {
            OperateMenuItem.RoomAdmin -> {
                icon.setImageResource(R.drawable.room_set_icon)
                text.text = context!!.resources.getString(R.string.room_manager)

            }
            OperateMenuItem.MusicMenu -> {
                icon.setImageResource(R.drawable.room_music_icon)
                text.text = context!!.resources.getString(R.string.boba_music)
            }
            OperateMenuItem.TuneUp -> {
                icon.setImageResource(R.drawable.room_tuneup_icon)
                text.text = context!!.resources.getString(R.string.boba_yindiao)
            }
            OperateMenuItem.MuteAudio -> {
                // When all remote audio is muted the row shows the off icon with the muted label.
                // Otherwise it shows the on icon with the mute label.
                if(Models.channelMedia.muteAllRemoteAudios){
                    icon.setImageResource(R.drawable.room_menu_voice_off)
                    text.text = context!!.resources.getString(R.string.boba_yijingyin)
                }else{
                    icon.setImageResource(R.drawable.room_menu_voice_on)
                    text.text = context!!.resources.getString(R.string.boba_jingyin)
                }
            }
            OperateMenuItem.ClearLoveToast -> {
                icon.setImageResource(R.drawable.room_clear_lovenum)
                text.text = context!!.resources.getString(R.string.boba_qingxin)
            }
            OperateMenuItem.Report -> {
                icon.setImageResource(R.drawable.room_report_icon)
                text.text = context!!.resources.getString(R.string.boba_jubao)
            }
            OperateMenuItem.Effects -> {
                // getText keeps any styling in the string resource. A null context leaves the
                // label unchanged while the icon still updates.
                if (Persistent.disableEffects) {
                    icon.setImageResource(R.drawable.icon_room_menu_effects_disable)
                    context?.run {
                        text.text = this.getText(R.string.room_menu_effects_disable_switch_tips)
                    }
                } else {
                    icon.setImageResource(R.drawable.icon_room_menu_effects_normal)
                    context?.run {
                        text.text = this.getText(R.string.room_menu_effects_normal_switch_tips)
                    }
                }
            }
            OperateMenuItem.Redistribute -> {
                icon.setImageResource(R.drawable.room_tarot_icon)
                text.text = context!!.resources.getString(R.string.boba_chongxinfapai)
            }
            OperateMenuItem.GameOver -> {
                icon.setImageResource(R.drawable.room_tarot_icon)
                text.text = context!!.resources.getString(R.string.boba_jieshuyouxi)
            }
            OperateMenuItem.CloseGreeting -> {
                icon.setImageResource(R.drawable.public_chat_on_and_off)
                text.text = context!!.resources.getString(R.string.boba_guanbigongping)
            }
            OperateMenuItem.StartGreeting -> {
                icon.setImageResource(R.drawable.public_chat_on_and_off)
                text.text = context!!.resources.getString(R.string.boba_kaiqigongping)
            }
            OperateMenuItem.CreateRoomPK -> {
                icon.setImageResource(R.drawable.room_create_pk_icon)
                text.text = context!!.resources.getString(R.string.boba_faqipk)
            }
            OperateMenuItem.ClosePK -> {
                icon.setImageResource(R.drawable.room_create_pk_icon)
                text.text = context!!.resources.getString(R.string.boba_jieshupk)
            }
            OperateMenuItem.DisableCreateRoomPK -> {
                icon.setImageResource(R.drawable.room_disabled_pk_icon)
                text.text = context!!.resources.getString(R.string.boba_faqipk)
            }
            OperateMenuItem.ReplaceMode -> {
                icon.setImageResource(R.drawable.room_model_icon)
                text.text = context!!.resources.getString(R.string.boba_room_model)
            }
            else -> {

            }
        }
        // Items without a case set neither icon nor text, so the holder keeps what it last showed.
        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(ItemClickListener2(position, 2,this))
    }

    /**
     * There is a single view type, so every row is inflated from the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return OperateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_room_other_operate, parent, false)
        )
    }
}
