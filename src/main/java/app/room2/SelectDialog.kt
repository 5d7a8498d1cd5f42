/*
 * Two-button confirmation dialog. Callers set the public text, style and action properties after
 * construction and before it is first shown, because onCreate reads them once to fill
 * dialog_select2. Each button runs its action and then dismisses. The close button falls back to
 * the right action, and a DialogKeyListener handles keys.
 */
package app.room2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import app.room.dialog.DialogKeyListener
import com.aldavia.boba.R

/**
 * type is read only for bit 8, which hides the close button whatever showClose says.
 */
class SelectDialog(private  val context:Context, type:Int , showClose:Boolean) : Dialog(context, R.style.SelectStyle) {

    /** 标题**/
    public val title = ""
    /** 内容**/
    public var content = ""
    /** 内容居中方式**/
    public var contentGravity = Gravity.CENTER
    /** 内容**/
    public var contentSpannable: SpannableString? = null
    /** 内容字体大小**/
    public var contentTextSize: Float? = null
    /** 内容字体颜色**/
    public var contentTextColor: String? = null

    /**
     * Resets gravity, spannable, size and color to their defaults, so styling from an earlier
     * message doesn't carry over to the new text.
     */
    public fun resetContent(text:String){
        content = text
        contentGravity = Gravity.CENTER
        contentSpannable = null
        contentTextSize = null
        contentTextColor = null
    }

    /** 提示**/
    public val rider = ""

    /** 左侧按钮行为**/
    public var leftAction: (() -> Any?)? = null
    /** 左侧按钮文字**/
    public var leftButtonText: String? = null
    /** 左侧按钮文字颜色**/
    public var leftButtonTextColor: String? = null
    /** 左侧按钮背景**/
    public var leftButtonBackground: Int? = null
    // Left button text size in sp; null keeps the layout's
    public var leftButtonTextSize: Float? = null

    /** 右侧按钮行为**/
    public var rightAction: (() -> Unit)? = null
    /** 右侧按钮文字**/
    public var rightButtonText: String? = null
    /** 右侧按钮文字颜色**/
    public var rightButtonTextColor: String? = null
    /** 右侧按钮背景**/
    public var rightButtonBackground: Int? = null
    // Right button text size in sp; null keeps the layout's
    public var rightButtonTextSize: Float? = null
    // Run by the close button; null runs rightAction as before
    public var closeAction: (() -> Unit)? = null
    // Drawable shown at the start of the right button; null shows none
    public var rightIconResource: Int? = null

    /** key行为**/
    public var keyAction: (()->Unit)? = null
    /** 显示左侧按钮**/
    public val showLeftButton = true
    /** 显示右侧按钮**/
    public val showRightButton = true
    /** 显示右上角关闭按钮**/
    public val showClose = if((type and 8) != 0) false else showClose




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = this.window
        if (window!=null) {
            window.decorView.setPadding(0,0,0,0)
            val lp = window. attributes
            lp.width  = WindowManager.LayoutParams.MATCH_PARENT  // 设置对话框宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT// 设置对话框高度
            lp.gravity = Gravity.CENTER // 设置对话框显示位置
            window. attributes = lp
        }
        // Adding the inflated root as the dialog content afterwards lets the window attributes
        // above decide its size.
        val root = LayoutInflater. from(context).inflate(R.layout.dialog_select2,null)

        // every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // These three are only checked for presence.
        requireView<View>(R.id.aux_view)
        requireView<View>(R.id.aux_view2)
        requireView<Barrier>(R.id.barrier)
        val buttonLeft = requireView<Button>(R.id.button_left)
        val buttonRight = requireView<Button>(R.id.button_right)
        val closeBtn = requireView<ImageView>(R.id.close)

        val contentView = requireView<TextView>(R.id.content)
        val riderView = requireView<TextView>(R.id.rider)
        val titleView = requireView<TextView>(R.id.title)
        // title is a fixed empty string, so this branch hides the title view; rider below behaves
        // the same.
        if(title.isEmpty()){
            titleView.visibility = View.GONE
        }else{
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        // A spannable takes precedence over plain text and enables LinkMovementMethod, so
        // clickable spans in it respond to taps.
        if(content.isEmpty() && contentSpannable == null){
            contentView.visibility = View.GONE
        }else{
            contentView.visibility = View.VISIBLE
            val spannable = contentSpannable
            if(spannable != null){
                contentView.movementMethod = LinkMovementMethod.getInstance()
                contentView.setText(spannable)
            }else contentView.text = content
            contentView.gravity = contentGravity
            // Color.parseColor throws on a string it cannot parse; an empty string is
            // skipped here and keeps the layout's color.
            contentTextColor?.let { if(it.isNotEmpty()) contentView.setTextColor(Color.parseColor(it))}
            // The size is in sp, which is what TextView.setTextSize(float) takes.
            contentTextSize?.let { contentView.textSize = it }
        }
        if(rider.isEmpty()){
            riderView.visibility = View.GONE
        }else{
            riderView.visibility = View.VISIBLE
            riderView.text = rider
        }

        if(showLeftButton) buttonLeft.visibility = View.VISIBLE
        else buttonLeft.visibility = View.GONE
        // An empty text or color keeps the layout's value. A non-empty color must be a format
        // Color.parseColor accepts, such as #RRGGBB.
        leftButtonTextColor?.let { if(it.isNotEmpty()) buttonLeft.setTextColor(Color.parseColor(it)) }
        leftButtonText?.let { if(it.isNotEmpty()) buttonLeft.text = it }
        leftButtonBackground?.let{ buttonLeft.setBackgroundResource(it)}
        leftButtonTextSize?.let { buttonLeft.textSize = it }
        // The action runs before dismiss. With no action the click only dismisses.
        buttonLeft.setOnClickListener { leftAction?.invoke()
            dismiss()
        }

        if(showRightButton) buttonRight.visibility = View.VISIBLE
        else buttonRight.visibility = View.GONE
        rightButtonTextColor?.let { if(it.isNotEmpty()) buttonRight.setTextColor(Color.parseColor(it)) }
        rightButtonText?.let { if(it.isNotEmpty()) buttonRight.text = it }
        rightButtonBackground?.let{ buttonRight.setBackgroundResource(it)}
        rightButtonTextSize?.let { buttonRight.textSize = it }
        // The icon goes in the left slot at its intrinsic size, and the top, right and bottom
        // slots are cleared.
        rightIconResource?.let { buttonRight.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        buttonRight.setOnClickListener { rightAction?.invoke()
            dismiss() }

        // INVISIBLE rather than GONE keeps the close button's space in the layout.
        if(showClose) closeBtn.visibility = View.VISIBLE
        else closeBtn.visibility = View.INVISIBLE
        // The close button runs closeAction, or without one the right button's action, then dismisses.
        closeBtn.setOnClickListener { (closeAction ?: rightAction)?.invoke()
            dismiss() }

        setOnKeyListener(DialogKeyListener(this, 12))
        // Touches outside the window don't cancel the dialog.
        setCanceledOnTouchOutside(false)
        setContentView(root)
    }
}
