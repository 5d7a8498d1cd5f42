/*
 * Builds a horizontal toolbar row of menu views from MenuItem2 entries, picking the kind of view
 * (icon, text, red-point container or checkbox) from bit flags. Each built view is tagged with its
 * item's menuId. setMenuItems and updateMenuItem then find views again through findViewWithTag, so
 * menuIds are expected to be distinct. After a view is added, bindClickListener attaches a
 * MenuItemClickListener whose mode depends on the item's action and flags.
 */
package com.aldavia.boba.app.toolbar.menu

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.menu.ItemActionListener
import app.menu.MenuItem2
import app.menu.MenuItemClickListener
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.RedPointView

class MenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    var menuItemListener: ItemActionListener? = null
    var dialogFragment: BaseDialogFragment? = null
    /**
     * Items currently shown, in display order; setMenuItems replaces the contents wholesale.
     */
    val menuItems = ArrayList<MenuItem2>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    companion object {

        /**
         * An item with flags 0 matches no branch in addMenuItem, so no view is added and no
         * listener is bound.
         */
        const val NO_FLAGS = 0
    }

    /**
     * Builds an icon that fills the row height with the same padding on every side; the menuId tag
     * is what later lookups rely on.
     */
    @SuppressLint("ResourceAsColor")
    fun createIconView(menuItem: MenuItem2): ImageView {
        val imageView = ImageView(context)
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        imageView.layoutParams = params

        val padding = resources.getDimension(R.dimen.title_bar_view_padding_vertical).toInt()
        imageView.setPadding(padding, padding, padding, padding)

        imageView.setImageResource(menuItem.iconId)
        imageView.tag = menuItem.menuId

        return imageView
    }

    /**
     * Builds a text button using the title-bar text style, with separate horizontal and vertical
     * padding.
     */
    fun createTextView(menuItem: MenuItem2): TextView {
        val view = TextView(context)
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        view.setTextAppearance(R.style.TitleBarRightButtonAppearance)

        val paddingV = resources.getDimension(R.dimen.title_bar_view_padding_vertical).toInt()
        val paddingH = resources.getDimension(R.dimen.title_bar_view_padding_horizontal).toInt()
        view.setPadding(paddingH, paddingV, paddingH, paddingV)
        view.gravity = Gravity.CENTER_VERTICAL

        // A positive extraFlags is used directly as a background drawable resource id; zero or
        // negative falls back to the white ripple selector.
        val extraFlags = menuItem.extraFlags
        if (extraFlags > 0) {
            view.setBackgroundResource(extraFlags)
        } else {
            view.setBackgroundResource(R.drawable.selector_ripple_white)
        }
        view.text = menuItem.title
        view.tag = menuItem.menuId
        return view
    }

    /**
     * Removes the old views before clearing the list, because the old menuIds are needed to find
     * them; a null list simply leaves the row without items.
     */
    fun setMenuItems(newMenuItems: List<MenuItem2>?) {
        for (menuItem: MenuItem2 in menuItems) {
            removeView(findViewWithTag(menuItem.menuId))
        }
        menuItems.clear()
        if (newMenuItems != null) {
            menuItems.addAll(newMenuItems)
            // Index -1 makes addView append, so the items appear in list order.
            menuItems.forEach { addMenuItem(-1, it) }
        }
    }

    /**
     * True whenever at least one item is stored, whether or not it produced a view.
     */
    val hasRightItem: Boolean
        get() {
            return menuItems.size > 0
        }

    // Flags: 0x1 icon, 0x2 text, 0x4 left drawable, 0x8 right drawable,
    // 0x40 / 0x80 red point, 0x100 checkbox
    @SuppressLint("ClickableViewAccessibility")
    fun addMenuItem(index: Int, menuItem: MenuItem2) {
        // Branches are tried in order: red point, then icon, then text, then checkbox. For
        // example, flags 0x3 yields only an icon, and 0x41 yields an icon with a red point.
        var actionArea: View? = null
        if (menuItem.flags and 0x40 != 0 || menuItem.flags and 0x80 != 0) {
            // The icon or text view and the red point share a RelativeLayout so the dot can sit at
            // the container's top-right corner.
            val rlNaviContainer = RelativeLayout(context)
            if (menuItem.flags and 0x1 != 0) {
                rlNaviContainer.addView(createIconView(menuItem))
            } else {
                rlNaviContainer.addView(createTextView(menuItem))
            }
            val redPointView = RedPointView(context)
            val borderWidth = CommonUtils.dpToPx(context, 4f)
            val params = RelativeLayout.LayoutParams(borderWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The dot is 4 dp wide with a 10 dp top margin by default; 0x80 moves it to 5 dp from
            // the top and 5 dp in from the right.
            params.topMargin = CommonUtils.dpToPx(context, 10f)
            if (menuItem.flags and 0x80 != 0) {
                params.topMargin = CommonUtils.dpToPx(context, 5.0f)
                params.rightMargin = CommonUtils.dpToPx(context, 5.0f)
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)

            rlNaviContainer.addView(redPointView, params)

            // The container is a fixed 48 by 48 dp box, whatever the size of its content.
            val lp = RelativeLayout.LayoutParams(
                CommonUtils.dpToPx(context, 48f),
                CommonUtils.dpToPx(context, 48f)
            )

            rlNaviContainer.layoutParams = lp
            addView(rlNaviContainer, index)

            actionArea = rlNaviContainer
        } else if (menuItem.flags and 0x1 != 0) {
            val iconView = createIconView(menuItem)
            addView(iconView, index)

            actionArea = iconView
        } else if (menuItem.flags and 0x2 != 0) {
            val textView = createTextView(menuItem)

            // A right drawable (0x8) wins over a left one (0x4) when both are set.
            if (menuItem.flags and 0x8 != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, menuItem.iconId, 0)
            } else if (menuItem.flags and 0x4 != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(menuItem.iconId, 0, 0, 0)
                // This is 4 dp rounded to px: at density 2.75, 4 × 2.75 + 0.5 = 11.5, which
                // truncates to 11.
                textView.compoundDrawablePadding = (4f * context.resources.displayMetrics.density + 0.5f).toInt()
            }

            addView(textView, index)

            actionArea = textView
        } else if (menuItem.flags and 0x100 != 0) {
            val button = CheckBox(context)
            val lp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            lp.gravity = Gravity.CENTER
            button.layoutParams = lp

            val padding = resources.getDimension(R.dimen.title_bar_view_padding_vertical).toInt()
            button.setPadding(padding, padding, padding, padding)
            // For checkbox items, iconId serves as the check-state drawable rather than as an
            // image.
            button.setButtonDrawable(menuItem.iconId)
            button.tag = menuItem.menuId

            addView(button, index)

            actionArea = button
        }

        bindClickListener(menuItem, actionArea)

    }

    fun updateMenuItem(newItem: MenuItem2) {
        // Text is checked before icon here, the reverse of addMenuItem. With flags 0x3 the view
        // was built as an ImageView, so the TextView check below fails and nothing is changed.
        if (newItem.flags and 0x2 != 0) {
            val newTitle = newItem.title
            val view = findViewWithTag<View>(newItem.menuId)
            if (view is TextView) {
                view.text = newTitle
                val iconId = newItem.iconId
                // An iconId of 0 or less, or extraFlags of 0 or less, leaves the current drawables
                // or background as they are, unlike createTextView, which sets the ripple
                // background.
                if (iconId > 0) {
                    if (newItem.flags and 0x8 != 0) {
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0)
                    } else if (newItem.flags and 0x4 != 0) {
                        view.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
                        view.compoundDrawablePadding = (4f * context.resources.displayMetrics.density + 0.5f).toInt()
                    }
                }
                if (newItem.extraFlags > 0) {
                    view.setBackgroundResource(newItem.extraFlags)
                }
                // Setting the view to VISIBLE makes it show again if it had been hidden.
                view.visibility = VISIBLE
            }
        } else if (newItem.flags and 0x1 != 0) {
            val newIcon = newItem.iconId
            val view = findViewWithTag<View>(newItem.menuId)
            if (view is ImageView) {
                view.setImageResource(newIcon)
                view.visibility = VISIBLE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindClickListener(menuItem: MenuItem2, actionArea: View?) {
        // A null area means no branch of addMenuItem built a view, so there is nothing to listen
        // on.
        if (actionArea == null) return
        // Mode 2 is used whenever action is nonzero; with action 0, checkbox items get mode 0 and
        // all others get mode 1.
        if (menuItem.action == 0) {
            if (menuItem.flags and 0x100 != 0) {
                actionArea.setOnClickListener(
                    MenuItemClickListener(
                        this,
                        menuItem,
                        0
                    )
                )
            } else {
                actionArea.setOnClickListener(
                    MenuItemClickListener(
                        this,
                        menuItem,
                        1
                    )
                )
            }
        } else {
            actionArea.setOnClickListener(
                MenuItemClickListener(
                    this,
                    menuItem,
                    2
                )
            )
        }
    }
}
