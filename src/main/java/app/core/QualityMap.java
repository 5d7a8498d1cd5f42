/*
 * Maps each MediaClient.Quality ordinal to a case number, Unknown as 1 through Unsupported as 8,
 * filled once at class initialization so a switch over quality can use plain ints; unlisted values
 * read 0.
 */
package app.core;

import com.garlerix.model.MediaClient;

public abstract class QualityMap
{
	public static final int[] $SwitchMap$com$garlerix$model$MediaClient$Quality;

	static
	{
		// Indexed by ordinal(), so for a quality q its case number is the entry at q.ordinal().
		int[] ordinals = new int[MediaClient.Quality.values().length];
		// Each lookup sits in its own try, so one missing constant leaves only its own slot at 0.
		try
		{
			ordinals[MediaClient.Quality.Unknown.ordinal()] = 1;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[MediaClient.Quality.Excellent.ordinal()] = 2;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[MediaClient.Quality.Good.ordinal()] = 3;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[MediaClient.Quality.Poor.ordinal()] = 4;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[MediaClient.Quality.Bad.ordinal()] = 5;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[MediaClient.Quality.VeryBad.ordinal()] = 6;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[MediaClient.Quality.Down.ordinal()] = 7;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		try
		{
			ordinals[MediaClient.Quality.Unsupported.ordinal()] = 8;
		}
		catch( NoSuchFieldError ignored )
		{
		}
		$SwitchMap$com$garlerix$model$MediaClient$Quality = ordinals;
	}
}
