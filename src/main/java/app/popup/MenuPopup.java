/*
 * Declares a menu popup that is given an anchor view, a list of items, a dialog listener and an
 * item to bind, and can be shown.
 */
package app.popup;

import android.view.View;

import androidx.appcompat.app.ScreenInputListener;

import java.util.List;

import app.menu.MenuItem2;

public interface MenuPopup {
    void bindItem(MenuItem2 item);
    void setAnchor(View anchor);
    void setItems(List<MenuItem2> items);
    void setDialog(ScreenInputListener dialog);
    void show();
}
