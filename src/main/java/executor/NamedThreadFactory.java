/*
 * Thread factory producing WorkerThread instances named "glide-<name>-thread-<n>", with n counting
 * up from 0 per factory; synchronized so two threads never get the same number. Name "disk" gives
 * glide-disk-thread-0, then glide-disk-thread-1.
 */
package executor;

import app.thread.WorkerThread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
	public final String name;
	public final boolean daemon;
	public int threadNum;

	public NamedThreadFactory( String name, boolean daemon )
	{
		this.name = name;
		this.daemon = daemon;
	}
	
	@Override
	public final synchronized Thread newThread( final Runnable runnable )
	{
		final Thread result = new WorkerThread( this, runnable, "glide-" + name + "-thread-" + threadNum );
		threadNum++;
		return result;
	}
}
