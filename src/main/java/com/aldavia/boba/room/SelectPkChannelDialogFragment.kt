/*
 * Lets the user search for and pick a channel in a title-bar dialog. initView verifies four child
 * views, registers item binders for channel results and an empty-state row on a MultiTypeAdapter,
 * and focuses the search field. initData wires the clear button, plus a text watcher and an
 * editor-action listener, to the search field. initListener resets and observes the
 * activity-scoped SummaryViewModel's output. binding is lateinit and first set in initView, so
 * initData depends on initView having run.
 */
package com.aldavia.boba.room

import com.drakeet.multitype.MultiTypeAdapter
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TextTitleBarDialogFragment
import com.aldavia.boba.common.LabTextView
import com.garlerix.model.PKModel
import app.dispatch3.DispatchRunnable
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.pk.create.SearchChannelEmptyAdapter
import app.pk.create.SelectedChannelAdapter
import app.pk.viewdata.EmptyChannelViewData
import app.priletec.SummaryViewModel
import app.room2.PkChannelSelectAction
import app.search.adapter.MultiTextWatcher
import app.search.adapter.SearchEditorActionListener
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import views.ViewFinder

class SelectPkChannelDialogFragment : TextTitleBarDialogFragment() {
    val adapter = MultiTypeAdapter()
    /**
     * Scoped to the activity, so its state outlives this dialog and is shared with other fragments
     * of that activity.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity())[SummaryViewModel::class.java] }
    lateinit var binding: DialogFragmentSearchPkRoomBinding


    override fun getLayoutId() = R.layout.dialog_fragment_search_pk_room

    /**
     * binding.first is used as the search field and binding.second as the clear button, which sets
     * the field's text to null.
     */
    override fun initData() {

        (binding.second as ImageView).setOnClickListener {
            (binding.first as EditText).text = null
        }

        (binding.first as EditText).addTextChangedListener(
            MultiTextWatcher(this, 13)
        )
        (binding.first as EditText).setOnEditorActionListener(
            SearchEditorActionListener(this, 9)
        )
    }

    override fun initView() {
        val view = getContentView()
        // Holds the id of the view being looked up, for the error message
        var missingId = R.id.channel_recycler_view
        // Each lookup is checked before the next and updates missingId first, so the exception
        // below names the first view that is absent.
        val channelRecyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (channelRecyclerView != null) {
            missingId = R.id.do_search
            val doSearch = ViewFinder.findChildViewById(missingId, view) as EditText?
            if (doSearch != null) {
                missingId = R.id.edit_bg
                // edit_bg is only checked for presence and is not kept in the binding.
                if ((ViewFinder.findChildViewById(missingId, view) as LabTextView?) != null) {
                    missingId = R.id.edit_clear
                    val clearButton = ViewFinder.findChildViewById(missingId, view) as ImageView?
                    if (clearButton != null) {
                        view as ConstraintLayout
                        binding = DialogFragmentSearchPkRoomBinding(channelRecyclerView, doSearch, clearButton)

                        val itemClass = PKModel.PKChannelInSearch::class.java
                        // The adapter picks a binder by item class, so search results and the
                        // empty-state item share one list.
                        adapter.register(itemClass, SelectedChannelAdapter(PkChannelSelectAction(this)))
                        adapter.register(EmptyChannelViewData::class.java, SearchChannelEmptyAdapter(1, false))

                        channelRecyclerView.adapter = adapter
                        channelRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                        (binding.first as EditText).requestFocus()
                        (binding.first as EditText).postDelayed(DispatchRunnable(this, 21), 100L)
                        // Reached after the field takes focus and a DispatchRunnable is queued to
                        // run 100 ms later; returning here skips the exception below.
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if edit_bg is missing, missingId
        // is R.id.edit_bg and that resource name appears in the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun initListener() {
        // Clears any result an earlier use left in the shared model, so the new observer's first
        // delivery is null instead of a stale value.
        viewModel.output.value = null
        viewModel.output.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 27))
    }

    override fun isCreatePkDialog(): Boolean = true


    override fun bindTitleBar(titleBar: TitleBar2) {
        titleBar as ToolbarTitle
        titleBar.applyDefaultStyle()
        titleBar.setTitleRes(R.string.pk_select_room)
    }


}
