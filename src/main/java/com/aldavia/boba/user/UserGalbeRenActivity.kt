/*
 * Shows one user's pictures in a full-screen pager and lets the owner manage them. onCreate reads
 * the user id, decides whether the viewer owns the gallery, shows the upload, delete and more
 * buttons to match, and starts loading pictures into the MultiTypeAdapter behind picturePager.
 * Picked files come back through the DialogCallback methods and are uploaded one by one.
 * pageListener is registered in onCreate and removed in onDestroy.
 */
package com.aldavia.boba.user

import android.os.Bundle
import android.view.View
import app.adapter.UserGalbeRenBinding
import app.syvinex.callbacks.FragmentLiveDataObserver
import com.drakeet.multitype.MultiTypeAdapter
import app.family.ui2.SwitchableClickAction
import app.picker.DialogCallback
import galberen.MessagePoster
import galberen.GalbeRenViewModel
import app.threading.OssUploader
import app.ui.holder.GalbeRenAdapter
import app.user.callbacks.GalbeRenClickListener
import app.user.callbacks.GalbeRenLazyFactory
import app.user.callbacks.GalbeRenPageListener
import app.user.callbacks.StringEventObserver
import com.aldavia.boba.app.BaseActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import java.io.File

class UserGalbeRenActivity : BaseActivity(), DialogCallback {

    companion object {
        /**
         * Zero: used as the binding factory index, as the starting currentIndex and as the counter
         * value for an empty gallery.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created on first read, which is setContentView in onCreate.
     */
    val binding: UserGalbeRenBinding by lazy(
        GalbeRenLazyFactory(this, DEFAULT_INDEX)
    )
    val galbeRenViewModel: GalbeRenViewModel by lazy(
        GalbeRenLazyFactory(this, 1)
    )

    lateinit var pictureAdapter: MultiTypeAdapter
    var userId = ""
    var currentIndex = DEFAULT_INDEX
    var isSelf = false
    /**
     * Kept in a field so that the same object registered in onCreate is the one unregistered in
     * onDestroy.
     */
    val pageListener: GalbeRenPageListener =
        GalbeRenPageListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        userId = intent.getStringExtra("user_id").orEmpty()
        isSelf = userId == Models.userModel.loggedUser?.userId
        pictureAdapter = MultiTypeAdapter().apply {
            register(
                UserModel.GalbeRenItem::class.java,
                GalbeRenAdapter(1, false)
            )
        }
        binding.picturePager.adapter = pictureAdapter
        binding.picturePager.registerOnPageChangeCallback(pageListener)
        binding.uploadButton.visibility = if (isSelf) View.VISIBLE else View.GONE
        binding.deleteButton.visibility = if (isSelf) View.VISIBLE else View.GONE
        // For other users, upload and delete are GONE while more is INVISIBLE, so more still keeps
        // its space in the layout.
        binding.moreButton.visibility = if (isSelf) View.VISIBLE else View.INVISIBLE
        galbeRenViewModel.pictures.observe(this, FragmentLiveDataObserver(this, 7))
        galbeRenViewModel.message.observe(this, StringEventObserver(1))
        galbeRenViewModel.loadGalbeRen2(userId)

        binding.backButton.setOnClickListener(GalbeRenClickListener(this, 0))
        binding.moreButton.setOnClickListener(GalbeRenClickListener(this, 1))
        binding.deleteButton.setOnClickListener(GalbeRenClickListener(this, 2))
        binding.uploadButton.setOnClickListener(GalbeRenClickListener(this, 3))
    }

    override fun onFilesPicked(paths: ArrayList<String>) {
        // An empty pick does nothing; otherwise each path starts its own upload, so three picked
        // files mean three uploadCover calls.
        if (paths.isEmpty()) return
        paths.forEach { path ->
            OssUploader.uploadCover(
                File(path),
                SwitchableClickAction(11, galbeRenViewModel, userId),
                MessagePoster(galbeRenViewModel, 2)
            )
        }
    }

    override fun onPickCancelled() = Unit

    /**
     * null when the pager has no item at its position or the item is not a GalbeRenItem.
     */
    fun currentPicture(): UserModel.GalbeRenItem? {
        return pictureAdapter.items
            .getOrNull(binding.picturePager.currentItem)
            as? UserModel.GalbeRenItem
    }

    fun updatePageCounter(size: Int) {
        // currentIndex is zero-based: a size of 5 with currentIndex 2 shows "3/5", and a size of 0
        // shows "0/0" whatever currentIndex holds.
        val current = if (size>0)currentIndex + 1 else DEFAULT_INDEX
        binding.pageCounter.text = "$current/$size"
    }
    override fun onDestroy() {
        // The callback is removed before the base class finishes destroying the activity.
        binding.picturePager.unregisterOnPageChangeCallback(pageListener)
        super.onDestroy()
    }
}
