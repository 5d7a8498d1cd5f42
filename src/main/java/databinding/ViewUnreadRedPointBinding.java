package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavia.boba.R;

/**
 * Holds the views of the unread badge (layout view_unread_red_point): the count text and the plain
 * dot shown when there is no count.
 */
public final class ViewUnreadRedPointBinding {
    public final TextView nameText;
    public final ImageView avatarImage;

    private ViewUnreadRedPointBinding(TextView nameText, ImageView avatarImage) {
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }

    public static ViewUnreadRedPointBinding bind(View root) {
        return new ViewUnreadRedPointBinding(root.findViewById(R.id.name_text), root.findViewById(R.id.avatar));
    }
}
