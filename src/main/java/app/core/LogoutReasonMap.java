/*
 * Maps each UserModel.LogoutReason ordinal to a case number from 1 to 7 so code can switch on the
 * reason as an int; the table is filled once at class initialization, and any reason not listed
 * reads 0, the default branch.
 */
package app.core;

import com.garlerix.model.UserModel;

public abstract class LogoutReasonMap
{
	public static final int[] $SwitchMap$com$garlerix$model$UserModel$LogoutReason;

	static
	{
		// The length follows the runtime enum, so a reason added later still has an in-range slot.
		int[] ordinals = new int[UserModel.LogoutReason.values().length];
		// If a listed constant is missing at runtime, its catch skips it and the other six still
		// load.
		try
		{
			ordinals[UserModel.LogoutReason.SwitchAccount.ordinal()] = 1;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[UserModel.LogoutReason.RegisterAccount.ordinal()] = 2;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[UserModel.LogoutReason.RemoteLogin.ordinal()] = 3;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[UserModel.LogoutReason.InvalidToken.ordinal()] = 4;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[UserModel.LogoutReason.BannedAccount.ordinal()] = 5;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[UserModel.LogoutReason.DeleteAccount.ordinal()] = 6;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[UserModel.LogoutReason.SwitchEnvironment.ordinal()] = 7;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		$SwitchMap$com$garlerix$model$UserModel$LogoutReason = ordinals;
	}
}
