/*
 * Maps the two play-with-order message types to the case numbers 1 and 2, leaving every other
 * MessageType ordinal at 0.
 */
package app.family.message;

import com.garlerix.model.MessageModel;

public abstract class PlayWithOrderTypeMap {
    public static final int[] $SwitchMap$com$garlerix$model$MessageModel$MessageType;

    static {
        // Sized by the enum's constant count so that any ordinal indexes safely; entries for
        // absent constants are skipped by the catches.
        int[] iArr = new int[MessageModel.MessageType.values().length];
        try {
            iArr[MessageModel.MessageType.PlayWithOrderClientType.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageModel.MessageType.PlayWithOrderServerType.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garlerix$model$MessageModel$MessageType = iArr;
    }
}
