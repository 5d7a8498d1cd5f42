package com.aldavia.boba.home.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import app.boba.callbacks.UiActionLambda
import app.pk.ViewClickListener
import app.ui.animation.AnimatorCallback
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.ScaleImageView
import com.aldavia.boba.common.viewutil.GlideUtils
import kotlin.math.abs

/**
 * Shows one image (argument "imageUrl") in a ScaleImageView. A tap closes the screen; dragging
 * the unzoomed image down fades the backdrop and, past a sixth of the height, closes the screen.
 */
class ImageFragment : BaseFragment() {

    lateinit var imageUrl: String

    /** Told true while the image is dragged and false when the drag ends (shared by the pager). */
    var clickListener: UiActionLambda? = null
    lateinit var binding: FragmentImageShowBinding

    /** True while a touch belongs to zooming or panning, so it must not start a drag-to-close. */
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
                binding = FragmentImageShowBinding(frameView, backgroundView, imageView)
                return frameView
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's id.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideUtils.showBigImageOfGlide(binding.scaleImage.context, imageUrl, binding.scaleImage, 1000, 1000)
        // A confirmed single tap closes the screen (ViewClickListener kind 17).
        binding.scaleImage.setOnClickListener(ViewClickListener(this, 17))
        binding.scaleImage.setOnTouchListener(DragToCloseListener(this))
    }

    /**
     * Drag-to-close on top of the image's own zoom handling. A touch that starts on an image that
     * can scroll, or that uses a second finger, is left to the image; otherwise a mostly downward
     * move past the touch slop becomes a drag.
     */
    private class DragToCloseListener(private val fragment: ImageFragment) : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var dragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val image = v as ScaleImageView
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    dragging = false
                    fragment.loaded = image.canScrollHorizontally(1) || image.canScrollHorizontally(-1) ||
                        image.canScrollVertically(1) || image.canScrollVertically(-1)
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    fragment.loaded = true
                    if (dragging) {
                        restore(image)
                        fragment.clickListener?.invoke(false)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (fragment.loaded || event.pointerCount > 1) return dragging
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (!dragging) {
                        val slop = ViewConfiguration.get(image.context).scaledTouchSlop
                        if (dy > slop && dy > abs(dx)) {
                            dragging = true
                            fragment.clickListener?.invoke(true)
                        }
                    }
                    if (dragging) {
                        val height = image.height.coerceAtLeast(1)
                        val offset = dy.coerceAtLeast(0f)
                        val progress = (offset / height).coerceIn(0f, 1f)
                        image.translationX = dx
                        image.translationY = offset
                        val scale = 1f - progress * 0.5f
                        image.scaleX = scale
                        image.scaleY = scale
                        fragment.binding.imageBackground.alpha = 1f - progress
                        return true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        dragging = false
                        val dy = event.rawY - downY
                        if (event.actionMasked == MotionEvent.ACTION_UP && dy > image.height / 6f) {
                            // Slides out and then closes the screen (AnimatorCallback kind 4).
                            image.animate().translationY(image.height.toFloat()).alpha(0f).setDuration(200L)
                                .setListener(AnimatorCallback(fragment, AnimatorCallback.KIND_DISMISS_DIALOG))
                                .start()
                            fragment.binding.imageBackground.animate().alpha(0f).setDuration(200L).start()
                        } else {
                            restore(image)
                        }
                        fragment.clickListener?.invoke(false)
                        return true
                    }
                }
            }
            return false
        }

        private fun restore(image: View) {
            dragging = false
            image.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(200L)
                .setListener(null).start()
            fragment.binding.imageBackground.animate().alpha(1f).setDuration(200L).start()
        }
    }
}
