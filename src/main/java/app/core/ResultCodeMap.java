/*
 * Maps ResultCode ordinals to case numbers for a switch; only ERROR_USER_IN_BLACKLIST (1) and
 * ERROR_ROOM_PASSWORD (2) are listed, so every other code reads 0 and takes the default branch.
 */
package app.core;

import com.garlerix.model.ResultCode;

public abstract class ResultCodeMap
{
	public static final int[] $SwitchMap$com$garlerix$model$ResultCode;

	static
	{
		int[] ordinals = new int[ResultCode.values().length];
		try
		{
			ordinals[ResultCode.ERROR_USER_IN_BLACKLIST.ordinal()] = 1;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[ResultCode.ERROR_ROOM_PASSWORD.ordinal()] = 2;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		$SwitchMap$com$garlerix$model$ResultCode = ordinals;
	}
}
