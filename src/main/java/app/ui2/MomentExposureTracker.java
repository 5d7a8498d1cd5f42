/*
 * Handles the detector's last-visible-item callback by asking the feed use case to preload around
 * that position. kind is fixed by the constructor used and picks the fragment and view model. Kind
 * 0 means MyFollowMomentFragment with MomentListViewModel; kind 1 means NewsMomentFragment with
 * MomentDetailViewModel. Both run the same steps. Calls are throttled to one per 300 ms.
 * Preloading is skipped while the list ends with a LoadMoreViewData whose loadingType is 2 and
 * loadStatus is 3.
 */
package app.ui2;

import app.ui.item.LoadMoreViewData;
import ui.scroll.LastVisibleItemDetector;
import ui.scroll.PayloadResult;
import moment.feed.MomentDetailViewModel;
import moment.feed.MomentFeedUseCase;
import moment.feed.MomentListViewModel;

import com.aldavia.boba.app.BaseFragment;
import com.aldavia.boba.home.moment.MyFollowMomentFragment;
import com.aldavia.boba.home.moment.NewsMomentFragment;

import java.util.List;

public final class MomentExposureTracker extends LastVisibleItemDetector {
    public final BaseFragment fragment;
    public final int kind;
    /**
     * Time of the last accepted callback. It is seeded at construction, so callbacks within the
     * first 300 ms are dropped.
     */
    public long lastTime;

    public MomentExposureTracker(MyFollowMomentFragment myFollowMomentFragment) {
        super(3);
        this.kind = 0;
        this.lastTime = System.currentTimeMillis();
        this.fragment = myFollowMomentFragment;
    }

    @Override
    public final void onLastVisibleItem(int position, boolean forward) {
        switch (this.kind) {
            case 0:
                // The test is strictly greater: a callback exactly 300 ms after the last is
                // ignored, while one at 301 ms is accepted.
                if (System.currentTimeMillis() - this.lastTime > 300) {
                    // The time is stamped before the payload check, so a callback that ends up
                    // skipping preload still opens a new 300 ms window.
                    this.lastTime = System.currentTimeMillis();
                    // This cast holds only because kind 0 is set solely by the
                    // MyFollowMomentFragment constructor.
                    MomentListViewModel momentListViewModel = (MomentListViewModel) ((MyFollowMomentFragment) this.fragment).getViewModel();
                    List list = (List) momentListViewModel.getItems().getValue();
                    Object obj = null;
                    // A null or empty items list gives a null payload. That counts as no footer,
                    // so preloading runs.
                    PayloadResult payloadResult = list != null ? (PayloadResult) kotlin.collections.CollectionsKt.lastOrNull(list) : null;
                    Object payload = payloadResult != null ? payloadResult.getPayload() : null;
                    if (payload instanceof LoadMoreViewData) {
                        obj = payload;
                    }
                    LoadMoreViewData loadMoreViewData = (LoadMoreViewData) obj;
                    // Skip preloading while the last item is the load-more footer in that state.
                    if (loadMoreViewData == null || loadMoreViewData.getLoadingType() != 2 || loadMoreViewData.getLoadStatus() != 3) {
                        MomentFeedUseCase.Companion.preloadNearby(momentListViewModel.getUseCase(), position, forward);
                        break;
                    }
                }
                break;
            // Handles kind 1 with the same steps against the detail view model.
            default:
                if (System.currentTimeMillis() - this.lastTime > 300) {
                    this.lastTime = System.currentTimeMillis();
                    MomentDetailViewModel momentDetailViewModel = (MomentDetailViewModel) ((NewsMomentFragment) this.fragment).getViewModel();
                    List list2 = (List) momentDetailViewModel.getItems().getValue();
                    Object obj2 = null;
                    PayloadResult payloadResult2 = list2 != null ? (PayloadResult) kotlin.collections.CollectionsKt.lastOrNull(list2) : null;
                    Object payload2 = payloadResult2 != null ? payloadResult2.getPayload() : null;
                    if (payload2 instanceof LoadMoreViewData) {
                        obj2 = payload2;
                    }
                    LoadMoreViewData loadMoreViewData2 = (LoadMoreViewData) obj2;
                    if (loadMoreViewData2 == null || loadMoreViewData2.getLoadingType() != 2 || loadMoreViewData2.getLoadStatus() != 3) {
                        MomentFeedUseCase.Companion.preloadNearby(momentDetailViewModel.getUseCase(), position, forward);
                        break;
                    }
                }
                break;
        }
    }

    public MomentExposureTracker(NewsMomentFragment newsMomentFragment) {
        super(3);
        this.kind = 1;
        this.lastTime = System.currentTimeMillis();
        this.fragment = newsMomentFragment;
    }
}
