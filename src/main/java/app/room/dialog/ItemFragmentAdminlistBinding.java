package app.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavia.boba.R;
import com.aldavia.boba.framework.res.widget.CircleImageView;

/**
 * Holds the views of a room admin row (layout item_fragment_adminlist): its root, whose
 * resources the no-authority toast reads, and the avatar, nickname, gender, account id and role
 * button the admin list adapters bind.
 */
public final class ItemFragmentAdminlistBinding {
    public ItemFragmentAdminlistBinding(View root) {
        this(root, root.findViewById(R.id.admin_icon), root.findViewById(R.id.admin_name),
                root.findViewById(R.id.admin_sex), root.findViewById(R.id.admin_id), root.findViewById(R.id.admin_cancel));
    }

    public ItemFragmentAdminlistBinding(View root, CircleImageView avatar, TextView nickname, ImageView genderIcon,
            TextView accountId, ImageView clickArea) {
        this.root = root;
        this.avatar = avatar;
        this.nickname = nickname;
        this.genderIcon = genderIcon;
        this.accountId = accountId;
        this.clickArea = clickArea;
    }

    /** Binds a row inflated from item_fragment_adminlist. */
    public static ItemFragmentAdminlistBinding bind(View view) {
        return new ItemFragmentAdminlistBinding(view);
    }

    public final View root;
    public final CircleImageView avatar;
    public final TextView nickname;
    public final ImageView genderIcon;
    public final TextView accountId;
    public final ImageView clickArea;
}
