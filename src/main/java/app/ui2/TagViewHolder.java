/*
 * Caches a tag row's icon, title, content text and selection icon once, when the holder is
 * created.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public final TextView content;
    public final ImageView icon;
    public final ImageView selectIcon;

    public final TextView title;

    public TagViewHolder(View view) {
        super(view);
        // Shares the generic R.id.icon id with AvatarViewHolder; the other three ids are
        // tag-specific.
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.title = (TextView) view.findViewById(R.id.tag_title);
        this.content = (TextView) view.findViewById(R.id.tag_content);
        this.selectIcon = (ImageView) view.findViewById(R.id.select_icon);
    }
}
