/*
 * Builds the shared screen for creating a PK: a 20-span grid list whose rows are drawn by one
 * adapter per view-data type. The list is fed by LiveData from a view model that each subclass
 * supplies through getViewModel. Subclasses also implement submitPk, and may override
 * requireUserId, whose default does nothing.
 */
package com.aldavia.boba.room

import com.drakeet.multitype.MultiTypeAdapter
import app.pk.create.PkCreateButtonAdapter
import app.pk.create.PkCreateDescAdapter
import app.pk.create.PkCreateItemAdapter
import app.pk.create.PkCreateMicUserAdapter
import app.pk.create.PkCreateRoomAdapter
import app.pk.create.PkCreateTimeAdapter
import app.pk.create.PkCreateTopicAdapter
import app.pk.viewdata.PkCreateButtonViewData
import app.pk.viewdata.PkCreateDescItem
import app.pk.viewdata.PkCreateRoomItem
import app.pk.viewdata.PkItemSelectTimeViewData
import app.pk.viewdata.PkItemViewData
import app.pk.viewdata.PkSeatViewData
import app.pk.viewdata.PkTopicViewData
import app.priletec.MultiModeFunction
import app.priletec.PkViewModel
import app.room2.PkCreateActions
import app.room2.PkCreateHandler
import app.room2.PkCreateObserver
import app.room2.PkCreateSpanLookup
import views.ViewFinder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment

abstract class BasePkCreateFragment : BaseFragment() {

    /**
     * Items are routed to a registered delegate by their class, so every item class placed in this
     * list needs one of the registrations in initView, or the adapter fails on it.
     */
    val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_single_pk

    override fun initView() {
        val rootView = getContentView()
        val recyclerViewId = R.id.recycler_view
        // A missing recycler view fails at once, with the id's resource name in the message,
        // instead of failing later on a null view.
        val recyclerView = ViewFinder.findChildViewById(recyclerViewId, rootView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(recyclerViewId)
            )
        val constraintLayout: ConstraintLayout = rootView as ConstraintLayout
        // Each row is 20 spans wide, and PkCreateSpanLookup gives each item its span count. An
        // item given 10 spans takes half a row, and one given 20 fills the row.
        val spanCount = 20
        val gridLayoutManager = GridLayoutManager(recyclerView.context, spanCount)
        gridLayoutManager.spanSizeLookup = PkCreateSpanLookup(this)
        recyclerView.layoutManager = gridLayoutManager
        adapter.register(
            PkTopicViewData::class.java,
            PkCreateTopicAdapter(
                PkCreateActions(this, 0),
                PkCreateHandler(this, 0)
            )
        )
        adapter.register(
            PkItemViewData::class.java,
            PkCreateItemAdapter(1, false)
        )
        adapter.register(
            PkSeatViewData::class.java,
            PkCreateMicUserAdapter(PkCreateHandler(this, 1))
        )
        adapter.register(
            PkCreateRoomItem::class.java,
            PkCreateRoomAdapter(PkCreateActions(this, 1))
        )
        adapter.register(
            PkItemSelectTimeViewData::class.java,
            PkCreateTimeAdapter(PkCreateHandler(this, 2))
        )
        adapter.register(
            PkCreateDescItem::class.java,
            PkCreateDescAdapter(1, false)
        )
        adapter.register(
            PkCreateButtonViewData::class.java,
            PkCreateButtonAdapter(PkCreateActions(this, 2))
        )
        recyclerView.adapter = adapter
    }

    abstract fun getViewModel(): PkViewModel

    override fun initListener() {
        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed.
        getViewModel().displayList.observe(viewLifecycleOwner, PkCreateObserver(this, 0))
        // Values from combined pass through MultiModeFunction.passResult before they reach the
        // second observer. The mapped LiveData only pulls from combined while it has an active
        // observer.
        Transformations.map(
            getViewModel().combined,
            MultiModeFunction.passResult
        ).observe(viewLifecycleOwner, PkCreateObserver(this, 1))
    }

    abstract fun submitPk()

    open fun requireUserId(userId: String) {
    }
}
