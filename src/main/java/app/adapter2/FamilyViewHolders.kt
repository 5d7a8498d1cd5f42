/*
 * Each holder resolves all of its views in property initializers, so the lookups run once when the
 * holder is created, and later binding only reads the stored references.
 * ViewCompat.requireViewById throws instead of returning null, so a row layout that lacks an id
 * fails at creation rather than on first bind. Lookups are scoped to the holder's itemView, which
 * is why several holders can reuse ids such as family_icon, family_name and family_id without
 * clashing. The holders share no state and need no call order beyond construction.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

// The row holders of the family and search list delegates in this package, each with the views its
// delegate binds, found in the delegate's row layout.

/** A room's bill row (item_family_room_bill_record). */
class BillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Property names differ from the ids: channelName reads family_room_title and date reads
     * order_time. To trace a view to its layout, go by the id, not the name.
     */
    val channelName: TextView = ViewCompat.requireViewById(itemView, R.id.family_room_title)
    val roomId: TextView = ViewCompat.requireViewById(itemView, R.id.family_room_id)
    val date: TextView = ViewCompat.requireViewById(itemView, R.id.order_time)
    val dailyDiamond: TextView = ViewCompat.requireViewById(itemView, R.id.day_diamond_income_value)
    val dailyCrystal: TextView = ViewCompat.requireViewById(itemView, R.id.day_crystal_income_value)
    val monthlyCrystal: TextView = ViewCompat.requireViewById(itemView, R.id.month_crystal_income_value)
}

/** The bill list's filter row (item_family_room_bill_record_filter). */
class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Typed as plain View, so whatever widget the layout uses there, only View members are
     * reachable without a cast.
     */
    val filterView: View = ViewCompat.requireViewById(itemView, R.id.filter_view)
}

/** A family party room (item_family_channel). */
class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each field's declared type fixes the type that requireViewById returns. If the layout's view
     * is not of that type, creating the holder fails with a ClassCastException.
     */
    val icon: ImageView = ViewCompat.requireViewById(itemView, R.id.family_icon)
    val name: TextView = ViewCompat.requireViewById(itemView, R.id.family_name)
    val count: TextView = ViewCompat.requireViewById(itemView, R.id.channel_online_count)
    val labelImage: ImageView = ViewCompat.requireViewById(itemView, R.id.channel_label_bg)
    val labelText: TextView = ViewCompat.requireViewById(itemView, R.id.channel_label)
}

/** The family's head block (item_family_info_view). */
class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = ViewCompat.requireViewById(itemView, R.id.family_icon_img)
    val name: TextView = ViewCompat.requireViewById(itemView, R.id.family_name_text)
    val declaration: TextView = ViewCompat.requireViewById(itemView, R.id.family_manifesto_text)
    /**
     * Reads family_bulletin_empty_icon under the name announcementIcon; since the id and the name
     * differ, search by the id when changing the layout.
     */
    val announcementIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.family_bulletin_empty_icon)
    val announcementText: TextView = ViewCompat.requireViewById(itemView, R.id.family_notice_text)
    val announcementTimeText: TextView = ViewCompat.requireViewById(itemView, R.id.family_bulletin_date)
    val idText: TextView = ViewCompat.requireViewById(itemView, R.id.family_id)
    val rankText: TextView = ViewCompat.requireViewById(itemView, R.id.family_ranking)
}

/** A member in the family's member row (item_family_member). */
class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatar: ImageView = ViewCompat.requireViewById(itemView, R.id.member_icon)
    val nickName: TextView = ViewCompat.requireViewById(itemView, R.id.member_name)
    val roleText: TextView = ViewCompat.requireViewById(itemView, R.id.member_identity_text)
    /**
     * Typed as plain View, so only generic View calls such as background or visibility apply to
     * it.
     */
    val roleBackground: View = ViewCompat.requireViewById(itemView, R.id.member_identity)
    val roleIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.member_role)
}

/** The family's member row (item_family_member_list). */
class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * A RecyclerView nested inside the row; it needs its own adapter and layout manager, and this
     * holder sets neither.
     */
    val memberList: RecyclerView = ViewCompat.requireViewById(itemView, R.id.family_member_rv)
}

/** A family of the family ranking (item_family). */
class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = ViewCompat.requireViewById(itemView, R.id.family_icon)
    val name: TextView = ViewCompat.requireViewById(itemView, R.id.family_name)
    val idText: TextView = ViewCompat.requireViewById(itemView, R.id.family_id)
    val declaration: TextView = ViewCompat.requireViewById(itemView, R.id.family_declaration)
    val memberCount: TextView = ViewCompat.requireViewById(itemView, R.id.family_member_count)
    val rankNumber: TextView = ViewCompat.requireViewById(itemView, R.id.rank_number)
    val rankIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.ranking_index_image)
}

/** A family found by the family search (item_family_search_item). */
class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = ViewCompat.requireViewById(itemView, R.id.family_icon)
    val name: TextView = ViewCompat.requireViewById(itemView, R.id.family_name)
    val idText: TextView = ViewCompat.requireViewById(itemView, R.id.family_id)
    val memberCount: TextView = ViewCompat.requireViewById(itemView, R.id.family_member_count)
}

/** The family income summary (item_family_room_bill_record_income). */
class IncomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Names again differ from ids here: labelStart reads current_income, withdrawHint reads
     * current_income_unit and settleButton reads month_income_total. Keep that mapping when
     * renaming either side.
     */
    val labelStart: TextView = ViewCompat.requireViewById(itemView, R.id.current_income)
    val currentIncome: TextView = ViewCompat.requireViewById(itemView, R.id.current_income_value)
    val withdrawHint: TextView = ViewCompat.requireViewById(itemView, R.id.current_income_unit)
    /**
     * Typed as TextView, so the button here is the text view with id withdraw, and click handling
     * goes on that view.
     */
    val withdrawButton: TextView = ViewCompat.requireViewById(itemView, R.id.withdraw)
    val dailyIncome: TextView = ViewCompat.requireViewById(itemView, R.id.today_income_value)
    val weeklyIncome: TextView = ViewCompat.requireViewById(itemView, R.id.week_income_value)
    val monthlyIncome: TextView = ViewCompat.requireViewById(itemView, R.id.month_income_value)
    val settleButton: TextView = ViewCompat.requireViewById(itemView, R.id.month_income_total)
}

/** The search's empty row (item_search_empty). */
class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The empty row's single lookup, by the id tvEmpty.
     */
    val textView: TextView = ViewCompat.requireViewById(itemView, R.id.tvEmpty)
}

/** A search result row (item_search_result); nothing in it is bound. */
class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** A section title row (item_title_item_view): title, arrow, create-room button and the clickable area. */
class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * clickView is a child separate from itemView. If that child is clickable, it takes its own
     * touches, so a listener set only on itemView does not cover item_click_area.
     */
    val titleView: TextView = ViewCompat.requireViewById(itemView, R.id.title)
    val arrowView: ImageView = ViewCompat.requireViewById(itemView, R.id.family_arrow_icon)
    val createRoomView: View = ViewCompat.requireViewById(itemView, R.id.family_create)
    val clickView: View = ViewCompat.requireViewById(itemView, R.id.item_click_area)
}
