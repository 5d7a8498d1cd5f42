/*
 * Backs a RecyclerView chat list with its own copy of Message2 items, and each message's type
 * field serves as the view type. onCreateViewHolder maps type 4 to a warning row, type 5 to a
 * system text row and every other type to a two-sided message row. onBindViewHolder fills a
 * message row with the sender's side, a send-state icon and a read marker controlled by showBadge.
 * A timestamp from formatTime is shown only on the first row or after a gap of more than five
 * minutes.
 */
package app.room2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.invite.GenericClickListener
import app.message.Message2
import app.text.spans.SpanStrings
import app.user.setting.ClickHandler
import com.aldavia.boba.R
import com.aldavia.boba.base.R as BaseR
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.Persistent
import com.garlerix.model.loggedUser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ranking.NavigationClickListener

/**
 * The given list is copied into messageList, so later changes to the caller's list are not seen
 * here. oidIcon is the other party's avatar for left-side rows, and darkMode selects the message
 * layout.
 */
class MessageListAdapter(
    messageBeanList: ArrayList<Message2>,
    private val context: Context,
    val oidId: String,
    private val oidIcon: String,
    private val darkMode: Boolean,
    val listener: RoomCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the items for every adapter position, so changes to it must be followed by the
     * matching notify calls to keep the item count in step.
     */
    val messageList = ArrayList<Message2>()

    init {
        messageList.addAll(messageBeanList)
    }

    /**
     * When true, sent messages (sendState 0) show the read-status view. The value is read at bind
     * time, so a change appears only when rows are bound again.
     */
    var showBadge = false

    override fun getItemCount(): Int {
        return messageList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The message's own type is returned unchanged, so values 4 and 5 decide the special rows
        // in onCreateViewHolder.
        return messageList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SystemTextHolder -> {
                val message = messageList[position]
                val content = message.content
                holder.systemText.text = content
            }

            is SystemWarnHolder -> {
                val message = messageList[position]
                val content = message.content
                holder.systemWarnText.text = content
            }

            is MessageViewHolder -> {
                val message = messageList[position]
                // The row view carries its message as its tag, and the whole row gets a click
                // handler built from this adapter.
                holder.itemView.tag = message
                holder.itemView.setOnClickListener(GenericClickListener(this, 27))
                // A message is drawn on the right when its sender id equals the persisted login
                // id; otherwise it is drawn on the left with oidIcon as the avatar.
                val isSelf = message.fromUid == Persistent.loginUserId
                val msgRight = holder.msgRight

                if (isSelf) {
                    GlideUtils.shopImageOfGlide(
                        context,
                        loggedUser.avatarUrl,
                        holder.avatarRight
                    )
                    holder.avatarRight.setOnClickListener(GenericClickListener(holder, 28))
                    msgRight.movementMethod = LinkMovementMethod.getInstance()
                    msgRight.text = SpanStrings.createSpannable(context, msgRight, message.content)
                    // The read marker is selected only when readStatus is 1, and its visibility is
                    // set further down from the send state.
                    holder.readStatus.isSelected = message.readStatus == 1
                } else {
                    GlideUtils.shopImageOfGlide(
                        context,
                        oidIcon,
                        holder.avatarLeft
                    )
                    holder.avatarLeft.setOnClickListener(ClickHandler(11, holder, this))
                    val movementMethod = LinkMovementMethod.getInstance()
                    val msgLeft = holder.msgLeft
                    msgLeft.movementMethod = movementMethod
                    msgLeft.text = SpanStrings.createSpannable(context, msgLeft, message.content)
                }
                val holderMsgState = holder.msgState
                // Clears any loading animation left over from a recycled row, then sets a default
                // click listener that the failed branch replaces.
                holderMsgState.clearAnimation()
                holderMsgState.setOnClickListener(NavigationClickListener(0))
                val readStatus = holder.readStatus
                // send state: 0 sent, 1 failed, 2 sending
                when (message.sendState) {
                    // While sending, a spinning loading icon is shown and the read marker is
                    // hidden.
                    2 -> {
                        holderMsgState.setImageResource(R.drawable.icon_loading)
                        holderMsgState.visibility = View.VISIBLE
                        val loadAnim = AnimationUtils.loadAnimation(context, R.anim.loading)
                        holderMsgState.startAnimation(loadAnim)
                        readStatus.visibility = View.GONE
                    }

                    // A failed message shows a warning icon whose click handler receives this
                    // message.
                    1 -> {
                        holderMsgState.visibility = View.VISIBLE
                        holderMsgState.setImageResource(R.drawable.icon_warning)
                        holderMsgState.setOnClickListener(ClickHandler(12, this, message))
                        readStatus.visibility = View.GONE
                    }

                    // A sent message keeps the icon's space but hides it. For a sendState outside
                    // 0 to 2, none of these branches runs, so the icon and read marker keep
                    // whatever the recycled row last had.
                    0 -> {
                        holderMsgState.visibility = View.INVISIBLE
                        if (showBadge) {
                            readStatus.visibility = View.VISIBLE
                        } else {
                            readStatus.visibility = View.GONE
                        }
                    }
                }

                // Exactly one side layout is visible per row, chosen by isSelf.
                holder.layoutRight.visibility = if (isSelf) View.VISIBLE else View.GONE
                holder.layoutLeft.visibility = if (isSelf) View.GONE else View.VISIBLE
                val timeText = holder.timeText
                // The gap is read through holder.position, comparing this row with the one before
                // it. For example, a previous time of 0 and a current time of 300001 ms shows the
                // time, while 300000 ms hides it.
                if (holder.layoutPosition == 0) {
                    timeText.visibility = View.VISIBLE
                    timeText.text = formatTime(message.time)
                } else if (holder.layoutPosition > 0) {
                    val interval =
                        messageList[holder.position].time - messageList[holder.position - 1].time
                    if (interval > TimeUnit.MINUTES.toMillis(5)) {
                        timeText.visibility = View.VISIBLE
                        timeText.text = formatTime(message.time)
                    } else
                        timeText.visibility = View.GONE
                } else {
                    // A negative layoutPosition means the holder has no position, so no time is
                    // shown.
                    timeText.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            4 -> {
                holder = SystemWarnHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.private_system_warn_layout,
                            parent,
                            false
                        )
                )
            }

            5 -> {
                holder = SystemTextHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.private_system_text_layout,
                            parent,
                            false
                        )
                )
            }

            else -> {
                // Every view type other than 4 and 5 uses the message layout, in its light or dark
                // variant.
                val id = if (darkMode) R.layout.msg_item_layout_dark else R.layout.msg_item_layout
                holder = MessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(id, parent, false)
                )
            }
        }
        return holder
    }

    /**
     * 格式化时间
     */
    fun formatTime(time: Long): String {
        // A future time gives a negative difference and also reads as just now.
        val curTime = System.currentTimeMillis()
        val timeDiff = curTime - time
        return when {
            timeDiff < 60000 -> context.getString(BaseR.string.just_now)
            timeDiff < 3600000 -> {
                // Whole minutes are truncated, so 150000 ms ago becomes 2 followed by the
                // minutes-ago text.
                val minuteS = (timeDiff * 1.0f / 60000).toInt()
                minuteS.toString() + context.getString(BaseR.string.min_ago)
            }

            else -> {
                // cal becomes the last millisecond of yesterday, so any later time counts as today
                // and shows the today label with HH:mm.
                val cal = Calendar.getInstance()
                cal.add(Calendar.DAY_OF_MONTH, -1)
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
                cal[Calendar.MILLISECOND] = 999
                if (time > cal.timeInMillis) {
                    context.getString(BaseR.string.today) + " " + SimpleDateFormat("HH:mm").format(
                        time
                    )
                } else {
                    // Moving back one more day makes cal the end of the day before yesterday, so
                    // times after it count as yesterday.
                    cal.add(Calendar.DAY_OF_MONTH, -1)
                    if (time > cal.timeInMillis) {
                        context.getString(BaseR.string.yesterday) + " " + SimpleDateFormat("HH:mm").format(
                            time
                        )
                    } else {
                        // A year before that boundary, newer times show month and day only, while
                        // older ones also show the year.
                        cal.add(Calendar.YEAR, -1)
                        if (time > cal.timeInMillis) {
                            SimpleDateFormat("MM-dd HH:mm")
                                .format(time)
                        } else
                            SimpleDateFormat("yyyy-MM-dd HH:mm")
                                .format(time)
                    }
                }
            }
        }
    }
}
