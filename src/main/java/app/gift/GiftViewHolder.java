/*
 * Holds the views of one gift row in a `RecyclerView`. It looks each required child up by ID and
 * stops at the first absent one, throwing a `NullPointerException` that names it. If all are
 * found, they are wrapped in a `SlotHolder`.
 */
package app.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SlotHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;
import com.aldavia.boba.framework.res.widget.CircleImageView;

import views.ViewFinder;

public final class GiftViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned only when every lookup succeeds; otherwise the constructor throws, so a built
     * holder always has a binding.
     */
    public final SlotHolder binding;

    public GiftViewHolder(View view) {
        super(view);
        // `id` is reassigned before each lookup, so on failure it still holds the ID of the first
        // view not found.
        int id = R.id.gift_icon;
        ImageView giftIcon = (ImageView) ViewFinder.findChildViewById(id, view);

        if (giftIcon != null) {
            id = R.id.gift_name;
            TextView giftName = (TextView) ViewFinder.findChildViewById(id, view);

            if (giftName != null) {
                id = R.id.send_count;
                TextView sendCount = (TextView) ViewFinder.findChildViewById(id, view);

                if (sendCount != null) {
                    id = R.id.send_time;
                    TextView sendTime = (TextView) ViewFinder.findChildViewById(id, view);

                    if (sendTime != null) {
                        id = R.id.target_name;
                        TextView targetName = (TextView) ViewFinder.findChildViewById(id, view);

                        if (targetName != null) {
                            id = R.id.to_target_text;
                            TextView toTargetText = (TextView) ViewFinder.findChildViewById(id, view);

                            if (toTargetText != null) {
                                id = R.id.user_icon;
                                CircleImageView userIcon = (CircleImageView) ViewFinder.findChildViewById(id, view);

                                if (userIcon != null) {
                                    id = R.id.user_name;
                                    TextView userName = (TextView) ViewFinder.findChildViewById(id, view);

                                    if (userName != null) {
                                        // The root view must be a `ConstraintLayout`, or this cast
                                        // throws `ClassCastException`.
                                        ConstraintLayout layout = (ConstraintLayout)view;
                                        this.binding = new SlotHolder(giftIcon, giftName, sendCount, sendTime, targetName,
                                                userIcon, userName);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if `send_count` is absent, `id` is `R.id.send_count` and the message ends
        // with that resource's full name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
