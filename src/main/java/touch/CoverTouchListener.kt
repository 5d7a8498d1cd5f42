package touch

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Drag-to-close for a full-screen image: the image follows the finger and shrinks while the mask
 * fades; released past a quarter of the image height it closes, otherwise it springs back.
 * onMove gets (view, dx, dy); onClose runs the closing animation; onClick gets a plain tap.
 */
class CoverTouchListener(
    context: Context,
    private val maskView: View,
    private val onMove: (View, Int, Int) -> Unit,
    private val onClose: () -> Any,
    private val onClick: ((View) -> Unit)?,
) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (!dragging && Math.abs(dy) > touchSlop) dragging = true
                if (dragging) {
                    val progress = Math.min(1f, Math.abs(dy) / Math.max(1, view.height))
                    view.translationX = dx
                    view.translationY = dy
                    view.scaleX = 1f - progress / 2
                    view.scaleY = 1f - progress / 2
                    maskView.alpha = 1f - progress
                    onMove(view, dx.toInt(), dy.toInt())
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging && Math.abs(event.rawY - downY) > view.height / 4f) {
                    onClose()
                } else {
                    view.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).start()
                    maskView.animate().alpha(1f).start()
                    if (!dragging && event.actionMasked == MotionEvent.ACTION_UP) onClick?.invoke(view)
                }
                dragging = false
            }
        }
        return true
    }
}
