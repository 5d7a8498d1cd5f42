/*
 * Maps the two play-with order MessageType constants, client and server, by ordinal to case
 * numbers 1 and 2. Every other ordinal stays 0, as does a listed constant that is missing at run
 * time.
 */
package app.chat;

import com.garlerix.model.MessageModel;

/**
 * 订单相关 {@link MessageModel.MessageType} 的 switch 映射表
 */
public abstract class OrderMessageTypeMapping {
    public static final int[] $SwitchMap$com$garlerix$model$MessageModel$MessageType;

    static {
        int[] map = new int[MessageModel.MessageType.values().length];
        try {
            map[MessageModel.MessageType.PlayWithOrderClientType.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MessageModel.MessageType.PlayWithOrderServerType.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garlerix$model$MessageModel$MessageType = map;
    }

}
