/*
 * Shows a round avatar inside a frame that can be an animated SVGA file, a GIF image, or nothing.
 * The constructor inflates the layout and throws at once if a required child is missing. It keeps
 * the children in binding and styles the avatar from XML attributes. showFrame decides which frame
 * view is visible and loads into it, and clearFrame hides both. onMeasure shrinks the avatar to a
 * fixed share of the view's smaller side so that it fits inside the frame.
 */
package com.aldavia.boba.common

import app.chat.model.ChatInfoDao
import cache.CacheStrategy
import com.bumptech.glide.Glide
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.svgaplayer.SVGAImageView
import svga.load.SvgaPreviewTarget
import svga.load.applyState
import app.util.StringUtils
import views.ViewFinder
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlin.math.min

class FrameImageView : RelativeLayout {

    /**
     * Built from the four children found in the constructor; the methods below reach views only
     * through casts of its properties.
     */
    private val binding: ChatInfoDao
    private val circleImage: CircleImageView
    /**
     * Set on each measure pass to the avatar's side in pixels; it stays 0 until the first
     * onMeasure.
     */
    var innerCircleDiameter: Int = 0

    /** The round avatar image inside the frame. */
    val avatarImage: CircleImageView
        get() = circleImage

    /**
     * Only the XML-inflation constructor exists, so attrs is required. The layout is inflated
     * unattached and then added, so its root becomes a child of this view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.frame_image_view, this, false)
        addView(view)

        // 缺少必需的子View时抛出异常
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws NullPointerException naming the missing resource, so a broken layout
        // fails when the view is built rather than on the first frame call.
        val view2 = ViewFinder.findChildViewById(R.id.circleImageView, view) as CircleImageView?
            ?: throw missingView(R.id.circleImageView)
        val view3 = ViewFinder.findChildViewById(R.id.frame, view) as ImageView?
            ?: throw missingView(R.id.frame)
        // The inflated root itself must be a FrameLayout; this cast throws otherwise.
        val view5 = view as FrameLayout
        val view7 = ViewFinder.findChildViewById(R.id.svga_frame, view) as SVGAImageView?
            ?: throw missingView(R.id.svga_frame)

        binding = ChatInfoDao(view2, view3, view5, view7)
        val circleImageView = view2

        circleImage = circleImageView

        // Each attribute falls back to a file-level default when absent, and all of them must be
        // read before the recycle below.
        val array = context.obtainStyledAttributes(attrs, R.styleable.FrameImageView)

        circleImageView.borderWidth = array.getDimensionPixelSize(R.styleable.FrameImageView_inner_civ_border_width, DEFAULT_BORDER_WIDTH)

        circleImageView.borderColor = array.getColor(R.styleable.FrameImageView_inner_civ_border_color, DEFAULT_BORDER_COLOR)

        circleImageView.isBorderOverlay = array.getBoolean(R.styleable.FrameImageView_inner_civ_border_overlay, DEFAULT_BORDER_OVERLAY)

        circleImageView.setCircleBackgroundColor(array.getColor(R.styleable.FrameImageView_inner_civ_circle_background_color, DEFAULT_CIRCLE_BACKGROUND_COLOR))


        //设置头像图
        circleImageView.setImageResource(array.getResourceId(R.styleable.FrameImageView_inner_civ_src, 0))

        // No attribute may be read from the array after it is recycled. A missing inner_civ_src
        // reached setImageResource above as 0, which leaves the avatar empty.
        array.recycle()

    }


    fun setBorderWidth(borderWidth: Int) {
        circleImage.borderWidth = borderWidth
    }

    /**
     * 显示图片
     */
    fun showImageResource(resId: Int) {
        GlideUtils.shopImageOfGlide1(context, resId, circleImage)
    }

    /**
     * 清除边框
     */
    fun clearFrame() {
        (binding.listeners as SVGAImageView).applyState(null)
        (binding.listeners as SVGAImageView).setVisibility(GONE)
        (binding.insertAdapter as ImageView).setVisibility(GONE)
        (binding.insertAdapter as ImageView).setImageResource(0)
    }

    /**
     * 设置边框
     */
    fun showFrame(gifUrl: String?, svgaUrl: String?) {
        // SVGA takes precedence: a non-empty svgaUrl is used even if gifUrl is also set. gifUrl is
        // used only when svgaUrl is null or empty, and when both are missing the frame is cleared.
        if (null != svgaUrl && svgaUrl.isNotEmpty()) {
            (binding.listeners as SVGAImageView).let {

                // 所在Activity未销毁时才加载SVGA边框
                val activity = it.context as? Activity
                // Loading is skipped for a destroyed or finishing Activity and for a
                // whitespace-only URL, but the SVGA view is still made visible below. A context
                // that is not an Activity always loads.
                if ((activity == null || !activity.isDestroyed && !activity.isFinishing) && !StringUtils.isBlank(svgaUrl)) {
                    // Glide fetches the URL as a file under the SVGA disk cache strategy and hands
                    // it to SvgaPreviewTarget for this SVGA view.
                    val request = Glide.with(it).asFile().diskCacheStrategy(CacheStrategy.svgaCache)
                    request.load(svgaUrl)
                    request.into(SvgaPreviewTarget(svgaUrl, it, null, null, false))
                }

                // The GIF ImageView is hidden and emptied so that only one frame type shows at a
                // time.
                it.setVisibility(View.VISIBLE)
                (binding.insertAdapter as ImageView).setVisibility(View.GONE)
                (binding.insertAdapter as ImageView).setImageResource(0)
            }
        } else if (null != gifUrl && gifUrl.isNotEmpty()) {
            (binding.listeners as SVGAImageView).applyState(null)
            (binding.listeners as SVGAImageView).setVisibility(View.GONE)
            (binding.insertAdapter as ImageView).setVisibility(View.VISIBLE)
            // The SVGA view was reset and hidden first, as in clearFrame, before the GIF loads
            // into the ImageView.
            GlideUtils.shopGifOfGlide(context, gifUrl, binding.insertAdapter as ImageView)
        } else {
            clearFrame()
        }
    }

    /**
     * super measures this layout first. The loop then measures each child again with the parent's
     * specs, and resizes the avatar when it reaches the inflated root.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        (0 until childCount).forEach { index ->
            val child = getChildAt(index)
            if (child == binding.deleteAdapter as FrameLayout) {
                // 内圈头像直径按外框尺寸的固定比例缩小
                val size = min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
                // The diameter is the smaller spec size minus about 26.4% of it, truncated: a 100
                // px spec gives 100 - 26 = 74 px. Spec sizes are used, not measured sizes, so an
                // UNSPECIFIED spec of size 0 yields 0.
                innerCircleDiameter = size - (size * 0.26442307f).toInt()

                // Both sides get the same value, and the params are assigned back before
                // measureChild runs, so the avatar is measured at its new size.
                with((binding.database as CircleImageView).layoutParams) {
                    height = innerCircleDiameter
                    width = innerCircleDiameter
                    (binding.database as CircleImageView).layoutParams = this
                }
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
    }
}


// Attrs
private const val DEFAULT_BORDER_WIDTH = 0
/**
 * These file-level defaults apply only when the matching inner_civ_* attribute is absent.
 */
private const val DEFAULT_BORDER_COLOR = Color.BLACK
private val DEFAULT_CIRCLE_BACKGROUND_COLOR = Color.TRANSPARENT
private const val DEFAULT_BORDER_OVERLAY = false
