package app.core;

import android.content.Intent;
import android.os.Process;

import com.aldavia.boba.app.App;

import tv.danmaku.android.log.BLog;

public final class CrashHandler2 implements Thread.UncaughtExceptionHandler
{
	public final int mode;
	public final java.lang.Thread.UncaughtExceptionHandler fallback;

	public CrashHandler2( java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler, int mode)
	{
		this.mode = mode;
		fallback = uncaughtexceptionhandler;
	}

	public final void uncaughtException( Thread thread, Throwable throwable )
	{
		java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler = fallback;
		// Mode 0 logs the error, relaunches the app without ending the process and hands the error
		// to the previous handler; any other mode relaunches the app and kills the process.
		switch( mode )
		{
			default:
			{
				final int defaultValue = App.defaultValue;
                BLog.e("tag_crash","发现未捕获异常 ==>",throwable);
                // Flushes before the process is killed so the crash entry reaches the log.
                BLog.flush();
                Intent mStartActivity = com.blankj.utilcode.util.IntentUtils.getLaunchAppIntent( views.ViewFinder.appContext().getPackageName() );
                // Without a launch intent, the error goes to the previous handler if there is one.
                if( mStartActivity == null )
                {
                    if( uncaughtexceptionhandler != null )
                    {
                        uncaughtexceptionhandler.uncaughtException(thread,throwable);
                    }
				}
				else
				{
					// FLAG_ACTIVITY_NEW_TASK is required outside an activity;
					// FLAG_ACTIVITY_CLEAR_TASK drops the old task.
					mStartActivity.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					mStartActivity.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
					views.ViewFinder.appContext().startActivity( mStartActivity );
					// Kills the process after the relaunch request so the crashed state is not
					// carried over.
					Process.killProcess(Process.myPid());
					System.exit(0);
					throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
				}
				break;
			}
			case 0:
			{
				BLog.e( "tag", "found uncaught exception", throwable );
				com.blankj.utilcode.util.AppUtils.relaunchApp( false );
				if( uncaughtexceptionhandler != null )
				{
					uncaughtexceptionhandler.uncaughtException(thread,throwable);
				}
				break;
			}
		}
	}
}
