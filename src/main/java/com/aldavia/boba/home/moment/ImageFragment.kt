package com.aldavia.boba.home.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.boba.callbacks.UiActionLambda
import app.ui2.NoOpClickHandler
import app.pk.ViewClickListener
import app.room.dialog.CallbackAdapter
import app.touch.TouchGestureListener
import app.util.recycler.loadImageWithDefault
import app.webbridge.FamilyInfoClickListener
import app.inflater.BroadCasterSearchBinding
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.ScaleImageView
import com.aldavia.boba.common.viewutil.GlideUtils

/**
 * Shows one image in a ScaleImageView, with click and touch handlers.
 */
class ImageFragment : BaseFragment() {

    lateinit var imageUrl: String
    var clickAction: UiActionLambda? = null
    lateinit var binding: app.inflater.BroadCasterSearchBinding
    var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URL becomes an empty string, so imageUrl is always initialized after onCreate.
        imageUrl = arguments?.getString("imageUrl", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_image_show, container, false)
        // Holds the id of the view being looked up, so the error names the one that is missing
        var missingId = R.id.image_background
        val backgroundView = view.findViewById<View?>(missingId)
        if (backgroundView != null) {
            missingId = R.id.scale_image
            val imageView = view.findViewById<ScaleImageView?>(missingId)
            if (imageView != null) {
                // The layout root must be a FrameLayout; any other root fails here with
                // ClassCastException.
                val frameView = view as FrameLayout
                binding = BroadCasterSearchBinding(
                    frameView,
                    backgroundView,
                    imageView)
                return frameView
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's id.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImageWithDefault(imageUrl, binding.scaleImage, 1000, 4)
        // Loads the same URL into the same view a second time, with a requested size of 1000 by
        // 1000.
        GlideUtils.showBigImageOfGlide(binding.scaleImage.context, imageUrl, binding.scaleImage, 1000, 1000)
        binding.scaleImage.setOnClickListener(ViewClickListener(this, 17))

        // The gesture listener also receives imageBackground; NoOpClickHandler fills its first
        // callback slot with no action.
        binding.scaleImage.setOnTouchListener(
            TouchGestureListener(
                requireContext(),
                binding.imageBackground,
                NoOpClickHandler,
                CallbackAdapter(this, 8),
                FamilyInfoClickListener(this, 13)
            ))
    }

}
