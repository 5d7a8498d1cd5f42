package app.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a family party row (layout room_family_item): the party's icon, channel
 * name, label (image and text) and online count.
 */
public final class RoomFamilyItemBinding {
    public RoomFamilyItemBinding(View root, ImageView avatar, TextView channelName, ImageView labelImage,
            TextView labelText, TextView onlineCount) {
        this.root = root;
        this.avatar = avatar;
        this.channelName = channelName;
        this.labelImage = labelImage;
        this.labelText = labelText;
        this.onlineCount = onlineCount;
    }
    public final View root;
    public final ImageView avatar;
    public final TextView channelName;
    public final ImageView labelImage;
    public final TextView labelText;
    public final TextView onlineCount;
}
