package com.aldavia.boba.home.family;

import android.widget.TextView;

import com.aldavia.boba.common.LabTextView;
import com.aldavia.boba.framework.res.widget.CircleImageView;

/**
 * Holds the views of a family message to act on (layout fragment_family_message_op): the sender's
 * icon and name, the message and its time, and the approve and reject buttons.
 */
public final class FragmentFamilyMessageOpBinding {
    public FragmentFamilyMessageOpBinding(LabTextView approved, TextView chatContent, CircleImageView chatIcon,
            TextView chatTime, TextView chatTitle, LabTextView reject) {
        this.approved = approved;
        this.chatContent = chatContent;
        this.chatIcon = chatIcon;
        this.chatTime = chatTime;
        this.chatTitle = chatTitle;
        this.reject = reject;
    }
    public final LabTextView approved;
    public final TextView chatContent;
    public final CircleImageView chatIcon;
    public final TextView chatTime;
    public final TextView chatTitle;
    public final LabTextView reject;
}
