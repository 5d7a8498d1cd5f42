package app.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.view.menu.C_2;
import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.view.menu.f_2;

import java.util.ArrayList;

/**
 * type decides the target's class: 0 VideoItemViewHolder, 1 ImageViewHolder, 2 TextView, 3 f_2,
 * anything else C_2.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public GlobalLayoutListener(Object target, int type) {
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
            case 1:
                ImageViewHolder imageHolder = (ImageViewHolder) target;
                ((TextView) imageHolder.view).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Padding is read after layout so values set by then are captured.
                imageHolder.paddingLeft = ((TextView) imageHolder.view).getPaddingLeft();
                imageHolder.paddingRight = ((TextView) imageHolder.view).getPaddingRight();
                imageHolder.paddingTop = ((TextView) imageHolder.view).getPaddingTop();
                imageHolder.paddingBottom = ((TextView) imageHolder.view).getPaddingBottom();
                imageHolder.updatePadding();
                break;

            case 2:
                TextView textView = (TextView) target;
                // Fixes the minimum at the current line count, so later text with fewer lines
                // keeps this height.
                textView.setMinLines(textView.getLineCount());
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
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
