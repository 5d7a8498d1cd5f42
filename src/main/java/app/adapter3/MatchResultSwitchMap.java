/*
 * Maps each MatchResultState ordinal to a case number: FAILURE to 1, SUCEESS to 2 and
 * DISALLOWED_CREATE_WITH_FAILURE to 3. Any other constant keeps the array default of 0. Each store
 * sits in its own try block, so a constant that is missing at run time leaves only its own slot at
 * 0.
 */
package app.adapter3;

import com.garlerix.model.MainModel;

public abstract class MatchResultSwitchMap {
    public static final int[] $SwitchMap$com$garlerix$model$MainModel$MatchChannelResult$MatchResultState;

    static {
        int[] iArr = new int[MainModel.MatchChannelResult.MatchResultState.values().length];
        try {
            iArr[MainModel.MatchChannelResult.MatchResultState.FAILURE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[MainModel.MatchChannelResult.MatchResultState.SUCEESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            iArr[MainModel.MatchChannelResult.MatchResultState.DISALLOWED_CREATE_WITH_FAILURE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        $SwitchMap$com$garlerix$model$MainModel$MatchChannelResult$MatchResultState = iArr;
    }
}
