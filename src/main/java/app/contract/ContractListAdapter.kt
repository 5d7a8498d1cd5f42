/*
 * Renders each FamilyModel.ContractListItem as an inflated contract row. It fills in the name and
 * created-time text and styles the default toggle by isDefault. It attaches debounced click
 * listeners for edit, delete, verify, detail and the toggle, each built from the row binding, this
 * adapter and the position. The list is replaced as a whole through contracts.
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
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

/**
 * 合同列表适配器
 *
 * 用于显示合同列表项，每个item包含合同名称、创建时间、设置默认按钮等。
 */
class ContractListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /* ========== 数据源 ========== */

    /** 合同列表数据 */
    var contracts: List<FamilyModel.ContractListItem> = listOf()
        set(value) {
            // Assigning only stores the list and triggers no notify call, so
            // ContractSearchResultHandler calls notifyDataSetChanged after setting it.
            field = value
        }

    override fun getItemCount(): Int {
        return contracts.size
    }

    /* ========== ViewHolder 创建与绑定 ========== */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout whatever the viewType. It is wrapped in
        // ConstraintItemViewHolder, so onBindViewHolder takes its first branch.
        return SlotHolder.inflateContractRow(
            LayoutInflater.from(parent.context), parent
        ).let(::ConstraintItemViewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= contracts.size) {
            holder.itemView.setVisibility(View.INVISIBLE)
        }
        when (holder) {
            is ConstraintItemViewHolder -> {
                // 数据绑定
                // 绑定名称
                (holder.binding.e as TextView).setText(
                    (if (contracts[position].contractName.length > 10) {
                        // Names longer than 10 characters are cut to their first 10 with "..."
                        // appended. For example, a 12-character name shows as 13 characters; a
                        // name of exactly 10 is shown whole.
                        contracts[position].contractName.substring(0, 10) + "..."
                    } else {
                        (contracts[position].contractName)
                    })
                )
                // 绑定创建时间信息
                (holder.binding.f as TextView).setText(
                    (holder.binding.a as ConstraintLayout).resources.getString(
                        R.string.activity_contract_search_created_time
                    ) + contracts[position].createDate
                )
                // 处理默认按钮
                val buttonView = holder.binding.c as TextView
                // Both branches set the text, colour, background and click listener, so a recycled
                // row never keeps the other state's look or handler. isDefault alone picks the
                // branch.
                val defaultContractState = contracts[position].isDefault
                if (defaultContractState) {
                    buttonView.setText((holder.binding.a as ConstraintLayout).resources.getString(R.string.activity_contract_search_default))
                    buttonView.setTextColor(Color.parseColor("#FB8BC0"))
                    buttonView.setBackgroundResource(R.drawable.shape_ffffff_stroke_fb8bc0_2px_radius_3)

                    // The listener captures position at bind time, so it refers to the row as it
                    // was when last bound.
                    buttonView.setDebouncedClick(ContractCancelDefaultDialogListener(
                        holder.binding, this, position
                    ))
                } else {
                    buttonView.setText(
                        (holder.binding.a as ConstraintLayout).resources.getString(R.string.activity_contract_search_set_default)
                    )
                    buttonView.setTextColor(Color.parseColor("#FFFFFF"))
                    buttonView.setBackgroundResource(R.drawable.bg_fb8bc0_to_ff6def_3dp)

                    buttonView.setDebouncedClick(ContractSetDefaultDialogListener(
                        holder.binding, this, position
                    ))
                }
                // 绑定控件的事件
                // 编辑按钮
                (holder.binding.d as ImageView).setDebouncedClick(ContractOpenEditorListener(
                    holder.binding, this, position
                ))
                // 删除按钮
                (holder.binding.b as ImageView).setDebouncedClick(ContractDeleteClickHandler(
                    holder.binding, this, position
                ))
                // 认证按钮
                (holder.binding.g as TextView).setDebouncedClick(ContractVerifyClickHandler(
                    holder.binding, this, position
                ))
                // 主体区域（进入详情）
                (holder.binding.a as ConstraintLayout).setDebouncedClick(ContractDetailClickHandler(
                    holder.binding, this, position
                ))
            }
            // 此适配器不会创建该类型的 ViewHolder
            is BaseViewHolder2 -> throw NullPointerException()
        }
    }
}
