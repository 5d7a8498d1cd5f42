/*
 * Holds the twelve views of one room row, which are found elsewhere and passed in through the
 * constructor. It inflates and looks up nothing itself, so the code that builds it decides which
 * views are present.
 */
package app.home2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.aldavia.boba.view.AvatarListView;
import com.aldavia.svgaplayer.SVGAImageView;

/**
 * Holds the views of a room row in the home lists (layout item_home_room): cover, frame effect or
 * border, title, online count, lock, tag and the avatars of the people in the room.
 */
public final class HomeRoomBinding {
    /**
     * After root, the parameters are in alphabetical order of their names, and callers must match
     * these positions exactly; parameters of the same type, such as aniTag and animCover, can be
     * swapped without a compile error.
     */
    public HomeRoomBinding(ShapeConstraintLayout root, SVGAImageView aniTag, SVGAImageView animCover,
            AvatarListView avatarView, TextView channelTag, TextView displayCountTv, ShapeFrameLayout flLock,
            ShapeableImageView headImage, ImageView ivDefaultAvatar, ImageView ivRoomBorder, LinearLayoutCompat llTag,
            TextView titleTv) {
        this.root = root;
        this.aniTag = aniTag;
        this.animCover = animCover;
        this.avatarView = avatarView;
        this.channelTag = channelTag;
        this.displayCountTv = displayCountTv;
        this.flLock = flLock;
        this.headImage = headImage;
        this.ivDefaultAvatar = ivDefaultAvatar;
        this.ivRoomBorder = ivRoomBorder;
        this.llTag = llTag;
        this.titleTv = titleTv;
    }
    /**
     * The fields are public and final, so the set of views stays fixed for the life of the row and
     * is read directly from the fields.
     */
    public final ShapeConstraintLayout root;
    public final SVGAImageView aniTag;
    public final SVGAImageView animCover;
    public final AvatarListView avatarView;
    public final TextView channelTag;
    public final TextView displayCountTv;
    public final ShapeFrameLayout flLock;
    public final ShapeableImageView headImage;
    public final ImageView ivDefaultAvatar;
    public final ImageView ivRoomBorder;
    public final LinearLayoutCompat llTag;
    public final TextView titleTv;
}
