/*
 * Timer task whose every run opens the splash screen as a guest, passing null.
 */
package app.core;

import java.util.TimerTask;

public final class FlushTask extends TimerTask
{
	@Override
	public final void run()
	{
		AppNavigator.INSTANCE.startSplashWithGuest( null );
	}
}
