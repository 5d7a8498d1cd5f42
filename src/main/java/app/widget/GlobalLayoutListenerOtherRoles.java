package app.widget;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.C_2;
import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.view.menu.f_2;

import java.util.ArrayList;

/**
 * The types that stood in GlobalLayoutListener.onGlobalLayout, moved here as they stood: type 0 (a rounded
 * video holder of another version, VideoItemViewHolder with radius/updateShape/refresh, which this version
 * lacks), type 3 and the default (AppCompat's own cascading and standard menu popups' layout listeners).
 * Nothing in the program creates these types, so this file stays out of the build.
 */
public final class GlobalLayoutListenerOtherRoles implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public GlobalLayoutListenerOtherRoles(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type) {
            case 0:
                VideoItemViewHolder holder = (VideoItemViewHolder) target;
                // Removed first so this runs on one layout pass only.
                holder.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A positive radius is kept; otherwise it becomes half the shorter side, e.g.
                // 200x120 gives 60.
                if (holder.radius <= 0.0F) {
                    holder.radius = Math.min(holder.view.getWidth(), holder.view.getHeight()) / 2.0F;
                    holder.updateShape();
                    holder.refresh();
                }
                break;
            case 3:
                f_2 menuPopupPresenter = (f_2) target;
                // Case 3 and the default never remove the listener, so these checks repeat on
                // every layout pass.
                if (menuPopupPresenter.a()) {
                    ArrayList<e_2> popupItemList = menuPopupPresenter.h;

                    if (popupItemList.size() <= 0 || popupItemList.get(0).a.x)
                        break;

                    final View anchor = menuPopupPresenter.o;
                    // A missing or hidden anchor dismisses the popup; otherwise each item is shown
                    // again.
                    if (anchor == null || !anchor.isShown()) {
                        menuPopupPresenter.dismiss();
                        break;
                    }

                    for (e_2 item : popupItemList) {
                        item.a.show();
                    }
                }
                break;
            default:
                C_2 menuHelper = (C_2) target;

                if (!menuHelper.a()) {
                    return;
                }
                if (menuHelper.h.x) {
                    return;
                }
                View anchorView = menuHelper.m;

                // Same rule as case 3: dismiss if the anchor is missing or hidden, else show
                // again.
                if ((anchorView == null) || !anchorView.isShown()) {
                    menuHelper.dismiss();
                } else {
                    menuHelper.h.show();
                }
                break;
        }
    }
}
