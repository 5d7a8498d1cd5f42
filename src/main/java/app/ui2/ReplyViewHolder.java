/*
 * Caches the child views of a reply row once, at construction: avatar icon, name, floor, time,
 * content, and the like container with its icon and count.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class ReplyViewHolder extends RecyclerView.ViewHolder {
    public final TextView content;
    public final TextView floor;
    public final ImageView icon;
    public final TextView likeCount;
    public final LinearLayout likeContainer;
    public final ImageView likeIcon;
    public final TextView name;
    public final TextView time;

    /**
     * Typed lookups are cast, so the layout must supply these widget classes for the reply ids or
     * construction throws ClassCastException. An id missing from the view leaves its field null.
     */
    public ReplyViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.reply_icon);
        this.floor = (TextView) view.findViewById(R.id.reply_floor);
        this.time = (TextView) view.findViewById(R.id.reply_time);
        this.content = (TextView) view.findViewById(R.id.reply_content);
        this.name = (TextView) view.findViewById(R.id.reply_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.reply_rank);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.reply_level);
        this.likeContainer = (LinearLayout) view.findViewById(R.id.reply_like_ll);
        this.likeIcon = (ImageView) view.findViewById(R.id.reply_like_icon);
        this.likeCount = (TextView) view.findViewById(R.id.reply_like_count);
    }
}
