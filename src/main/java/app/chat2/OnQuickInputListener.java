/*
 * Callback that hands a listener the QuickInput the user picked.
 */
package app.chat2;

import com.garlerix.model.QuickInput;

public interface OnQuickInputListener {
    void onQuickInputSelected(QuickInput quickInput);
}
