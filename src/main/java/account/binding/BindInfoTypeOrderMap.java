package account.binding;

import com.garlerix.model.BindInfoType;

public abstract class BindInfoTypeOrderMap {
    public static final int[] $SwitchMap$com$garlerix$model$BindInfoType;

    // Constants missing at runtime are skipped
    static {
        // Sizing by values().length keeps every ordinal a valid index, even for constants left at
        // 0.
        int[] mapping = new int[BindInfoType.values().length];
        try {
            mapping[BindInfoType.Mobile.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BindInfoType.Google.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BindInfoType.Facebook.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BindInfoType.Line.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garlerix$model$BindInfoType = mapping;
    }
}
