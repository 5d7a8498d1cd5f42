/*
 * Builds and shows a draggable, rotating avatar ball as a system overlay window. The constructor
 * inflates the layout once and wires the drag listener, click handlers and exit button.
 * getLayoutParams lazily creates one params object that both the drag listener and showWithIcon
 * mutate, so every position change goes through that shared instance. showWithIcon loads the icon,
 * starts the spin, places the ball and adds the view, and the shown flag records that it is on
 * screen.
 */
package floatball

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.Models
import app.chat2.CallbackLambda
import app.util.recycler.setDebouncedClick
import ranking.NavigationClickListener

class FloatBall(context: Context) {

    companion object {
        /**
         * Process-wide instance, created under a lock by FloatBallManager and read there to show
         * or remove the ball.
         */
        var instance: FloatBall? = null
    }

    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Converts 80 dp to pixels, rounded to the nearest value: at density 2.75 this is 220 + 0.5,
     * which becomes 220.
     */
    val ballSize: Int = (80 * context.resources.displayMetrics.density + 0.5f).toInt()
    val ballImage: CircleImageView?
    val exitIcon: ImageView?

    @get:JvmName("layoutParamsOrNull")
    var layoutParams: WindowManager.LayoutParams? = null
    var shown: Boolean = false
    var iconUrl: String? = null
    val ballView: View?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.float_ball_layout, null)
        val ballImageView = view.findViewById<CircleImageView>(R.id.float_ball_circleimageView)
        ballImage = ballImageView

        val exitView = view.findViewById<ImageView>(R.id.ivExit)
        exitIcon = exitView
        ballView = view

        val metrics = DisplayMetrics()
        // Real metrics include the system bars, so the drag clamp works against the full physical
        // screen size.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val listener = DragTouchListener(
            floatBall = this,
            screenWidth = metrics.widthPixels,
            screenHeight = metrics.heightPixels
        )
        ballImageView?.setOnTouchListener(listener)
        ballImageView?.setOnClickListener(NavigationClickListener(18))

        exitView?.setDebouncedClick(CallbackLambda(this, 17))
    }

    fun getLayoutParams(): WindowManager.LayoutParams {
        if (layoutParams == null) {
            layoutParams = WindowManager.LayoutParams().apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP or Gravity.START
                // Because the window is neither focusable nor touch-modal, key input and touches
                // outside the ball go to the window underneath.
                flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                format = PixelFormat.RGBA_8888
                // From Android O on, overlays need TYPE_APPLICATION_OVERLAY; older releases use
                // the system-alert type.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                }
            }
        }
        return layoutParams!!
    }

    fun showWithIcon(iconUrl: String) {
        val view = ballView
        // Skips all work when the same icon is already on screen, so repeated calls neither reload
        // the icon nor re-add the view.
        if (iconUrl == this.iconUrl && shown) return
        this.iconUrl = iconUrl
        ballImage?.let {
            val glideContext = view?.context ?: Models.context
            GlideUtils.shopImageOfGlide(glideContext, iconUrl, it)
            val context = view?.context ?: Models.context
            val anim = AnimationUtils.loadAnimation(context, R.anim.floatball_rotate)
            // The icon keeps rotating, 4 s per cycle.
            anim.repeatCount = Animation.INFINITE
            anim.interpolator = LinearInterpolator()
            anim.duration = 4000
            it.startAnimation(anim)
        }
        getLayoutParams().apply {
            val loc = Point()
            windowManager.defaultDisplay.getSize(loc)
            // The ball starts one ball width in from the right edge and two thirds of the way
            // down. On a 1080×1920 screen with ballSize 200, that gives x 880 and y 1280.
            x = loc.x - (ballSize)
            val loc2 = Point()
            windowManager.defaultDisplay.getSize(loc2)
            y = loc2.y / 3 * 2
        }
        view?.let {
            try {
                // addView throws IllegalStateException if the view is already attached; that case
                // is ignored, and shown still becomes true.
                windowManager.addView(it, getLayoutParams())
            } catch (ignored: IllegalStateException) {
            }
        }
        shown = true
    }
}
