/*
 * Maps each UserModel.SendMessageResult constant, by its ordinal, to a fixed case number from 1 to
 * 5, so code can switch on the result through a plain int array.
 */
package app.chat2;

import com.garlerix.model.UserModel;

public abstract class SendMessageResultMap {
    public static final int[] $SwitchMap$com$garlerix$model$UserModel$SendMessageResult;

    static {
        // Sized from values() so every ordinal is a valid index; a constant not listed below keeps
        // the slot value 0.
        int[] map = new int[UserModel.SendMessageResult.values().length];
        try {
            map[UserModel.SendMessageResult.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserModel.SendMessageResult.CachedByServer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserModel.SendMessageResult.Unreachable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserModel.SendMessageResult.InvalidUserId.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserModel.SendMessageResult.Failure.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garlerix$model$UserModel$SendMessageResult = map;
    }
}
