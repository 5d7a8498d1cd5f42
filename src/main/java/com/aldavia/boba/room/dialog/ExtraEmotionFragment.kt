/*
 * Shows one group of seat emojis, named by the "groupName" argument, as a grid. Tapping an emoji
 * sends it through channelModel.sendSeatEmoji and dismisses the parent dialog. onCreateView binds
 * the RecyclerView, initView registers the item binder and sets the column count, and initListener
 * fills the list from the online config.
 */
package com.aldavia.boba.room.dialog

import com.drakeet.multitype.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ExtraEmotionBinding
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import app.room.SeatEmojiAdapter

class ExtraEmotionFragment : BaseFragment() {

    val emojiAdapter = MultiTypeAdapter()
    lateinit var binding: ExtraEmotionBinding
    /**
     * Read once, on first use; a missing argument gives "", which matches only a group whose name
     * is empty.
     */
    val groupName by lazy { arguments?.getString("groupName").orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_extra_emotion, container, false)
        val rev = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rev)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.rev)
            )
        val rootLayout = rootView as ConstraintLayout
        binding = ExtraEmotionBinding(rev, rootLayout)
        return rootLayout
    }

    override fun initView() {
        // "Face", in any case, gets 5 columns and every other group gets 4; the same count sizes
        // the binder and the grid.
        val spanCount = if (groupName.equals("Face", true)) 5 else 4
        emojiAdapter.register(MainModel.OnlineConfig.SeatEmoji::class.java, SeatEmojiAdapter(spanCount) { emoji ->
            Models.channelModel.sendSeatEmoji(emoji)
            (parentFragment as? DialogFragment)?.dismiss()
        })
        binding.rev.layoutManager = GridLayoutManager(context, spanCount)
        binding.rev.adapter = emojiAdapter
    }

    override fun initListener() {
        val groupName = this.groupName
        val seatEmojis =
            Models.mainModel.onlineConfig?.seatEmojis?.filterNotNull()
                ?.firstOrNull { emojiGroup -> emojiGroup.name == groupName }
        val emojis = mutableListOf<MainModel.OnlineConfig.SeatEmoji>()
        if (groupName.equals("rabbit", true)) {
            // The rabbit group, in any case, gets a locally built dice item ahead of its
            // configured emojis.
            val seatEmoji = MainModel.OnlineConfig.SeatEmoji("骰子", null, "GIF_Dice", null, 0, null)
            emojis.add(seatEmoji)
        }
        emojis.addAll(seatEmojis?.emojis ?: emptyList())
        emojiAdapter.items = emojis
    }
}
