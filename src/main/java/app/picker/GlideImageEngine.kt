package app.picker

import android.content.Context
import android.widget.ImageView
import c2.f_2
import c2.n_2
import c2.y_2
import com.bumptech.glide.b_2
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * 加载框架
 */
class GlideImageEngine : ImageEngine {

    /**
     * Every method here first checks the context with ActivityCompatHelper.assertValidRequest and
     * returns without loading or touching requests when that check fails.
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val requestBuilder = b_2.c(context).d(context).b()
        // 直接设置加载的 url
        requestBuilder.x = url
        requestBuilder.z = true
        requestBuilder
            .i(180, 180)
            .p()
            .r(S1.f_2(f_2(), y_2(8)), true)
            .j(R.drawable.ps_image_placeholder)
            .x(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.c(context).d(context)
            .n(url)
            .i(200, 200)
            .s(n_2.d, f_2())
            .j(R.drawable.ps_image_placeholder)
            .x(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.c(context).d(context)
            .n(url)
            .x(imageView)
    }

    /**
     * When the guard rejects the context, this pause is skipped, and so is a later resume for that
     * same context.
     */
    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.c(context).d(context).o()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.c(context).d(context).p()
    }

    /**
     * Same as the three-argument loadImage plus caller-given width and height; note that this
     * overload takes imageView before url.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        b_2.c(context).d(context)
            .n(url)
            .i(maxWidth, maxHeight)
            .x(imageView)
    }

}
