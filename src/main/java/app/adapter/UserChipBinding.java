/*
 * Holds a name label and an avatar image as passed; neither is looked up here or checked for null.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class UserChipBinding {
    public UserChipBinding(
            TextView nameText,
            ImageView avatarImage
    ) {
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }
    public final ImageView avatarImage;
    public final TextView nameText;
}
