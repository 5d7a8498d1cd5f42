/*
 * Hands the bottom bar's sixteen views to their users as public final fields filled once by the
 * constructor. One getter also returns the gift button under a second name. Nothing is looked up,
 * checked or reassigned after construction, so every reference stays fixed for the binding's life.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.aldavia.boba.common.RedPointView;

/**
 * The views of the room's bottom bar (layout fragment_room_bottom_bar), as BottomBarFragment looks
 * them up. pelmeRel is the gift button (room_gift).
 */
public final class RoomBottomBarBinding {
    /**
     * Parameters are positional: seven are ImageViews, and two each are FrameLayouts,
     * ConstraintLayouts and plain Views. A swap among parameters of the same type therefore
     * compiles yet binds the wrong view. Null is stored without complaint.
     */
    public RoomBottomBarBinding(ConstraintLayout root, View backView, LinearLayout bottomBarLayout, ImageView chatInput,
            FrameLayout chatMessageContainer, View chatMessageContainerBack, ConstraintLayout chatMessageContainerLayout,
            ImageView foldIcon, FragmentContainerView inputFragment, RedPointView messageUnreadCount,
            ImageView roomChatListEntrance, ImageView roomEmotion, ImageView pelmeRel, FrameLayout roomInputMessage,
            ImageView roomMoreset, ImageView switchOfMicrophone) {
        this.root = root;
        this.backView = backView;
        this.bottomBarLayout = bottomBarLayout;
        this.chatInput = chatInput;
        this.chatMessageContainer = chatMessageContainer;
        this.chatMessageContainerBack = chatMessageContainerBack;
        this.chatMessageContainerLayout = chatMessageContainerLayout;
        this.foldIcon = foldIcon;
        this.inputFragment = inputFragment;
        this.messageUnreadCount = messageUnreadCount;
        this.roomChatListEntrance = roomChatListEntrance;
        this.roomEmotion = roomEmotion;
        this.pelmeRel = pelmeRel;
        this.roomInputMessage = roomInputMessage;
        this.roomMoreset = roomMoreset;
        this.switchOfMicrophone = switchOfMicrophone;
    }

    public final ConstraintLayout root;
    public final View backView;
    public final LinearLayout bottomBarLayout;
    public final ImageView chatInput;
    public final FrameLayout chatMessageContainer;
    public final View chatMessageContainerBack;
    public final ConstraintLayout chatMessageContainerLayout;
    public final ImageView foldIcon;
    /**
     * A FragmentContainerView hosts fragments added into it by its id, so what appears here comes
     * from a fragment transaction, not from setting content on this field.
     */
    public final FragmentContainerView inputFragment;
    public final RedPointView messageUnreadCount;
    public final ImageView roomChatListEntrance;
    public final ImageView roomEmotion;
    public final ImageView pelmeRel;
    public final FrameLayout roomInputMessage;
    public final ImageView roomMoreset;
    public final ImageView switchOfMicrophone;

    /** The gift button (the same view as pelmeRel). */
    public ImageView getGiftButton() {
        // Reads the field directly, so the getter and pelmeRel can never disagree; renaming or
        // removing pelmeRel means changing this getter too.
        return pelmeRel;
    }
}
