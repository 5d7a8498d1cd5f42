/*
 * Builds several lookup tables in one static block, each mapping an enum ordinal to a case number
 * from 1 upward; unlisted slots stay 0. Tables are kept for PkGameType, ChannelModel.Type,
 * EventType (stored as $SwitchMap$T6$z_2) and CinemaModel.OperateType. Each store has its own
 * NoSuchFieldError catch, so a constant that is missing at run time leaves only its slot at 0.
 */
package app.room2;

import app.core.EventType;

import com.aldavia.boba.room.RoomTemplateType;

import com.garlerix.model.ChannelModel;
import com.garlerix.model.CinemaModel;
import com.garlerix.model.PKModel;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$garlerix$model$PKModel$PkGameType;
    public static final int[] $SwitchMap$com$garlerix$model$ChannelModel$Type;
    public static final int[] $SwitchMap$T6$z_2;
    public static final int[] $SwitchMap$com$garlerix$model$CinemaModel$OperateType;

    static {
        // ChannelVsChannel maps to 1, OneVsOne to 2 and TeamVsTeam to 3, so
        // table[OneVsOne.ordinal()] reads 2.
        int[] iArr = new int[PKModel.PkGameType.values().length];
        try {
            iArr[PKModel.PkGameType.ChannelVsChannel.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[PKModel.PkGameType.OneVsOne.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            iArr[PKModel.PkGameType.TeamVsTeam.ordinal()] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        $SwitchMap$com$garlerix$model$PKModel$PkGameType = iArr;

        // Unknown gets its own case, 5, so it is told apart from any constant not listed, which
        // reads 0.
        int[] iArr2 = new int[ChannelModel.Type.values().length];
        try {
            iArr2[ChannelModel.Type.Chat.ordinal()] = 1;
        } catch (NoSuchFieldError ignored4) {
        }
        try {
            iArr2[ChannelModel.Type.Game.ordinal()] = 2;
        } catch (NoSuchFieldError ignored5) {
        }
        try {
            iArr2[ChannelModel.Type.MiniGame.ordinal()] = 3;
        } catch (NoSuchFieldError ignored6) {
        }
        try {
            iArr2[ChannelModel.Type.WatchTv.ordinal()] = 4;
        } catch (NoSuchFieldError ignored7) {
        }
        try {
            iArr2[ChannelModel.Type.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError ignored8) {
        }
        $SwitchMap$com$garlerix$model$ChannelModel$Type = iArr2;

        // built but never stored in a field
        int[] iArr3 = new int[RoomTemplateType.values().length];
        try {
            // These slots are fixed indices, not ordinals looked up by name. Reordering RoomTemplateType
            // therefore shifts which constant gets which case. Index 4 needs at least five
            // constants.
            iArr3[4] = 1;
        } catch (NoSuchFieldError ignored9) {
        }
        try {
            // Reading ChatRoom inside the try means that if that constant is missing at run time,
            // the NoSuchFieldError skips this store and leaves the slot at 0.
            RoomTemplateType type = RoomTemplateType.ChatRoom;
            // For example, whatever constant has ordinal 0 gets case 2, regardless of its name.
            iArr3[0] = 2;
        } catch (NoSuchFieldError ignored10) {
        }
        try {
            RoomTemplateType type = RoomTemplateType.ChatRoom;
            iArr3[1] = 3;
        } catch (NoSuchFieldError ignored11) {
        }
        try {
            RoomTemplateType type = RoomTemplateType.ChatRoom;
            iArr3[2] = 4;
        } catch (NoSuchFieldError ignored12) {
        }
        try {
            RoomTemplateType type = RoomTemplateType.ChatRoom;
            iArr3[3] = 5;
        } catch (NoSuchFieldError ignored13) {
        }

        // Also indexed by fixed position: index 2 gets case 1, and indices 0 and 1 get 2 and 3.
        // With fewer than three EventType constants, the store throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catch does not handle.
        int[] iArr4 = new int[EventType.values().length];
        try {
            iArr4[2] = 1;
        } catch (NoSuchFieldError ignored14) {
        }
        try {
            // As with the room template table, reading EventType.Normal here ties this store to
            // that constant being present at run time.
            EventType mode = EventType.Normal;
            iArr4[0] = 2;
        } catch (NoSuchFieldError ignored15) {
        }
        try {
            EventType mode = EventType.Normal;
            iArr4[1] = 3;
        } catch (NoSuchFieldError ignored16) {
        }
        $SwitchMap$T6$z_2 = iArr4;

        // SetPosition maps to 1, Pause to 2, Play to 3 and Stop to 4; any OperateType not listed
        // reads 0.
        int[] iArr5 = new int[CinemaModel.OperateType.values().length];
        try {
            iArr5[CinemaModel.OperateType.SetPosition.ordinal()] = 1;
        } catch (NoSuchFieldError ignored17) {
        }
        try {
            iArr5[CinemaModel.OperateType.Pause.ordinal()] = 2;
        } catch (NoSuchFieldError ignored18) {
        }
        try {
            iArr5[CinemaModel.OperateType.Play.ordinal()] = 3;
        } catch (NoSuchFieldError ignored19) {
        }
        try {
            iArr5[CinemaModel.OperateType.Stop.ordinal()] = 4;
        } catch (NoSuchFieldError ignored20) {
        }
        $SwitchMap$com$garlerix$model$CinemaModel$OperateType = iArr5;
    }
}
