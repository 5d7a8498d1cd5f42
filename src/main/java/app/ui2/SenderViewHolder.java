/*
 * Caches the child views of a moment sender row so binding code reads fields instead of searching
 * the tree. The header covers icon, name, rank, level, follow and send time. The body covers
 * content text, the nested contentList, content image, topic, and position with its icon. The
 * footer covers like and reply icons with their counts. All lookups happen once, in the
 * constructor.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class SenderViewHolder extends RecyclerView.ViewHolder {
    public final TextView content;
    public final RecyclerView contentList;
    public final ImageView contentImage;
    public final TextView follow;
    public final ImageView icon;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final TextView position;
    public final ImageView positionIcon;
    public final TextView replyCount;
    public final ImageView replyIcon;
    public final TextView topic;
    public final View rank;
    public final View level;
    public final TextView sendTime;
    public final TextView name;

    /**
     * Each typed lookup is cast, so the layout must use those widget classes for these ids or
     * construction throws ClassCastException. An id absent from the view leaves its field null.
     */
    public SenderViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.sender_icon);
        this.name = (TextView) view.findViewById(R.id.sender_name);
        // rank and level stay plain View, so the layout may use any widget for them.
        this.rank = view.findViewById(R.id.sender_rank);
        this.level = view.findViewById(R.id.sender_level);
        this.follow = (TextView) view.findViewById(R.id.sender_follow);
        this.sendTime = (TextView) view.findViewById(R.id.sender_send_time);
        this.content = (TextView) view.findViewById(R.id.sender_send_content);
        this.contentList = (RecyclerView) view.findViewById(R.id.sender_content_Rv);
        this.contentImage = (ImageView) view.findViewById(R.id.sender_content_img);
        this.topic = (TextView) view.findViewById(R.id.sender_topic);
        this.position = (TextView) view.findViewById(R.id.sender_position);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.sender_like_Ll);
        this.likeIcon = (ImageView) view.findViewById(R.id.sender_like_icon);
        this.positionIcon = (ImageView) view.findViewById(R.id.sender_position_img);
        this.likeCount = (TextView) view.findViewById(R.id.sender_like_count);
        this.replyIcon = (ImageView) view.findViewById(R.id.sender_reply_icon);
        this.replyCount = (TextView) view.findViewById(R.id.sender_reply_count);
    }
}
