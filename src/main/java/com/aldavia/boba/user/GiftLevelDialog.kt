/*
 * Shows a list of gift-wall levels in a RecyclerView that uses GalleryLayoutManager with a
 * LinearSnapHelper, starting at selectedIndex. It updates a level description through listeners
 * and dismisses on a tap of the root view. initView first configures the layout manager, including
 * its snap helper, scroll listener and recycler view, and only then attaches it and the adapter to
 * the RecyclerView.
 */
package com.aldavia.boba.user

import android.widget.TextView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.user.callbacks.GiftLevelAdapter
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.view.layoutmanager.GalleryLayoutManager
import com.garlerix.model.UserModel
import gallery.GalleryScrollListener
import kotlin.math.max
import launcher.ChatLauncher
import app.dispatch2.TaskDispatcher

// The defaults give the no-argument constructor that the fragment manager restores the dialog by.
class GiftLevelDialog(val gifts: List<UserModel.UserGiftWallLevel> = emptyList(), val selectedIndex: Int = 0) :
    BaseDialogFragment() {



    override fun getLayoutId(): Int {
        return R.layout.dialog_gift_level
    }

    override fun initView() {
        // requireView throws if no view was created; a missing rv throws IllegalArgumentException.
        val attachView: RecyclerView = requireView().findViewById(R.id.rv)
            ?: throw IllegalArgumentException("The attach RecycleView must not null!!")
        // Optional: a null levelDesc is passed on to the gallery listener as is.
        val levelDesc: TextView? = requireView().findViewById(R.id.tvLevelDesc)
        val galleryLayoutManager = GalleryLayoutManager()
        // Resets the positions before selectedIndex is applied; NO_POSITION means no jump is
        // pending.
        galleryLayoutManager.firstPosition = 0
        galleryLayoutManager.selectedPosition = 0
        galleryLayoutManager.pendingPosition = RecyclerView.NO_POSITION
        val snapHelper = LinearSnapHelper()
        galleryLayoutManager.snapHelper = snapHelper
        val scrollListener =
            GalleryScrollListener(galleryLayoutManager)
        galleryLayoutManager.scrollListener = scrollListener

        galleryLayoutManager.recyclerView = attachView
        // Negative indexes are clamped, so -2 becomes 0; larger values pass unchanged.
        galleryLayoutManager.selectedPosition = max(0, selectedIndex)

        attachView.layoutManager = galleryLayoutManager
        // The snap helper is attached after the layout manager is set, so it can find the manager
        // when it attaches.
        snapHelper.attachToRecyclerView(attachView)
        attachView.addOnScrollListener(scrollListener)

        attachView.adapter = GiftLevelAdapter(gifts)
        galleryLayoutManager.itemSelectedListener = ChatLauncher(14)

        galleryLayoutManager.onGalleryListener = TaskDispatcher(8, levelDesc, this)


        // A tap on any part of the root that doesn't consume the click closes the dialog.
        requireView().setOnClickListener {
            dismiss()
        }
    }


}
