package com.aldavia.boba.room.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionLambda
import app.gift.GiftDefaults
import app.image5.ImageLoading
import com.aldavia.boba.R

/** The views of dialog_room_gift_list: the record list (insertAdapter) and the close button. */
class GiftRecordListBinding(val root: LinearLayout, val insertAdapter: RecyclerView, val close: ImageView)

/**
 * The room's gift records (GiftDefaults.defaultInstance, oldest first), shown in room_gift_list.
 * RoomActivity tells [adapter] of added records and of a clearing; a tapped sender or receiver
 * opens that user's card (ActionLambda kind 24); the close button removes the list.
 */
class PelmeRelListFragment : Fragment() {
    lateinit var binding: GiftRecordListBinding
    val adapter = GiftRecordAdapter(ActionLambda(this, 24))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_room_gift_list, container, false)
        binding = GiftRecordListBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.gift_list),
            ViewCompat.requireViewById(view, R.id.gift_list_close)
        )
        binding.insertAdapter.layoutManager = LinearLayoutManager(requireContext())
        binding.insertAdapter.adapter = adapter
        binding.insertAdapter.scrollToPosition(Math.max(adapter.itemCount - 1, 0))
        binding.close.setOnClickListener { parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss() }
        return view
    }
}

/** One row a gift record: sender, receiver, the gift's icon and count. */
class GiftRecordHolder(view: View) : RecyclerView.ViewHolder(view) {
    val senderName: TextView = ViewCompat.requireViewById(view, R.id.sender_name)
    val targetName: TextView = ViewCompat.requireViewById(view, R.id.target_name)
    val giftIcon: ImageView = ViewCompat.requireViewById(view, R.id.gift_icon)
    val giftNum: TextView = ViewCompat.requireViewById(view, R.id.gift_num)
}

/** The records of the room's gift pool; [onUserClick] gets the tapped user's id. */
class GiftRecordAdapter(private val onUserClick: (Any?) -> Any?) : RecyclerView.Adapter<GiftRecordHolder>() {
    /** The user click, as a record row's click dispatch (ClickDispatcher kind 24) calls it. */
    val listener: (Any?) -> Any? get() = onUserClick

    override fun getItemCount(): Int = GiftDefaults.defaultInstance.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftRecordHolder =
        GiftRecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_room_gift_list, parent, false))

    override fun onBindViewHolder(holder: GiftRecordHolder, position: Int) {
        val record = GiftDefaults.defaultInstance.items[position] ?: return
        holder.senderName.text = record.sender?.nickName.orEmpty()
        holder.targetName.text = record.target?.nickName.orEmpty()
        holder.giftNum.text = "x${record.giftCount}"
        ImageLoading.loadImage(holder.giftIcon, record.giftIconUrl)
        holder.senderName.setOnClickListener { record.sender?.let { onUserClick(it.userId) } }
        holder.targetName.setOnClickListener { record.target?.let { onUserClick(it.userId) } }
    }
}
