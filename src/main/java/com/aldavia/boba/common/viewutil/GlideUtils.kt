package com.aldavia.boba.common.viewutil

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.aldavia.boba.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Image loading into ImageViews through Glide. "shop" images (cards, covers) use the card
 * placeholder, head images (avatars) the head placeholder. A load for a finishing or destroyed
 * activity is skipped.
 */
object GlideUtils {

    private const val CORNER_DP = 8
    private const val MINI_SIZE = 100

    /**
     * The request manager for context (or the view's own when context is null); null when the
     * activity behind it is gone.
     */
    private fun manager(context: Context?, imageView: ImageView): RequestManager? {
        val ctx = context ?: imageView.context
        var base: Context? = ctx
        while (base is ContextWrapper && base !is Activity) {
            base = base.baseContext
        }
        if (base is Activity && (base.isFinishing || base.isDestroyed)) {
            return null
        }
        return Glide.with(ctx)
    }

    private fun dp(imageView: ImageView, value: Int): Int =
        (value * imageView.resources.displayMetrics.density + 0.5f).toInt()

    private fun <T> RequestBuilder<T>.sized(width: Int, height: Int): RequestBuilder<T> =
        if (width > 0 && height > 0) override(width, height) else this

    // -------------------------------------------------
    // shop images
    // -------------------------------------------------

    @JvmStatic
    fun shopImageOfGlide(context: Context?, url: String?, imageView: ImageView) {
        shopImageOfGlide(context, url, imageView, 0, 0)
    }

    @JvmStatic
    fun shopImageOfGlide(context: Context?, @DrawableRes resId: Int, imageView: ImageView) {
        shopImageOfGlide(context, resId, imageView, 0, 0)
    }

    @JvmStatic
    fun shopImageOfGlide(context: Context?, url: String?, imageView: ImageView, width: Int, height: Int) {
        val manager = manager(context, imageView) ?: return
        manager.load(url)
            .placeholder(R.drawable.ic_placeholder_card)
            .error(R.drawable.ic_placeholder_card)
            .sized(width, height)
            .into(imageView)
    }

    @JvmStatic
    fun shopImageOfGlide(context: Context?, @DrawableRes resId: Int, imageView: ImageView, width: Int, height: Int) {
        val manager = manager(context, imageView) ?: return
        manager.load(resId)
            .sized(width, height)
            .into(imageView)
    }

    /**
     * withPlaceholder shows the card placeholder while loading and on failure; corner rounds the
     * corners (8dp), circleCrop crops to a circle (it wins over corner).
     */
    @JvmStatic
    fun shopImageOfGlide(
        context: Context?,
        url: String?,
        imageView: ImageView,
        width: Int,
        height: Int,
        withPlaceholder: Boolean,
        corner: Boolean,
        circleCrop: Boolean
    ) {
        val manager = manager(context, imageView) ?: return
        var request = manager.load(url).sized(width, height)
        if (withPlaceholder) {
            request = request.placeholder(R.drawable.ic_placeholder_card).error(R.drawable.ic_placeholder_card)
        }
        request = when {
            circleCrop -> request.transform(CenterCrop(), CircleCrop())
            corner -> request.transform(CenterCrop(), RoundedCorners(dp(imageView, CORNER_DP)))
            else -> request
        }
        request.into(imageView)
    }

    // -------------------------------------------------
    // head images
    // -------------------------------------------------

    @JvmStatic
    fun shopImageOfGlide1(context: Context?, url: String?, imageView: ImageView) {
        shopImageOfGlide1(context, url, imageView, 0, 0, true)
    }

    @JvmStatic
    fun shopImageOfGlide1(context: Context?, @DrawableRes resId: Int, imageView: ImageView) {
        shopImageOfGlide1(context, resId, imageView, 0, 0)
    }

    @JvmStatic
    fun shopImageOfGlide1(context: Context?, @DrawableRes resId: Int, imageView: ImageView, width: Int, height: Int) {
        val manager = manager(context, imageView) ?: return
        // No cross-fade: round views draw the bitmap of the drawable they are given.
        manager.load(resId)
            .dontAnimate()
            .sized(width, height)
            .into(imageView)
    }

    @JvmStatic
    fun shopImageOfGlide1(
        context: Context?,
        url: String?,
        imageView: ImageView,
        width: Int,
        height: Int,
        withPlaceholder: Boolean
    ) {
        val manager = manager(context, imageView) ?: return
        var request = manager.load(url).dontAnimate().sized(width, height)
        if (withPlaceholder) {
            request = request.placeholder(R.drawable.ic_placeholder_head).error(R.drawable.ic_placeholder_head)
        }
        request.into(imageView)
    }

    /**
     * A small (100px) head image, for avatar rows.
     */
    @JvmStatic
    fun shopMiniImage(context: Context?, url: String?, imageView: ImageView) {
        shopImageOfGlide1(context, url, imageView, MINI_SIZE, MINI_SIZE, true)
    }

    // -------------------------------------------------
    // other images
    // -------------------------------------------------

    /**
     * A picture shown whole (fit inside the view), for viewers and picture lists.
     */
    @JvmStatic
    fun showBigImageOfGlide(context: Context?, url: String?, imageView: ImageView) {
        showBigImageOfGlide(context, url, imageView, 0, 0)
    }

    @JvmStatic
    fun showBigImageOfGlide(context: Context?, url: String?, imageView: ImageView, width: Int, height: Int) {
        val manager = manager(context, imageView) ?: return
        manager.load(url)
            .placeholder(R.drawable.ic_placeholder_card)
            .error(R.drawable.ic_placeholder_card)
            .fitCenter()
            .sized(width, height)
            .into(imageView)
    }

    /**
     * An image whose view takes the image's own aspect ratio (labels, banners of any size).
     */
    @JvmStatic
    @JvmOverloads
    fun shopImageOfAdaptive(context: Context?, url: String?, imageView: ImageView, withPlaceholder: Boolean = true) {
        val manager = manager(context, imageView) ?: return
        imageView.adjustViewBounds = true
        var request = manager.load(url).fitCenter()
        if (withPlaceholder) {
            request = request.placeholder(R.drawable.ic_placeholder_banner)
        }
        request.into(imageView)
    }

    /**
     * A background image; placeholder shows while it loads and when it fails.
     */
    @JvmStatic
    fun shopImageOfBg(context: Context?, url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        val manager = manager(context, imageView) ?: return
        manager.load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .centerCrop()
            .into(imageView)
    }

    @JvmStatic
    fun shopGifOfGlide(context: Context?, url: String?, imageView: ImageView) {
        val manager = manager(context, imageView) ?: return
        manager.asGif().load(url).into(imageView)
    }

    @JvmStatic
    fun shopGifOfGlide(context: Context?, @DrawableRes resId: Int, imageView: ImageView) {
        val manager = manager(context, imageView) ?: return
        manager.asGif().load(resId).into(imageView)
    }

    /**
     * A GIF with its corners rounded by radiusDp.
     */
    @JvmStatic
    fun shopRoundedCornersGif(url: String?, imageView: ImageView, radiusDp: Int) {
        val manager = manager(null, imageView) ?: return
        manager.asGif()
            .load(url)
            .transform(CenterCrop(), RoundedCorners(dp(imageView, radiusDp)))
            .into(imageView)
    }
}
