/*
 * Builds a table from each Lifecycle.Event ordinal to a case number from 1 to 7, so a switch can
 * branch on events by plain int; an event never assigned keeps 0.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap
{
	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

	static
	{
		// Sized by values() so every ordinal of the runtime enum has a slot.
		int[] ordinals = new int[Lifecycle.Event.values().length];
		// A constant missing from the runtime enum throws NoSuchFieldError; catching it leaves
		// that slot at 0 instead of failing class initialization.
		try
		{
			ordinals[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.Event.ON_CREATE.ordinal()] = 2;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 4;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.Event.ON_ANY.ordinal()] = 5;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.Event.ON_START.ordinal()] = 6;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 7;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		$SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
	}
}
