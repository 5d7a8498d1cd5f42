/*
 * A full-screen dialog for choosing a family channel. It shows the selected channel's owner id,
 * lets the user open a list of owner ids to pick another channel, and renders HTML tips passed in
 * the "content" argument. The channel list starts from the model's cache and is replaced when a
 * fresh fetch succeeds. The dropdown is built from whatever dataList holds when it is opened, and
 * channelBean holds the current choice.
 */
package com.aldavia.boba.home.family.broadcaster

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import app.broadcaster.callbacks.BroadCasterGroupAction
import app.broadcaster.callbacks.SignDetailDialogAction
import app.family.ui2.MenuAdapter
import app.util.recycler.setData
import app.util.recycler.setDebouncedClick
import app.util.recycler.setupLinearRecyclerView
import com.aldavia.boba.common.LabTextView
import com.garlerix.model.ContractFamilyChannelListBean
import com.garlerix.model.Models

class BroadCasterGroupDialogFragment : BaseDialogFragment() {

    lateinit var binding: DialogBroadCasterGroupBinding
    /**
     * handleArguments fills this from the "content" key, leaving it empty if the key is absent,
     * and it is shown as HTML in the tips text.
     */
    private var message = ""
    var adapter: SignDetailDialogAction? = null
    /**
     * The fetch callback replaces this list wholesale; the displayed owner is not refreshed when
     * that happens.
     */
    var dataList: List<ContractFamilyChannelListBean> = emptyList()
    var channelBean: ContractFamilyChannelListBean? = null
    /**
     * This is a snapshot of dataList taken when the dropdown opens, which keeps menu positions
     * valid even if dataList is swapped while the menu is visible.
     */
    private var shownList: List<ContractFamilyChannelListBean> = emptyList()


    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Stretches the window to fill the screen in both directions and dims what lies behind
            // it.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun getLayoutId() = R.layout.dialog_broad_caster_group

    override fun getStyleRes() = R.style.DialogStyle

    override fun handleArguments(bundle: Bundle) {
        message = bundle.getString("content", "")
    }

    override fun initData() {
        // Tapping anywhere on the root closes an open dropdown.
        binding.root.setDebouncedClick { hideRecyclerView() }
        binding.cancelBt.setOnClickListener { dismiss() }
        // Reports the chosen channel id to adapter, then closes.
        binding.confirmBt.setDebouncedClick(BroadCasterGroupAction(this, 1))
        // Toggles the dropdown: if it is visible it closes; otherwise it is rebuilt from the
        // current dataList and shown.
        binding.channelOwnerIdView.setDebouncedClick {
            if (binding.recyclerView.visibility == View.VISIBLE) {
                hideRecyclerView()
            } else {
                populateOwnerList()
            }
        }
    }

    override fun initView() {
        val view = getRootView()
        // Look up the required child views; a missing one fails with its resource name
        var missingId = R.id.cancel_bt
        val cancelBt = ViewFinder.findChildViewById(missingId, view) as LabTextView?
        if (cancelBt != null) {
            missingId = R.id.channel_owner_id_view
            val channelOwnerIdView = ViewFinder.findChildViewById(missingId, view) as LabTextView?
            if (channelOwnerIdView != null) {
                missingId = R.id.confirm_bt
                val confirmBt = ViewFinder.findChildViewById(missingId, view) as LabTextView?
                if (confirmBt != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                    if (recyclerView != null) {
                        val rootLayout = view as ConstraintLayout
                        missingId = R.id.select_title
                        if (ViewFinder.findChildViewById(missingId, view) as TextView? != null) {
                            missingId = R.id.tips_second_tv
                            val tipsSecondTv = ViewFinder.findChildViewById(missingId, view) as TextView?
                            if (tipsSecondTv != null) {
                                binding = DialogBroadCasterGroupBinding(
                                    cancelBt, channelOwnerIdView, confirmBt, recyclerView, rootLayout, tipsSecondTv
                                )
                                // The cached list gives an immediate first choice; with an empty
                                // cache, channelBean is null and the unset label is shown.
                                dataList = Models.familyModel.familyChannelCache
                                channelBean = dataList.firstOrNull()
                                showChannelOwner(channelBean)
                                val tips = Html.fromHtml(message)
                                binding.tipsSecondTv.text = tips
                                // Fetch errors are ignored, leaving the cached list in place.
                                Models.familyModel.getFamilyChannelList({
                                    dataList = it
                                }, { msg ->

                                })

                                binding.recyclerView.visibility = View.GONE
                                val context = requireContext()
                                // The MenuAdapter rows are the owner-id strings set by
                                // populateOwnerList.
                                setupLinearRecyclerView(binding.recyclerView, context, null)
                                    .register(String::class.java, MenuAdapter { _, position ->
                                        // The index refers to shownList, the list the menu rows
                                        // were built from.
                                        channelBean = shownList[position]
                                        // TextUtils.isEmpty treats a null id and an empty id alike
                                        // here. showChannelOwner and populateOwnerList fall back
                                        // to the unset label only on null, so an empty id shows
                                        // blank there.
                                        val owner = if (TextUtils.isEmpty(channelBean?.ownerAccountId)) {
                                            getString(R.string.un_set_group)
                                        } else {
                                            channelBean?.ownerAccountId
                                        }
                                        binding.channelOwnerIdView.text = owner
                                        hideRecyclerView()
                                    })
                                return
                            }
                        }
                    }
                }
            }
        }
        // Names the first view in the lookup chain that was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun hideRecyclerView() {
        binding.recyclerView.visibility = View.GONE
    }

    fun showChannelOwner(channelListBean: ContractFamilyChannelListBean?) {
        // Updates the selection as well as the label, keeping channelBean and the shown owner in
        // step.
        channelBean = channelListBean
        val owner = channelListBean?.ownerAccountId
            ?: getString(R.string.un_set_group)

        binding.channelOwnerIdView.text = owner
    }

    fun populateOwnerList() {
        val r = binding.recyclerView
        // One label per channel, in the same order, so a row position is also its shownList index.
        shownList = dataList
        // For example, channels with owners "a1" and null give the rows "a1" and the unset label;
        // tapping row 1 selects the second channel.
        val mapped = shownList.map { item ->
            item.ownerAccountId ?: getString(R.string.un_set_group)
        }
        r.setData(mapped)
        binding.recyclerView.visibility = View.VISIBLE
    }
}
