/*
 * A TextView whose marquee keeps scrolling without real focus. Its private marquee scroll bounds
 * are rewritten through reflection on TextView's nested Marquee class, so that the repeated copy
 * follows the text after a fixed 1dp gap. The bounds are recomputed from the current width and
 * first-line width inside invalidate, which TextView keeps calling while the marquee animates.
 * Writes are throttled to once a second and skipped when the stored value already matches.
 */
package com.aldavia.boba.common

import util.LocaleUtils
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import java.lang.reflect.Field
import java.lang.reflect.Modifier

@SuppressLint("AppCompatCustomView")
class MarqueeTextView : TextView {

    /**
     * Only set once a Marquee object exists, so the throttle starts with the first real marquee.
     */
    private var lastUpdateTime: Long = 0

    /**
     * Gap in pixels between the end of the text and the start of its repeated copy.
     */
    private val scrollSpacing = LocaleUtils.dpToPx(1).toFloat()

    constructor(context: Context) : this(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Always true, so TextView's marquee logic treats this view as focused even when it is not.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // Window focus loss is swallowed so TextView never sees it; only gains are passed on.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }

    /**
     * Rewrites the private marquee scroll bounds of [TextView] via reflection (at most once a second)
     * so that the ghost copy follows the text at a fixed spacing.
     */
    override fun invalidate() {
        if (System.currentTimeMillis() - lastUpdateTime >= 1000) {
            try {
                var aClass: Class<*>? = null
                val classes = TextView::class.java.declaredClasses
                for (cl in classes) {
                    if ("Marquee" == cl.simpleName) {
                        aClass = cl
                    }
                }
                if (aClass != null) {
                    val ghostStartField: Field? = findField(aClass, "mGhostStart", true)
                    if (ghostStartField != null) {
                        // Example: width 200, compound padding 0, lineWidth 500, spacing 1 gives
                        // ghostStart 301, maxScroll 501, ghostOffset 501, maxFadeScroll 1301.
                        val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
                        val lineWidth: Float = layout.getLineWidth(0)
                        val ghostStart = lineWidth - availableWidth + scrollSpacing
                        val maxScroll = ghostStart + availableWidth
                        val ghostOffset = lineWidth + scrollSpacing
                        val maxFadeScroll = ghostStart + lineWidth + lineWidth
                        val marqueeField: Field? = findField(TextView::class.java, "mMarquee", true)
                        if (marqueeField != null) {
                            val mMarquee = marqueeField[this]
                            if (mMarquee != null) {
                                lastUpdateTime = System.currentTimeMillis()
                                // Unchanged bounds are left alone, so fields are only written
                                // after the text or width changes.
                                if ((ghostStartField[mMarquee] as Float) != ghostStart) {
                                    val maxScrollField: Field? = findField(aClass, "mMaxScroll", true)
                                    val ghostOffsetField: Field? = findField(aClass, "mGhostOffset", true)
                                    val maxFadeScrollField: Field? = findField(aClass, "mMaxFadeScroll", true)
                                    if (maxScrollField != null && ghostOffsetField != null && maxFadeScrollField != null) {
                                        ghostStartField[mMarquee] = ghostStart
                                        maxScrollField[mMarquee] = maxScroll
                                        ghostOffsetField[mMarquee] = ghostOffset
                                        maxFadeScrollField[mMarquee] = maxFadeScroll
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any reflection or layout failure is only printed; super.invalidate below still
                // runs every time.
                e.printStackTrace()
            }

        }
        super.invalidate()
    }

    companion object {
        /**
         * Returns the named field declared directly on c, or null for an empty name or when
         * getDeclaredField throws. Non-public or synthetic fields are made accessible when
         * accessible is true.
         */
        private fun findField(c: Class<*>, fieldName: String, accessible: Boolean): Field? {
            if (TextUtils.isEmpty(fieldName)) {
                return null
            }
            try {
                val f: Field = c.getDeclaredField(fieldName)
                if (f == null || !Modifier.isPublic(f.getModifiers()) || f.isSynthetic) {
                    if (!accessible) {
                        return null
                    }
                    f.setAccessible(true)
                }
                return f
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
