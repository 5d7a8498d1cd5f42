/*
 * A text row with two paths, chosen by kind. Kind 0 just sets the text and colour. Any other kind
 * requires a ShapeTextView inside a FrameLayout root, wraps every match of a fixed host pattern in
 * a LinkSpan plus a colour span, and enables link movement.
 */
package app.chat3

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.util.toast.LinkSpan
import views.ViewFinder
import com.hjq.shape.view.ShapeTextView
import com.aldavia.boba.R
import java.util.regex.Pattern

class TextMessageItem private constructor(
    private val kind: Int,
    private val text: String?,
    @ColorInt private val textColor: Int
) : ChatMessageItem {

    /**
     * Plain coloured text with kind 0, so bind never scans it for links.
     */
    constructor(text: String?, @ColorInt textColor: Int) : this(0, text, textColor)

    /** A room notice about [user] (a role change, a tarot move): their nickname, then [text]. */
    constructor(user: com.garlerix.model.UserIncompleteInfo, text: String?) :
        this(0, user.nickName.orEmpty() + " " + text.orEmpty(), Color.WHITE)

    /**
     * Text from this constructor is always white, and a nonzero kind sends it down the link path
     * in bind.
     */
    constructor(kind: Int, msg: String?, flag: Byte) : this(kind, msg, Color.WHITE)

    override fun isSelf() = false

    override fun layoutId(mode: DisplayMode): Int {
        return when (mode) {
            DisplayMode.ROOM_SIMPLE -> R.layout.message_type2_clues_new
            DisplayMode.ROOM_FULL_SCREEN ->  R.layout.message_type2_clues_new
        }
    }

    override fun bind(root: View) {
        when (kind) {
            0 -> {
                val tvContent = root.findViewById<TextView>(R.id.tvContent)!!
                tvContent.text = text
                tvContent.setTextColor(textColor)
            }
            else -> {
                //添加点击效果
                val tvContent = ViewFinder.findChildViewById(R.id.tvContent, root) as ShapeTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.tvContent)
                    )
                //根布局必须为 FrameLayout
                root as FrameLayout
                // LinkMovementMethod dispatches taps to the clickable spans in a TextView.
                tvContent.movementMethod = LinkMovementMethod.getInstance()
                val color = textColor
                // Null or blank text becomes an empty span string, and no scan is done.
                val spanString = if (text.isNullOrBlank()) {
                    SpannableString("")
                } else {
                    val spannable = SpannableString(text)
                    // The pattern has an optional http or https scheme, an optional subdomain
                    // prefix, one of four fixed hosts, then path or query pieces made of the
                    // listed characters. In "see host-one.example/a?b=1 now", the match is
                    // host-one.example/a?b=1. A dot ends the path, so /page.html matches only up
                    // to /page.
                    val regex =
                        "(https?://)?([\\da-z.-]+\\.)?(host-one\\.example|host-two\\.example|host-three\\.example|host-four\\.example)((\\?|/\\?|/)[A-Za-z0-9_\\-—#$¥&=]*)*"
                    //查找内容中指定域名的超链
                    val matcher = Pattern.compile(regex).matcher(spannable);
                    // Each match gets two spans over the same range: the link and its colour.
                    while (matcher.find()) {
                        val start = matcher.start();
                        val end = matcher.end();
                        // The URL is the exact matched text, so it may have no scheme.
                        val clickUrl = spannable.subSequence(start, end).toString();
                        //跳转效果
                        spannable.setSpan(
                            LinkSpan(clickUrl),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        //文字添加颜色
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                    spannable
                }
                tvContent.text = spanString
                // The whole view takes the same colour as the link spans, so links look like the
                // surrounding text.
                tvContent.setTextColor(color)
            }
        }
    }
}
