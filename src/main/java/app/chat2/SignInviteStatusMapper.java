/*
 * Turns each UserModel.TargetUser.SignInviteStatus ordinal into a case number, from NotShow 1
 * through IdentifyAlreadySigned 5, so a switch on the status can index this array instead of
 * comparing constants.
 */
package app.chat2;

import com.garlerix.model.UserModel;

public abstract class SignInviteStatusMapper {
    public static final int[] $SwitchMap$com$garlerix$model$UserModel$TargetUser$SignInviteStatus;

    static {
        // One slot per constant; any status not set below reads as 0, and a NoSuchFieldError from
        // an absent constant is swallowed so the remaining slots still fill.
        int[] map = new int[UserModel.TargetUser.SignInviteStatus.values().length];
        try {
            map[UserModel.TargetUser.SignInviteStatus.NotShow.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserModel.TargetUser.SignInviteStatus.Show.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserModel.TargetUser.SignInviteStatus.NotCertification.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserModel.TargetUser.SignInviteStatus.LowVersion.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserModel.TargetUser.SignInviteStatus.IdentifyAlreadySigned.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garlerix$model$UserModel$TargetUser$SignInviteStatus = map;
    }
}
