/*
 * Maps the five UserModel.SendMessageResult constants by ordinal to case numbers 1 to 5, from
 * Success first to Failure last, for switches over a send result. Unlisted constants, and a listed
 * constant missing at run time, keep 0.
 */
package app.chat;

import com.garlerix.model.UserModel;

/**
 * {@link UserModel.SendMessageResult} 的 switch 映射表
 */
public abstract class SendMessageResultMapping {
    public static final int[] $SwitchMap$com$garlerix$model$UserModel$SendMessageResult;

    static {
        // One slot per constant, so every result's ordinal is in range.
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
