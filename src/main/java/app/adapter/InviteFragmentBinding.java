/*
 * Gathers twelve views of one inflated layout into public final fields, set once by the
 * constructor and never reassigned, so every reader sees the same view objects for the binding's
 * whole life.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldavia.boba.common.LabTextView;
import com.aldavia.boba.framework.res.widget.CircleImageView;

/**
 * The views of the invitation summary (fragment_invite) as InviteFragment looks them up.
 */
public final class InviteFragmentBinding {
    /**
     * Arguments bind by position only, and six of them are plain TextView, so swapping two of
     * those still compiles and wires the wrong view to a field.
     */
    public InviteFragmentBinding(ConstraintLayout root, LabTextView inviteCode, LabTextView inviteCodeCopy,
            TextView inviteDetailEntrance, TextView rechargeDetailEntrance, ImageView titleBarBack,
            ImageView titleBarRefresh, TextView totalInviteCount, TextView totalRechargeCount, CircleImageView userIcon,
            TextView userId, TextView userNickName) {
        // Each argument is stored as given, with no null check; a null view becomes a null field
        // that fails only when a caller uses it.
        this.root = root;
        this.inviteCode = inviteCode;
        this.inviteCodeCopy = inviteCodeCopy;
        this.inviteDetailEntrance = inviteDetailEntrance;
        this.rechargeDetailEntrance = rechargeDetailEntrance;
        this.titleBarBack = titleBarBack;
        this.titleBarRefresh = titleBarRefresh;
        this.totalInviteCount = totalInviteCount;
        this.totalRechargeCount = totalRechargeCount;
        this.userIcon = userIcon;
        this.userId = userId;
        this.userNickName = userNickName;
    }
    public final ConstraintLayout root;
    public final LabTextView inviteCode;
    public final LabTextView inviteCodeCopy;
    public final TextView inviteDetailEntrance;
    public final TextView rechargeDetailEntrance;
    public final ImageView titleBarBack;
    public final ImageView titleBarRefresh;
    public final TextView totalInviteCount;
    public final TextView totalRechargeCount;
    public final CircleImageView userIcon;
    public final TextView userId;
    public final TextView userNickName;
}
