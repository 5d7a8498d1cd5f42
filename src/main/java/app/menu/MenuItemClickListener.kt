/*
 * Handles a click on a MenuView entry. Action types 0 and 1 pass the item's id, the item and the
 * clicked view to the view's menuItemListener when one is set. Any other type opens a popup of the
 * item's sub-items. The first click creates the popup and stores it on menuView.dialogFragment,
 * later clicks reuse that stored popup, and show is called on whatever the view holds afterwards.
 */
package app.menu

import android.view.View
import androidx.appcompat.app.ScreenInputListener
import app.popup.MenuPopup
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.app.toolbar.menu.MenuDialogPopup
import com.aldavia.boba.app.toolbar.menu.MenuView
import com.aldavia.boba.app.toolbar.popup.ListMenuPopup

class MenuItemClickListener(
    val menuView: MenuView,
    val menuItem: MenuItem2,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val menuId = menuItem.menuId
                val uiActionHandler = menuView.menuItemListener
                if (uiActionHandler != null) {
                    uiActionHandler.onItemAction(menuId, menuItem, view)
                }
            }

            1 -> {
                val menuId = menuItem.menuId
                val uiActionHandler = menuView.menuItemListener
                if (uiActionHandler != null) {
                    uiActionHandler.onItemAction(menuId, menuItem, view)
                }
            }

            else -> {
                val dialog = menuView.dialogFragment
                // Only a new popup gets the anchor, the bound item and the dialog listener. A
                // reused one only has its item list replaced, so it keeps the anchor of the click
                // that created it.
                if (dialog == null) {
                    val menuPopup: MenuPopup
                    val baseDialogFragment: BaseDialogFragment
                    // Action 2 picks MenuDialogPopup; 1 and every other value, including the
                    // default 0, pick ListMenuPopup.
                    when (menuItem.action) {
                        1 -> {
                            val popup = ListMenuPopup().apply {
                                mContext = menuView.context
                            }
                            menuPopup = popup
                            baseDialogFragment = popup
                        }

                        2 -> {
                            val popup3 = MenuDialogPopup().apply {
                                mContext = menuView.context
                            }
                            menuPopup = popup3
                            baseDialogFragment = popup3
                        }

                        else -> {
                            val popup2 = ListMenuPopup().apply {
                                mContext = menuView.context
                            }
                            menuPopup = popup2
                            baseDialogFragment = popup2
                        }
                    }
                    // The popup is kept on the view so that later clicks reuse it and the show
                    // step below reads it from there.
                    menuView.dialogFragment = baseDialogFragment
                    menuPopup.setAnchor(view)
                    menuPopup.bindItem(menuItem)
                    // subItemList must be null or a MutableList of MenuItem2. A non-list throws
                    // ClassCastException here, while a list of another element type fails only
                    // when its elements are read.
                    menuPopup.setItems(menuItem.subItemList as MutableList<MenuItem2>?)
                    menuPopup.setDialog(ScreenInputListener(menuView, 17))
                } else {
                    (dialog as MenuPopup).setItems(menuItem.subItemList as MutableList<MenuItem2>?)
                }
                val dialog3 = menuView.dialogFragment
                if (dialog3 != null) {
                    (dialog3 as MenuPopup).show()
                }
            }
        }
    }
}
