/*
 * Contract for a pull-to-refresh header. The layout calls these hooks as the header is
 * initialized, moved, released, animated and finished, and reports each refresh state change. In
 * return, the header supplies its view and spinner style, and it accepts primary colors.
 */
package app.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.priority.RefreshState;
import app.core.priority.ToggleState;
import app.download.CheckInScrollListener;

public interface RefreshHeader{
    void onInitialized(RefreshKernel refreshKernel, int height, int extendHeight);

    void onStartAnimator(CheckInScrollListener refreshLayout, int height, int extendHeight);

    int onFinish(RefreshKernel refreshLayout, boolean success);

    void onReleased(SmartRefreshLayout refreshLayout, int height, int extendHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);

    void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    ToggleState getSpinnerStyle();

    void setPrimaryColors(int... colors);

    View getView();
}
