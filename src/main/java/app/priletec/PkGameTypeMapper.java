/*
 * Builds a table from PKModel.PkGameType ordinal to switch case number: OneVsOne 1, TeamVsTeam 2,
 * ChannelVsChannel 3. A constant absent at runtime raises NoSuchFieldError, which is caught, so
 * its slot stays 0.
 */
package app.priletec;

import com.garlerix.model.PKModel;

public abstract class PkGameTypeMapper {
    public static final int[] $SwitchMap$com$garlerix$model$PKModel$PkGameType;

    static {
        int[] map = new int[PKModel.PkGameType.values().length];
        try {
            map[PKModel.PkGameType.OneVsOne.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PKModel.PkGameType.TeamVsTeam.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PKModel.PkGameType.ChannelVsChannel.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garlerix$model$PKModel$PkGameType = map;
    }
}
