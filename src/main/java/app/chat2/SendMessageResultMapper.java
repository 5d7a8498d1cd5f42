/*
 * Builds a table from each UserModel.SendMessageResult ordinal to a case number: Success 1,
 * CachedByServer 2, Unreachable 3, InvalidUserId 4, Failure 5.
 */
package app.chat2;

import com.garlerix.model.UserModel;

public abstract class SendMessageResultMapper {
    public static final int[] $SwitchMap$com$garlerix$model$UserModel$SendMessageResult;

    static {
        int[] map = new int[UserModel.SendMessageResult.values().length];
        // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
        // only for its own slot, which stays 0 while the others are still filled.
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
