/*
 * Builds a table indexed by ResultCode ordinal that maps ERROR_FAMILY_CONTRACT_UPDATE to 1,
 * ERROR_FAMILY_CONTRACT_NO_EXIST to 2 and every other code to 0.
 */
package app.contract;

import com.garlerix.model.ResultCode;

public abstract class ContractResultSwitchMapC {
    public static final int[] $SwitchMap$com$garlerix$model$ResultCode;

    static {
        int[] iArr = new int[ResultCode.values().length];
        // Each assignment has its own try, so a missing constant leaves only its own slot at 0.
        try {
            iArr[ResultCode.ERROR_FAMILY_CONTRACT_UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ResultCode.ERROR_FAMILY_CONTRACT_NO_EXIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garlerix$model$ResultCode = iArr;
    }
}
