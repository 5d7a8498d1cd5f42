/*
 * A view binding for the room screen. inflate builds the activity_room view tree, looks up each
 * child once and passes them to the constructor, which keeps them in final public fields. getRoot
 * returns the top view. The inflated tree has no parent, so the caller has to attach it itself.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.aldavia.boba.R;
import com.aldavia.boba.common.RoundImageView;
import com.aldavia.boba.room.pk.ChannelScordboardView;
import com.aldavia.boba.room.pk.SoloScordboardView;
import com.aldavia.boba.room.pk.TeamScordboardView;
import com.aldavia.boba.room.pk.ThumbnailScordboardView;
import com.aldavia.boba.view.GIftEffectView;

/**
 * Holds the views of the voice room (layout activity_room) that RoomActivity reads: the room's
 * background picture and its animated cover (bgEffect), the gift and the two entrance effect views
 * (bubble, mount), the privilege card, the PK scoreboards, and the seat layout, which is padded
 * below the status bar.
 */
public final class ActivityRoomBinding {
    public final ConstraintLayout root;
    /**
     * Four fields share the GIftEffectView type: this one, both entrance views and giftEffectView.
     * A swapped constructor argument among them would compile without error.
     */
    public final GIftEffectView activeCoverView;
    public final ChannelScordboardView channelScordboard;
    public final GIftEffectView entranceBubbleView;
    public final GIftEffectView entranceMountView;
    public final RoundImageView privilegeCardView;
    public final ImageView roomBackground;
    public final FrameLayout statusBarView;
    public final SoloScordboardView soloScordboard;
    public final TeamScordboardView teamScordboard;
    public final ThumbnailScordboardView thumbnailScordboard;
    public final GIftEffectView giftEffectView;

    /**
     * Each view is stored as given in the field of the same name, and nothing is checked here.
     */
    public ActivityRoomBinding(ConstraintLayout root, GIftEffectView activeCoverView, ChannelScordboardView channelScordboard,
            GIftEffectView entranceBubbleView, GIftEffectView entranceMountView, RoundImageView privilegeCardView,
            ImageView roomBackground, FrameLayout statusBarView, SoloScordboardView soloScordboard,
            TeamScordboardView teamScordboard, ThumbnailScordboardView thumbnailScordboard, GIftEffectView giftEffectView) {
        this.root = root;
        this.activeCoverView = activeCoverView;
        this.channelScordboard = channelScordboard;
        this.entranceBubbleView = entranceBubbleView;
        this.entranceMountView = entranceMountView;
        this.privilegeCardView = privilegeCardView;
        this.roomBackground = roomBackground;
        this.statusBarView = statusBarView;
        this.soloScordboard = soloScordboard;
        this.teamScordboard = teamScordboard;
        this.thumbnailScordboard = thumbnailScordboard;
        this.giftEffectView = giftEffectView;
    }

    /**
     * Returns the ConstraintLayout that inflate cast the layout's root to.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with a null parent and attachToRoot false, so the root's layout
     * parameters from the XML are not applied.
     */
    public static ActivityRoomBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_room, null, false);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        // Several ids differ from their field names: bgEffect fills activeCoverView,
        // entranceEffectView1 and entranceEffectView2 fill the entrance views, room_bg_view fills
        // roomBackground and seat_layout fills statusBarView. A missing id gives null, which is
        // stored unchecked.
        return new ActivityRoomBinding((ConstraintLayout) view, view.findViewById(R.id.bgEffect),
                view.findViewById(R.id.channelScordboardView), view.findViewById(R.id.entranceEffectView1),
                view.findViewById(R.id.entranceEffectView2), view.findViewById(R.id.privilege_card),
                view.findViewById(R.id.room_bg_view), view.findViewById(R.id.seat_layout),
                view.findViewById(R.id.soloScordboardView), view.findViewById(R.id.teamScordboardView),
                view.findViewById(R.id.thumbnailScordboardView), view.findViewById(R.id.viewGiftEffect));
    }
}
