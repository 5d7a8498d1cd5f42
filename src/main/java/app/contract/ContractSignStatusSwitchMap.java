/*
 * Builds a table indexed by ContractSignStatus ordinal. It maps AUDIT, EXTENSION_RECALL,
 * EXTENSION, UNKNOWN, AGREE, REFUSE and SIGN_RECALLED to 1 through 7 in that order, and any other
 * status to 0.
 */
package app.contract;

import com.garlerix.model.FamilyModel;

public abstract class ContractSignStatusSwitchMap {
    public static final int[] $SwitchMap$com$garlerix$model$FamilyModel$ContractSignStatus;

    static {
        // The array is sized from values(), so every ordinal has a slot. For example,
        // table[AGREE.ordinal()] reads 5 whatever AGREE's ordinal is.
        int[] iArr = new int[FamilyModel.ContractSignStatus.values().length];
        // Each assignment has its own try, so one constant that is absent at runtime leaves its
        // slot at 0 without skipping the ones after it.
        try {
            iArr[FamilyModel.ContractSignStatus.AUDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FamilyModel.ContractSignStatus.EXTENSION_RECALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FamilyModel.ContractSignStatus.EXTENSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FamilyModel.ContractSignStatus.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FamilyModel.ContractSignStatus.AGREE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FamilyModel.ContractSignStatus.REFUSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FamilyModel.ContractSignStatus.SIGN_RECALLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garlerix$model$FamilyModel$ContractSignStatus = iArr;
    }
}
