package com.aldavia.boba.room.softKeyboard;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the room's input bar (layout fragment_room_input). The text field stands
 * under two names: roomInput (the fragment's) and inputView (its listeners'); emojiPanel is the
 * emoji picker's container.
 */
public final class FragmentRoomInputBinding {
    public FragmentRoomInputBinding(View keyView, FrameLayout root, EditText roomInput, ImageView emojiButton,
            FrameLayout emojiPanel, ImageView keyboardButton, TextView sendMessage) {
        this.keyView = keyView;
        this.root = root;
        this.roomInput = roomInput;
        this.inputView = roomInput;
        this.emojiButton = emojiButton;
        this.emojiPanel = emojiPanel;
        this.keyboardButton = keyboardButton;
        this.sendMessage = sendMessage;
    }
    public final View keyView;
    public final FrameLayout root;
    public final EditText roomInput;
    public final EditText inputView;
    public final ImageView emojiButton;
    public final FrameLayout emojiPanel;
    public final ImageView keyboardButton;
    public final TextView sendMessage;

    /** The text field (roomInput), as the keyboard layout listener names it. */
    public EditText getInputEditText() {
        return roomInput;
    }

    /** The emoji panel (emojiPanel), as the keyboard layout listener names it. */
    public FrameLayout getEmojiRv() {
        return emojiPanel;
    }
}
