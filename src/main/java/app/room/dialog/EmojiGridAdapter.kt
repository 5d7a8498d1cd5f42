package app.room.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import app.image5.ImageLoading
import com.aldavia.boba.R
import com.garlerix.model.MainModel

/**
 * Grid adapter for the emoji picker. Returns an ImageView per emoji.
 *
 * @param context host context
 * @param emotionNames emoji list
 * @param itemSize width
 * @param itemHeight height
 */
class EmojiGridAdapter(
    val context: Context?,
    val emotionNames: List<MainModel.OnlineConfig.Emoji>,
    val itemSize: Int,
    val itemHeight: Int,
) : BaseAdapter() {

    override fun getCount(): Int = emotionNames.size

    override fun getItem(position: Int): Any = emotionNames[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new ImageView is built on every call.
        val imageView = ImageView(context)
        // Padding is one tenth of itemSize on each side, e.g. 120 gives 12. itemHeight does not
        // affect it.
        val pad = itemSize / 10
        imageView.setPadding(pad, pad, pad, pad)
        imageView.layoutParams = AbsListView.LayoutParams(itemSize, itemHeight)
        val emoji = emotionNames[position]
        // The four built-in names use bundled drawables. Every other name loads from staticUrl.
        when (emoji.name) {
            "GIF_TAROT" -> imageView.setImageResource(R.drawable.tarot_cart_small_icon)
            "GIF_1Number" -> imageView.setImageResource(R.drawable.gif_1_mumber)
            "GIF_3Numbers" -> imageView.setImageResource(R.drawable.gif_3_mumbers)
            "GIF_Dice" -> imageView.setImageResource(R.drawable.gif_dice_06)
            else -> ImageLoading.loadImage(imageView, emoji.staticUrl)
        }
        return imageView
    }
}
