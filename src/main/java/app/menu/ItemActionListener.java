/*
 * Callback that receives the position, the menu item and the view an action happened on.
 */
package app.menu;

import android.view.View;

public interface ItemActionListener {

    void onItemAction(int position, MenuItem2 item, View view);

}
