/*
 * Turns a downloaded label bitmap into a view and appends it to the holder's flexbox. If the
 * bitmap carries a nine-patch chunk, the bitmap becomes a stretchable background behind a TextView
 * that shows the label name. Otherwise the bitmap is scaled to 50 px tall and shown in an
 * ImageView. Both branches use the same target density and a 4 dp right and bottom margin, so
 * labels wrap with even gaps. Each call adds one more view, so invoking it twice for a label adds
 * the label twice.
 */
package app.user.callbacks

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import util.LocaleUtils
import com.google.android.flexbox.FlexboxLayout
import com.garlerix.model.UserModel

class LabelViewBuilder(
    val labelLayoutHolder: FlexboxHolder,
    val label: UserModel.Label
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        p1 as Bitmap
        val chunk = p1.ninePatchChunk
        val isNinePath = NinePatch.isNinePatchChunk(chunk)

        // This is a density value, not a dp length: density / 2 * densityDpi. For example, density
        // 3.0 and densityDpi 480 give 1.5 * 480 = 720, and both branches then target 720 * 2/3 =
        // 480.
        val dp = (labelLayoutHolder.context.resources.displayMetrics.density / 2 *
                labelLayoutHolder.context.resources.displayMetrics.densityDpi).toInt()

        val view = if (isNinePath) {
            val ninePatchDrawable =
                NinePatchDrawable(labelLayoutHolder.context.resources, p1, chunk, Rect(), null)
            // The target density rescales the drawable's intrinsic size from the bitmap's own
            // density, and the height, text size and padding below all derive from that scaled
            // height.
            ninePatchDrawable.setTargetDensity((dp * (2f / 3)).toInt())

            val text = TextView(labelLayoutHolder.context)
            text.gravity = Gravity.CENTER_VERTICAL
            text.setTextColor(Color.parseColor("#ffffff"))
            text.text = label.name
            // The text size is two fifths of the background height, so a 60 px tall background
            // gives 24 px text.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ninePatchDrawable.intrinsicHeight * 2f / 5)

            val imageViewLayoutParams =
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ninePatchDrawable.intrinsicHeight
                )
            // The start padding reserves a square the height of the background, plus 4 dp. When
            // the height is 0, only 4 dp remain.
            text.setPadding(
                if (ninePatchDrawable.intrinsicHeight
                    != 0
                ) ninePatchDrawable.intrinsicHeight + LocaleUtils.dpToPx(
                    4
                ) else LocaleUtils.dpToPx(
                    4
                ), 0, LocaleUtils.dpToPx(4), 0
            )
            imageViewLayoutParams.setMargins(
                0, 0, LocaleUtils.dpToPx(4), LocaleUtils.dpToPx(
                    4
                )
            )
            text.layoutParams = imageViewLayoutParams
            text.background = ninePatchDrawable
            text
        } else {
            val matrix = Matrix()
            val originHeight = 50
            // Scaling keeps the aspect ratio with height fixed at 50. For example, a 100x40 bitmap
            // gets scale 1.25 and becomes 125x50.
            val scale = originHeight.toFloat() / p1.height
            matrix.postScale(scale, scale)
            // Passing filter=false scales without bilinear filtering.
            val bitmap = Bitmap.createBitmap(p1, 0, 0, p1.width, p1.height, matrix, false)
            val drawable = BitmapDrawable(labelLayoutHolder.context.resources, bitmap)
            drawable.setTargetDensity((dp * (2f / 3)).toInt())
            val image = ImageView(labelLayoutHolder.context)
            val imageViewLayoutParams =
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    drawable.intrinsicHeight
                )
            imageViewLayoutParams.setMargins(
                0, 0, LocaleUtils.dpToPx(4), LocaleUtils.dpToPx(
                    4
                )
            )
            image.layoutParams = imageViewLayoutParams
            image.setImageDrawable(drawable)
            image
        }
        labelLayoutHolder.flexbox.addView(view)
    }
}
