/*
 * Builds a lookup from LinkType ordinal to a switch case number: 1 for WebUrl, 2 for ChannelId, 0
 * for every other constant.
 */
package app.ui;

import com.garlerix.model.ChannelModel;

public abstract class ChannelLinkTypeMap {
    public static final int[] $SwitchMap$com$garlerix$model$ChannelModel$LinkType;

    static {
        int[] map = new int[ChannelModel.LinkType.values().length];
        // Each guard keeps a missing constant from failing class setup.
        try {
            map[ChannelModel.LinkType.WebUrl.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChannelModel.LinkType.ChannelId.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garlerix$model$ChannelModel$LinkType = map;
    }
}
