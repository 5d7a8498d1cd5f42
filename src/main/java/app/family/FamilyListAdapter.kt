/*
 * Shows a family's parties in a RecyclerView, with one extra footer row at the end.
 * MainModel.Pages holds the items: FamilyPartiesLoader fetches them, FamilyPartiesCallback redraws
 * the adapter when they arrive, and SHOW_TOAST shows messages. Binding the footer asks Pages for
 * the next batch, so scrolling to the bottom drives the paging. Each party row gets its own click
 * dispatcher.
 */
package app.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.room.dialog.LoadMoreViewHolder
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel

class FamilyListAdapter(familyId: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type of the trailing load-more row; party rows use 0.
     */
    val footerViewType = 1

    val pages = MainModel.Pages<FamilyModel.FamilyParty>(
        30,
        FamilyPartiesLoader(familyId),
        FamilyPartiesCallback(this),
        ShowToastFunction.SHOW_TOAST,
    )

    /**
     * The extra position is the footer, so an empty list still shows one row. With 4 parties the
     * count is 5, and position 4 is the footer.
     */
    override fun getItemCount(): Int = pages.items.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) footerViewType else 0
    }

    /**
     * Positions map straight onto pages.items, because the footer is always last and is never
     * indexed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdminViewHolder) {
            val party = pages.items[position]
            bindViewContent(party, holder.binding)
        } else {
            val loadMoreViewHolder = holder as LoadMoreViewHolder
            // Each bind of the footer while more items remain shows the loading text and requests
            // the next batch; otherwise the text is hidden.
            if (pages.hasMore) {
                loadMoreViewHolder.loadTextLayout.visibility = View.VISIBLE
                pages.loadMore()
            } else {
                loadMoreViewHolder.loadTextLayout.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.room_family_item, parent, false)
            return AdminViewHolder(root)
        }
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_main_roomlist_load, parent, false)
        return LoadMoreViewHolder(root)
    }

    /**
     * The label has three cases. A new-style background URL shows only the image. A label name
     * shows text over the older background URL, or over a default drawable when that URL is empty.
     * With neither, the text is hidden and the image is made INVISIBLE, so it still takes up
     * space.
     */
    private fun bindViewContent(party: FamilyModel.FamilyParty, binding: RoomFamilyItemBinding) {
        val labelUrl = party.labelBackgroundUrlNew

        if (!labelUrl.isNullOrEmpty()) {
            binding.labelText.visibility = View.GONE
            binding.labelImage.visibility = View.VISIBLE
            val imageView = binding.labelImage
            GlideUtils.shopImageOfAdaptive(imageView.context, party.labelBackgroundUrlNew, imageView)
        } else if (!party.labelName.isNullOrEmpty()) {
            binding.labelText.visibility = View.VISIBLE
            binding.labelImage.visibility = View.VISIBLE
            val imageView = binding.labelImage
            if (!party.labelBackgroundUrl.isNullOrEmpty()) {
                GlideUtils.shopImageOfGlide(imageView.context, party.labelBackgroundUrl, imageView)
            } else {
                imageView.setImageResource(R.drawable.channel_tag_bg_default)
            }
            binding.labelText.text = party.labelName
        } else {
            binding.labelText.visibility = View.GONE
            binding.labelImage.visibility = View.INVISIBLE
        }

        binding.channelName.text = party.channelName
        binding.onlineCount.text = party.onlineCount.toString()

        val avatar = binding.avatar
        GlideUtils.shopImageOfGlide(avatar.context, party.iconUrl, avatar)

        // Rows are recycled, so a new dispatcher is created on each bind to tie clicks to the
        // party currently shown.
        val dispatcher = ClickDispatcher(18, party, binding)
        binding.root.setOnClickListener(dispatcher)
    }
}
