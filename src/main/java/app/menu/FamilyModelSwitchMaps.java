/*
 * Builds two lookup tables that map the ordinals of the family sign-apply status enum and the
 * family role enum to case numbers starting at 1, for switch statements over those enums. Each
 * table is sized to the enum's constant count at run time, so any constant that is not listed
 * stays at 0.
 */
package app.menu;

import com.garlerix.model.FamilyModel;

public abstract class FamilyModelSwitchMaps {
    public static final int[] $SwitchMap$com$garlerix$model$FamilyModel$FamilySignInfo$FamilyApplySignStatus;
    public static final int[] $SwitchMap$com$garlerix$model$FamilyModel$Role;

    static {
        int[] statusMap = new int[FamilyModel.FamilySignInfo.FamilyApplySignStatus.values().length];
        // Each entry sits in its own try block. A constant missing at run time then raises
        // NoSuchFieldError, which leaves only that slot at 0 and does not fail class
        // initialization.
        try {
            statusMap[FamilyModel.FamilySignInfo.FamilyApplySignStatus.NotCertification.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[FamilyModel.FamilySignInfo.FamilyApplySignStatus.NotSign.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[FamilyModel.FamilySignInfo.FamilyApplySignStatus.Signed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[FamilyModel.FamilySignInfo.FamilyApplySignStatus.Nonage.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[FamilyModel.FamilySignInfo.FamilyApplySignStatus.IdentifyAlreadySigned.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garlerix$model$FamilyModel$FamilySignInfo$FamilyApplySignStatus = statusMap;
        // Owner maps to 1, DeputyOwner to 2 and Member to 3, with the same per-entry guard.
        int[] roleMap = new int[FamilyModel.Role.values().length];
        try {
            roleMap[FamilyModel.Role.Owner.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roleMap[FamilyModel.Role.DeputyOwner.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            roleMap[FamilyModel.Role.Member.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garlerix$model$FamilyModel$Role = roleMap;
    }
}
