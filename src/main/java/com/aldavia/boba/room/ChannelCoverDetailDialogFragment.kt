/*
 * Shows one channel cover at full size, with a touch listener over the image and a set button that
 * is disabled while isCover is true. Both values come from the fragment arguments. They are read
 * in onCreate, so they are ready before the view loads the image and styles the button.
 */
package com.aldavia.boba.room

import databinding.LoginNavigator
import images.loadImageWithDefault
import app.invite.GenericClickListener
import app.room2.ChannelCoverDetailFragmentLambda
import app.room2.CoverSetResultHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import touch.CoverTouchListener

class ChannelCoverDetailDialogFragment : BaseDialogFragment() {

    lateinit var binding: LoginNavigator
    /**
     * The lambda object is the initializer, and nothing runs until value is first read.
     */
    val lazyViewModel = lazy(ChannelCoverDetailFragmentLambda(this, 0))

    var coverUrl = ""
    var isCover = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Missing arguments keep the defaults: an empty URL and isCover false.
            coverUrl = it.getString("cover_url", "")
            isCover = it.getBoolean("is_cover")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding is lateinit and is only assigned here, so any use of it before onCreateView
        // throws.
        binding = LoginNavigator.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImageWithDefault(coverUrl, binding.coverImage, 1000, 4)
    }

    override fun initData() {
        binding.toolbar.setNavIconOnClickListener {
            dismissAllowingStateLoss()
        }
        val context = requireContext()
        val touchListener = CoverTouchListener(
            context,
            binding.maskView,
            CoverSetResultHandler.VIEW_CHANGE_A,
            ChannelCoverDetailFragmentLambda(this, 1),
            null
        )
        binding.coverImage.setOnTouchListener(touchListener)
        binding.setButton.setOnClickListener(GenericClickListener(this, 26))
    }

    override fun initView() {
        updateCoverBorder()
    }

    fun updateCoverBorder() {
        // Clickability and border color both follow isCover. Call this again after isCover changes
        // to refresh the button.
        binding.setButton.isClickable = !isCover
        if (isCover) {
            binding.setButton.setBorderColor(resources.getColor(R.color.channel_cover_set_disable))
        } else {
            binding.setButton.setBorderColor(resources.getColor(R.color.color_white))
        }
    }
}
