/*
 * Maps each Lifecycle.State ordinal to a case number from 1 to 5 for switching on states by int; a
 * state left out keeps 0.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateMap
{
	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$State;

	static
	{
		// Case numbers follow the listing below, not the enum order: RESUMED gets 2 though it is
		// the last state.
		int[] ordinals = new int[Lifecycle.State.values().length];
		try
		{
			ordinals[Lifecycle.State.DESTROYED.ordinal()] = 1;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.State.RESUMED.ordinal()] = 2;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.State.STARTED.ordinal()] = 3;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.State.INITIALIZED.ordinal()] = 4;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.State.CREATED.ordinal()] = 5;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		$SwitchMap$androidx$lifecycle$Lifecycle$State = ordinals;
	}
}
