package account.binding;

import com.garlerix.model.BindInfoType;

import state.BindState;

public abstract class BindInfoTypeMap {
    public static final int[] $SwitchMap$com$garlerix$model$BindInfoType;

    // Constants missing at runtime are skipped
    static {
        // Sizing by values().length keeps every ordinal a valid index.
        int[] mapping = new int[BindInfoType.values().length];
        try {
            mapping[BindInfoType.Mobile.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BindInfoType.Facebook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BindInfoType.Google.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BindInfoType.Line.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garlerix$model$BindInfoType = mapping;
        // A table sized to BindState gets 1 in slot 0 and 2 in slot 1.
        int[] stateMapping = new int[BindState.values().length];
        try {
            stateMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
