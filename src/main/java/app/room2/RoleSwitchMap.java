/*
 * Maps each ChannelModel.Role ordinal to a case number: Owner 1, FamilyDeputyOwner 2, FamilyOwner
 * 3, SuperAdmin 4, Admin 5. Any role not listed stays at 0. Because each store has its own
 * NoSuchFieldError catch, a role missing at run time zeroes only its slot and class setup still
 * finishes.
 */
package app.room2;

import com.garlerix.model.ChannelModel;

public abstract class RoleSwitchMap {
    public static final int[] $SwitchMap$com$garlerix$model$ChannelModel$Role;

    static {
        // Sizing by values().length makes every current ordinal a valid index.
        int[] iArr = new int[ChannelModel.Role.values().length];
        try {
            iArr[ChannelModel.Role.Owner.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ChannelModel.Role.FamilyDeputyOwner.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            iArr[ChannelModel.Role.FamilyOwner.ordinal()] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        try {
            iArr[ChannelModel.Role.SuperAdmin.ordinal()] = 4;
        } catch (NoSuchFieldError ignored4) {
        }
        try {
            iArr[ChannelModel.Role.Admin.ordinal()] = 5;
        } catch (NoSuchFieldError ignored5) {
        }
        $SwitchMap$com$garlerix$model$ChannelModel$Role = iArr;
    }
}
