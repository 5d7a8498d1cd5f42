package com.aldavia.boba.room;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavia.boba.framework.res.widget.CircleImageView;

/**
 * Holds the views of the PK invite dialog (layout dialog_room_pk_invite): the accept and refuse
 * buttons, the inviting channel's icon and its pulse, and the channel and time lines.
 */
public final class DialogRoomPkInviteBinding {
    public DialogRoomPkInviteBinding(Button acceptButton, CircleImageView channelIcon,
            ImageView channelIconAnimate, TextView channelInfo, Button refuseButton, TextView timeInfo) {
        this.acceptButton = acceptButton;
        this.channelIcon = channelIcon;
        this.channelIconAnimate = channelIconAnimate;
        this.channelInfo = channelInfo;
        this.refuseButton = refuseButton;
        this.timeInfo = timeInfo;
    }
    public final Button acceptButton;
    public final CircleImageView channelIcon;
    public final ImageView channelIconAnimate;
    public final TextView channelInfo;
    public final Button refuseButton;
    public final TextView timeInfo;
}
