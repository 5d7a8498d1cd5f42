/*
 * Adapts a list of contracts to one of two row layouts, chosen by selectMode. In select mode,
 * ContactViewHolder rows show the name, creation time and a default tag. Otherwise,
 * ConstraintGroupViewHolder rows add actions to set or cancel the default, edit, open settings and
 * open the detail. Every click handler is built with the row's position, its binding and this
 * adapter, so handlers can reach the item through items.
 */
package app.contract

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatInfoDao
import views.ViewFinder
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

class ContractSelectorAdapter(
    val selectMode: Boolean,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a plain property with no setter logic, so assigning a new list does not by itself
     * make RecyclerView rebind.
     */
    var items: List<FamilyModel.ContractListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= items.size)
            holder.itemView.visibility = View.INVISIBLE

        // The holder type decides which binding fields exist. A holder of neither type is left
        // unbound.
        when (holder) {
            is ConstraintGroupViewHolder -> {
                val binding = holder.binding
                (binding.e as TextView).text = if (items[position].contractName.length > 10) {
                    items[position].contractName.subSequence(0, 10).toString() + "..."
                } else {
                    items[position].contractName
                }

                val context = binding.a as ConstraintLayout
                // The creation text is the localized label followed directly by createDate, with
                // no separator added.
                val dateText =
                    context.resources.getString(R.string.activity_contract_search_created_time) +
                            items[position].createDate

                (binding.f as TextView).text = dateText

                // A null isDefault counts as not default.
                val isDefault = items[position].isDefault == true
                val defaultText = binding.c as TextView
                // Default rows show the default label with CancelDefaultClickHandler. Other rows
                // show the set-default label with SetDefaultConfirmAction, so each state has its
                // own tap handler.
                if (isDefault) {
                    defaultText.text =
                        context.resources.getString(R.string.contract_list_default)
                    defaultText.setTextColor(Color.parseColor("#FB8BC0"))
                    defaultText.setBackgroundResource(R.drawable.shape_ffffff_stroke_fb8bc0_2px_radius_3)

                    defaultText.setDebouncedClick(CancelDefaultClickHandler(position, binding, this))
                } else {
                    defaultText.text =
                        context.resources.getString(R.string.activity_contract_search_set_default)
                    defaultText.setTextColor(Color.parseColor("#FFFFFF"))
                    defaultText.setBackgroundResource(R.drawable.bg_fb8bc0_to_ff6def_3dp)

                    defaultText.setDebouncedClick(SetDefaultConfirmAction(position, binding, this))
                }

                (binding.d as ImageView).setDebouncedClick(OpenEditorClick(position, binding, this))
                (binding.b as ImageView).setDebouncedClick(
                    ContractItemClickHandler(
                        position,
                        binding,
                        this
                    )
                )
                (binding.g as TextView).setDebouncedClick(
                    ContractSettingsClick(
                        position,
                        binding,
                        this
                    )
                )

                // The ConstraintLayout that also supplies resources gets OpenContractDetailClick.
                context.setDebouncedClick(
                    OpenContractDetailClick(
                        position,
                        binding,
                        this
                    )
                )
            }

            is ContactViewHolder -> {
                val binding = holder.binding
                (binding.deleteAdapter as TextView).text = items[position].contractName
                val context = binding.database as ConstraintLayout
                val dateText =
                    context.resources.getString(R.string.activity_contract_search_created_time) +
                            items[position].createDate
                (binding.listeners as TextView).text = dateText

                val isDefault = items[position].isDefault == true
                val defaultText = binding.insertAdapter as TextView
                // Non-default rows hide the tag with GONE, so it takes no space. Default rows give
                // the tag NoOpViewConsumer as its click handler.
                if (isDefault) {
                    defaultText.visibility = View.VISIBLE
                    defaultText.text = context.resources.getString(R.string.activity_contract_search_default)
                    defaultText.setTextColor(Color.parseColor("#FB8BC0"))
                    defaultText.setBackgroundResource(R.drawable.shape_ffffff_stroke_fb8bc0_2px_radius_3)
                    defaultText.setDebouncedClick(NoOpViewConsumer)
                } else {
                    defaultText.visibility = View.GONE
                }

                // OpenContractSettingsClick takes the position as its last argument, unlike the
                // other handlers.
                context.setDebouncedClick(
                    OpenContractSettingsClick(
                        binding,
                        this,
                        position
                    )
                )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // selectMode picks the layout for every holder, and viewType is not read.
        if (selectMode) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contract_selector_list_item, parent, false)

            // Stops at the first required child that is missing and reports its id
            var missingId = R.id.guideline
            run {
                // The guideline is only checked for presence and is not passed to the binding.
                ViewFinder.findChildViewById(missingId, view) as Guideline? ?: return@run
                missingId = R.id.selector_default_tag
                val defaultTag = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.selector_name
                val nameText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.selector_time
                val timeText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run

                val binding = ChatInfoDao(view as ConstraintLayout, defaultTag, nameText, timeText)
                return ContactViewHolder(binding)
            }
            // This is reached only when a lookup failed, because a complete row returns from
            // inside run.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else {
            val binding = SlotHolder.inflateContractRow(
                LayoutInflater.from(parent.context),
                parent
            )
            return ConstraintGroupViewHolder(binding)
        }
    }

}
