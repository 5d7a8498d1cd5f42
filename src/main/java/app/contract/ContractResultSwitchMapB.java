/*
 * Builds a table indexed by ResultCode ordinal in which ERROR_FAMILY_CONTRACT_NO_EXIST maps to 1
 * and every other code stays 0.
 */
package app.contract;

import com.garlerix.model.ResultCode;

public abstract class ContractResultSwitchMapB {
    public static final int[] $SwitchMap$com$garlerix$model$ResultCode;

    static {
        int[] iArr = new int[ResultCode.values().length];
        // If the constant is absent at runtime, the error is swallowed and its slot remains 0.
        try {
            iArr[ResultCode.ERROR_FAMILY_CONTRACT_NO_EXIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garlerix$model$ResultCode = iArr;
    }
}
