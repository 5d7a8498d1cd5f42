/*
 * Keeps a GalleryLayoutManager's selected item in step with the view its snap helper would snap
 * to, and reports the selection to the manager's listener. During scrolling, onScrolled moves the
 * selected state to each new snap view; if the list is not idle, it only sets pendingSelect.
 * onScrollStateChanged then reports once when scrolling stops. Both methods read and write the
 * layout manager's shared selectedView and selectedPosition fields.
 */
package gallery;

import app.dispatch2.TaskDispatcher;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.view.layoutmanager.GalleryLayoutManager;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set when the selection changed mid-scroll and its report was held back; cleared once it is
     * reported at idle. It stays set while no listener is attached.
     */
    public boolean pendingSelect;
    /**
     * Last state seen in onScrollStateChanged; starts at 0, which is SCROLL_STATE_IDLE, so a
     * selection change before any state callback is reported at once.
     */
    public int scrollState;
    public final GalleryLayoutManager layoutManager;

    public GalleryScrollListener(GalleryLayoutManager manager) {
        this.layoutManager = manager;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            GalleryLayoutManager manager = this.layoutManager;
            View snapView = manager.snapHelper.findSnapView(recyclerView.getLayoutManager());
            if (snapView != null) {
                int selectPosition = recyclerView.getLayoutManager().getPosition(snapView);
                int i = manager.selectedPosition;
                // The snap target differs from the stored selection, for example when no
                // onScrolled call recorded it; the selection is switched and reported directly.
                if (selectPosition != i) {
                    View view = manager.selectedView;
                    if (view != null) {
                        view.setSelected(false);
                    }
                    manager.selectedView = snapView;
                    snapView.setSelected(true);
                    manager.selectedPosition = selectPosition;
                    TaskDispatcher onGalleryListener = manager.onGalleryListener;
                    if (onGalleryListener != null) {
                        onGalleryListener.onLevelSelected(selectPosition);
                        return;
                    }
                    return;
                }
                // The selection was already moved by onScrolled. Example: a fling from 0 to 3 sets
                // selectedPosition to 1, 2 and 3 with pendingSelect true; at idle the snap is 3,
                // equal to the stored position, so onLevelSelected(3) fires once here.
                TaskDispatcher onGalleryListener2 = manager.onGalleryListener;
                if (onGalleryListener2 != null && this.pendingSelect) {
                    this.pendingSelect = false;
                    onGalleryListener2.onLevelSelected(i);
                    return;
                }
                return;
            }
            // No snap view at rest: the event is only logged and the selection is unchanged.
            Log.e("GalleryLayoutManager", "onScrollStateChanged: snap null");
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GalleryLayoutManager manager = this.layoutManager;
        View snapView = manager.snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (snapView != null) {
            int selectPosition = recyclerView.getLayoutManager().getPosition(snapView);
            if (selectPosition != manager.selectedPosition) {
                // The old view is deselected before the new one is selected, so only one view
                // carries the selected state.
                View view = manager.selectedView;
                if (view != null) {
                    view.setSelected(false);
                }
                manager.selectedView = snapView;
                snapView.setSelected(true);
                manager.selectedPosition = selectPosition;
                // Mid-scroll: the report is deferred to the idle callback through pendingSelect.
                if (this.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    this.pendingSelect = true;
                    return;
                }
                TaskDispatcher onGalleryListener = manager.onGalleryListener;
                if (onGalleryListener != null) {
                    onGalleryListener.onLevelSelected(selectPosition);
                }
            }
        }
    }
}
