/*
 * Binds chat-list rows from NotificationEntry into ChatListViewHolder. Binding first branches on
 * the account: three fixed accounts get a title from a string resource, a bundled icon, a badge
 * icon and no swipe menu. Every other account uses the entry's own title and icon, and its entry
 * in onlineDataByAccount chooses between the live SVGA icon, the online dot or neither. Content,
 * time, colours and click handlers are then set the same way for every row. The owner must fill
 * onlineDataByAccount and the callbacks before rows bind, because binding only reads them.
 */
package app.chat.list

import app.adapter.AdapterDelegate
import app.chat.model.NotificationEntry
import common.UserIdUtils
import app.text.spans.SpanStrings
import app.util.recycler.inflateView
import app.util.recycler.loadHeadImage
import app.util.toast.CommonUtils
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.SwipeMenuLayout
import com.garlerix.model.ChatListOnlineData
import svga.load.loadUrl

/**
 * Adapter for the chat list.
 *
 * Data item type : [NotificationEntry] → R.layout.item_new_message.
 */
class ChatListAdapter(
    val isDark: Boolean,
) : AdapterDelegate<NotificationEntry, RecyclerView.ViewHolder>(1, false) {

    /**
     * Receives the bound NotificationEntry itself, typed as Any. Both the content area and the
     * action button invoke it, so the two taps behave the same.
     */
    var onMessageClick: ((Any) -> Unit)? = null

    /**
     * Invoked only from the live SVGA icon, and only for rows whose online data had inSeat true
     * when they were bound. Its return value is ignored.
     */
    var onLiveClick: ((NotificationEntry, ChatListOnlineData) -> Any?)? = null

    var onItemLongClick: ((Any?) -> Any?)? = null

    /** 在线 / 麦上状态，按 account 查找。 */
    var onlineDataByAccount: MutableMap<String, ChatListOnlineData> = mutableMapOf()

    /**
     * The layout's root must be a SwipeMenuLayout, because every branch of onBindViewHolder casts
     * itemView to it.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ChatListViewHolder(
            inflateView(context, R.layout.item_new_message, parent, false)
        )
    }

    /**
     * Every path sets the title, avatar, badge visibility, live icon and online dot, so a row
     * never keeps state from a different entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: NotificationEntry) {
        val vh = holder as ChatListViewHolder
        val entry = item as NotificationEntry

        // Keeps RecyclerView from returning this holder to its pool for reuse.
        vh.setIsRecyclable(false)
        // A new ItemLongClickListener instance is attached on every bind.
        vh.itemView.setOnLongClickListener(ItemLongClickListener())

        // 按 account 动态替换标题 + 预设头像 + 右上角
        val titleText: String
        // Matches the exact account string. Only these three literals select a fixed row; any
        // other value, including an unknown one, falls to else.
        when (entry.account) {
            "10000.family" -> {
                // The title comes from the family_notice resource, and entry.title is ignored for
                // this account.
                titleText = UserIdUtils.getString(R.string.family_notice, "getApplicationContext(...)", "getString(...)")
                // Passing null as the URL leaves the bundled family icon shown as the avatar.
                vh.avatar.loadHeadImage(null, placeholder = R.drawable.family_message_icon)
                // INVISIBLE keeps the live icon's layout space, while GONE removes the dot's space
                // entirely.
                vh.liveSvga.visibility         = View.INVISIBLE
                vh.systemBadgeIcon.visibility  = View.VISIBLE
                vh.onlineDot.visibility        = View.GONE
                (vh.itemView as SwipeMenuLayout).setSwipeEnable(false)
            }
            "10001.system" -> {
                titleText = UserIdUtils.getString(R.string.system_notice, "getApplicationContext(...)", "getString(...)")
                vh.avatar.loadHeadImage(null, placeholder = R.drawable.system_message_icon)
                vh.liveSvga.visibility        = View.INVISIBLE
                vh.systemBadgeIcon.visibility = View.VISIBLE
                vh.onlineDot.visibility       = View.GONE
                (vh.itemView as SwipeMenuLayout).setSwipeEnable(false)
            }
            "10002.order" -> {
                titleText = UserIdUtils.getString(R.string.order_notice, "getApplicationContext(...)", "getString(...)")
                vh.avatar.loadHeadImage(null, placeholder = R.drawable.order_message_icon)
                vh.liveSvga.visibility        = View.INVISIBLE
                vh.systemBadgeIcon.visibility = View.VISIBLE
                vh.onlineDot.visibility       = View.GONE
                (vh.itemView as SwipeMenuLayout).setSwipeEnable(false)
            }
            else -> {
                // Only ordinary conversations take their title and avatar URL from the entry and
                // allow swiping.
                titleText = entry.title
                (vh.itemView as SwipeMenuLayout).setSwipeEnable(true)
                vh.systemBadgeIcon.visibility = View.GONE
                vh.avatar.loadHeadImage(entry.iconUrl, placeholder = R.drawable.ic_placeholder_head)
                // An account missing from the map yields null. Both checks below then fail, and
                // the row shows neither the live icon nor the dot.
                val online = onlineDataByAccount[entry.account]
                // Being in a seat takes priority over being online. An account that is both shows
                // only the live icon, with the dot hidden.
                if (online?.inSeat == true) {
                    // 麦上：显示 SVGA 直播图标
                    vh.liveSvga.visibility = View.VISIBLE
                    vh.onlineDot.visibility = View.GONE
                    // Loads the bundled asset on each bind. The empty lambdas ignore load
                    // callbacks.
                    vh.liveSvga.loadUrl("file:///android_asset/live.svga", { }, { }, null)
                } else {
                    // 在线：显示在线圆点
                    if (online?.isOnline() == true) {
                        // The dot shape is chosen by theme, so dark and light lists use different
                        // drawables.
                        vh.onlineDot.setBackgroundResource(
                            if (isDark) R.drawable.shape_msg_online_dot_dark
                                        else         R.drawable.shape_msg_online_dot
                        )
                        vh.onlineDot.visibility = View.VISIBLE
                    } else {
                        vh.onlineDot.visibility = View.GONE
                    }
                    vh.liveSvga.visibility                    = View.INVISIBLE
                    vh.liveSvga.loadUrl("", { }, { }, null)
                }
            }
        }

        // Passes the unread count together with whether readStatus equals 1.
        vh.unreadBadge.setBadge(entry.unReadNum, entry.readStatus == 1)

        // 数据绑定（文案 / 标题 / 时间）
        val context = vh.itemView.context

        // The content is turned into a spannable for this specific TextView, so the result depends
        // on contentView as well as on the text.
        vh.contentView.text = SpanStrings.createSpannable(context,vh.contentView,entry.content)
        // Shown as a time relative to now, unlike the fixed date format in FamilyMessageAdapter2.
        vh.timeView.text    = CommonUtils.formatRelativeTime(entry.time)
        // titleText is assigned in every branch of the when, so it is always set here.
        vh.titleView.text   = titleText

        // 按主题设置颜色
        if (isDark) {
            // The dark palette applies to the title, content and time; the same values are used
            // for nick and content in the other adapters.
            vh.titleView.setTextColor(Color.parseColor("#FFFFFF"))
            vh.contentView.setTextColor(Color.parseColor("#8390A8"))
            vh.timeView.setTextColor(Color.parseColor("#8390A8"))
        } else {
            vh.titleView.setTextColor(Color.parseColor("#333333"))
            vh.contentView.setTextColor(Color.parseColor("#999999"))
            vh.timeView.setTextColor(Color.parseColor("#999999"))
        }

        vh.contentArea.setOnClickListener { onMessageClick?.invoke(entry) }
        vh.actionButton.setOnClickListener { onMessageClick?.invoke(entry) }

        // 麦上时点击直播图标
        val seatData = onlineDataByAccount[entry.account]
        // The listener is attached only when seatData is in a seat. It captures seatData as of
        // this bind, so a later change to the map does not change what a click passes.
        if (seatData != null && seatData.inSeat) {
            vh.liveSvga.setOnClickListener { onLiveClick?.invoke(entry, seatData) }
        }
    }
}
