package com.aldavia.boba.room.privateChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds the views of the in-room private chat (layout fragment_room_private_chat) that the
 * fragment keeps: the keyboard placeholder and the target info button.
 */
public final class FragmentRoomPrivateChatBinding {
    public FragmentRoomPrivateChatBinding(LinearLayout root, View keyView, ImageView privatechatTargetInfo) {
        this.root = root;
        this.keyView = keyView;
        this.privatechatTargetInfo = privatechatTargetInfo;
    }
    public final LinearLayout root;
    public final View keyView;
    public final ImageView privatechatTargetInfo;
}
