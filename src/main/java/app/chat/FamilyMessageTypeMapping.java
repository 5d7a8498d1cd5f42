/*
 * Builds a lookup table from the ordinal of each family-related MessageModel.MessageType constant
 * to a fixed case number from 1 to 11, so a switch can branch on the table entry. Constants not
 * listed keep 0, and so does any listed constant that is absent at run time.
 */
package app.chat;

import com.garlerix.model.MessageModel;

/**
 * 家族相关 {@link MessageModel.MessageType} 的 switch 映射表
 */
public abstract class FamilyMessageTypeMapping {
    /**
     * Indexed by ordinal(), where 0 means no case. For example, if MemberQuit had ordinal 5, entry
     * 5 would hold 3.
     */
    public static final int[] $SwitchMap$com$garlerix$model$MessageModel$MessageType;

    static {
        // The table is sized to values().length, so every ordinal is in range.
        int[] map = new int[MessageModel.MessageType.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant skips
        // only that entry and does not stop class initialization.
        try {
            map[MessageModel.MessageType.FamilyBroadcast.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.MemberAccepted.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.MemberQuit.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.MemberRemoved.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.FamilyDisbanded.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.FamilyAdminRescindContract.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.MemberApplication.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.FamilyAdminInviteSign.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.FamilyAdminInviteRenewal.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.FamilyBroadCasterApplyRenewal.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.FamilyBroadCasterApplySign.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garlerix$model$MessageModel$MessageType = map;
    }
}
