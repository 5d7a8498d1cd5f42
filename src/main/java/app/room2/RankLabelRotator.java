/*
 * Steps once through the channel model's rank labels, one each 30 seconds, showing each label in
 * the current template's subtitle and tagging the rank container with its URL. The position is
 * kept on the RoomActivity through getCurrentIndex and setCurrentIndex. The rotator reposts itself
 * on the rank container until the last label has had its turn, then runs the activity's delayed
 * runnable.
 */
package app.room2;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.util.recycler.VisibilityUtilsKt;

import com.aldavia.boba.room.RoomActivity;
import com.aldavia.boba.room.template.RoomTemplateFragment;
import com.garlerix.model.Models;
import com.garlerix.model.RankLabelItem;

import java.util.List;

public final class RankLabelRotator implements Runnable {
    public final RoomActivity activity;

    public RankLabelRotator(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RoomActivity activity = this.activity;
        // Below CREATED nothing is shown and nothing is reposted, so the rotation simply stops.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            List<RankLabelItem> value = (List) Models.INSTANCE.getChannelModel().getRankLabelLiveData().getValue();
            RoomActionRunnable postedLayoutTask = activity.getDelayedRunnable();
            if (value != null && !value.isEmpty()) {
                // For example, with three labels the index goes -1 to 0, then 1, then 2, 30 s
                // apart; on the next tick 2 >= 2, so the delayed runnable runs instead.
                if (activity.getCurrentIndex() == -1) {
                    activity.setCurrentIndex(0);
                } else if (activity.getCurrentIndex() >= value.size() - 1) {
                    postedLayoutTask.run();
                    return;
                } else {
                    RoomActivity roomActivity = activity;
                    roomActivity.setCurrentIndex(roomActivity.getCurrentIndex() + 1);
                }
                RankLabelItem item = value.get(activity.getCurrentIndex());
                RoomTemplateFragment currentTemplate = activity.getCurrentTemplate();
                if (currentTemplate != null) {
                    VisibilityUtilsKt.show(currentTemplate.getRankContainer());
                }
                RoomTemplateFragment currentTemplate2 = activity.getCurrentTemplate();
                TextView subtitleView = currentTemplate2 != null ? currentTemplate2.getSubtitleView() : null;
                if (subtitleView != null) {
                    subtitleView.setText(item.getLabel());
                }
                RoomTemplateFragment currentTemplate3 = activity.getCurrentTemplate();
                View rankContainer = currentTemplate3 != null ? currentTemplate3.getRankContainer() : null;
                if (rankContainer != null) {
                    rankContainer.setTag(item.getUrl());
                }
                RoomTemplateFragment currentTemplate4 = activity.getCurrentTemplate();
                if (currentTemplate4 != null) {
                    // The repost only happens while a template exists; with none, the cycle ends
                    // without running the delayed runnable.
                    currentTemplate4.getRankContainer().postDelayed(this, 30000);
                    return;
                }
                return;
            }
            // A null or empty label list goes straight to the delayed runnable and leaves the
            // index unchanged.
            postedLayoutTask.run();
        }
    }
}
