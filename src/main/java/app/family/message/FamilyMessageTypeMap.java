/*
 * Builds a lookup table from MessageModel.MessageType ordinals to the case numbers 1 to 11 used
 * when switching over family message types. The array is sized from values().length, so every
 * ordinal is a valid index, and any constant not listed keeps the value 0, which a switch on this
 * table treats as its default.
 */
package app.family.message;

import com.garlerix.model.MessageModel;

public abstract class FamilyMessageTypeMap {
    /**
     * Indexed by MessageType.ordinal(); for example FamilyBroadcast gives 1 and
     * FamilyBroadCasterApplySign gives 11.
     */
    public static final int[] $SwitchMap$com$garlerix$model$MessageModel$MessageType;

    static {
        int[] iArr = new int[MessageModel.MessageType.values().length];
        try {
            iArr[MessageModel.MessageType.FamilyBroadcast.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.MemberAccepted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.MemberQuit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.MemberRemoved.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.FamilyDisbanded.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.FamilyAdminRescindContract.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.MemberApplication.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.FamilyAdminInviteSign.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.FamilyAdminInviteRenewal.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.FamilyBroadCasterApplyRenewal.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.FamilyBroadCasterApplySign.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Published only once it is filled, and read only by index afterwards.
        $SwitchMap$com$garlerix$model$MessageModel$MessageType = iArr;
    }
}
