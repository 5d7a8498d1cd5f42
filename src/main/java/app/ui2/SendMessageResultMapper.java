/*
 * Maps each UserModel.SendMessageResult ordinal to a switch case number: Success 1, CachedByServer
 * 2, Unreachable 3, InvalidUserId 4, Failure 5. A constant missing at runtime throws
 * NoSuchFieldError, which is caught, so its slot stays 0.
 */
package app.ui2;

import com.garlerix.model.UserModel;

public abstract class SendMessageResultMapper {
    public static final int[] $SwitchMap$com$garlerix$model$UserModel$SendMessageResult;

    static {
        // The table is sized from values(), so every runtime ordinal is a valid index.
        int[] map = new int[UserModel.SendMessageResult.values().length];
        try {
            map[UserModel.SendMessageResult.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[UserModel.SendMessageResult.CachedByServer.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[UserModel.SendMessageResult.Unreachable.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[UserModel.SendMessageResult.InvalidUserId.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[UserModel.SendMessageResult.Failure.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garlerix$model$UserModel$SendMessageResult = map;
    }
}
