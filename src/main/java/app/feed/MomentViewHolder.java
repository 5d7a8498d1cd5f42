/*
 * Looks up each child view of a moment row once, in the constructor, and keeps them in final
 * fields for binding code to read. Each lookup casts to a fixed view type. If the view with that
 * id has another type, the constructor throws ClassCastException, and an id missing from the
 * layout leaves its field null.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.aldavia.boba.R;
import com.aldavia.boba.common.ExpandTextView;
import com.aldavia.boba.common.LabTextView;
import com.aldavia.boba.common.MultimediaGridView;
import com.aldavia.boba.framework.res.widget.CircleImageView;

public final class MomentViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final CircleImageView userIcon;
    public final TextView userNickName;
    public final ImageView userMedal;
    public final ImageView userLevel;
    public final TextView publishTime;
    public final ExpandTextView momentContent;
    public final TextView expandMore;
    public final MultimediaGridView momentPicture;
    public final LabTextView momentTopic;
    public final TextView momentLocalPosition;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final TextView commentCount;
    public final View operationButton;

    public MomentViewHolder(View view) {
        super(view);
        // This is the same view that the superclass stores as itemView.
        this.rootView = view;
        this.userIcon = (CircleImageView) view.findViewById(R.id.user_icon);
        this.userNickName = (TextView) view.findViewById(R.id.user_nick_name);
        this.userMedal = (ImageView) view.findViewById(R.id.user_medal);
        this.userLevel = (ImageView) view.findViewById(R.id.user_level);
        this.publishTime = (TextView) view.findViewById(R.id.publish_time);
        this.momentContent = (ExpandTextView) view.findViewById(R.id.moment_content);
        this.expandMore = (TextView) view.findViewById(R.id.expand_more);
        // AspectRatioListener sets the single-item aspect ratio on this grid once a bitmap loads.
        this.momentPicture = (MultimediaGridView) view.findViewById(R.id.moment_picture);
        this.momentTopic = (LabTextView) view.findViewById(R.id.moment_topic);
        this.momentLocalPosition = (TextView) view.findViewById(R.id.moment_local_position);
        this.likeIcon = (ImageView) view.findViewById(R.id.like_icon);
        this.likeCount = (TextView) view.findViewById(R.id.like_count);
        this.commentCount = (TextView) view.findViewById(R.id.comment_count);
        // Kept as a plain View, so the layout may use any view type for this id.
        this.operationButton = view.findViewById(R.id.operation_bt);
    }
}
