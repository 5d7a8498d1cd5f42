/*
 * ExecutorService that forwards each call unchanged to one wrapped ThreadPoolExecutor, exposing
 * the pool through the plain interface. It adds no queuing, locking or state of its own, so
 * shutdown, termination and task results all come from the pool.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService
{
	/**
	 * 10 seconds expressed in milliseconds, 10000.
	 */
	public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis( 10 );
	public static volatile int instanceCount;

	/**
	 * Owns all lifecycle state; shutting down through this wrapper stops the pool for anyone else
	 * holding it too.
	 */
	public final ThreadPoolExecutor delegate;

	public DelegatingExecutorService( ThreadPoolExecutor delegate )
	{
		this.delegate = delegate;
	}
	
	@Override
	public final boolean awaitTermination( long timeout, TimeUnit unit ) throws InterruptedException
	{
		return delegate.awaitTermination( timeout, unit );
	}

	/**
	 * Unlike submit, an exception thrown by the runnable is not captured in a Future and reaches
	 * the worker thread.
	 */
	@Override
	public final void execute( Runnable runnable )
	{
		delegate.execute( runnable );
	}

	/**
	 * Blocks until every task has finished, then returns their Futures in the collection's
	 * iteration order.
	 */
	@Override
	public final List invokeAll( Collection tasks ) throws InterruptedException
	{
		return delegate.invokeAll( tasks );
	}

	@Override
	public final List invokeAll( Collection tasks, long timeout, TimeUnit unit ) throws InterruptedException
	{
		return delegate.invokeAll( tasks, timeout, unit );
	}

	/**
	 * Returns the result of one task that completed without throwing, or throws ExecutionException
	 * if none did.
	 */
	@Override
	public final Object invokeAny( Collection tasks ) throws InterruptedException, ExecutionException
	{
		return delegate.invokeAny( tasks );
	}

	@Override
	public final Object invokeAny( Collection tasks, long timeout, TimeUnit unit )
			throws InterruptedException, ExecutionException, TimeoutException
	{
		return delegate.invokeAny( tasks, timeout, unit );
	}

	@Override
	public final boolean isShutdown()
	{
		return delegate.isShutdown();
	}

	@Override
	public final boolean isTerminated()
	{
		return delegate.isTerminated();
	}

	@Override
	public final void shutdown()
	{
		delegate.shutdown();
	}

	/**
	 * Returns the queued tasks that never started; running ones are only interrupted.
	 */
	@Override
	public final List shutdownNow()
	{
		return delegate.shutdownNow();
	}

	@Override
	public final Future submit( Runnable runnable )
	{
		return delegate.submit( runnable );
	}

	@Override
	public final Future submit( Runnable runnable, Object param2 )
	{
		return delegate.submit( runnable, param2 );
	}

	@Override
	public final Future submit( Callable callable )
	{
		return delegate.submit( callable );
	}

	@Override
	public final String toString()
	{
		return delegate.toString();
	}
}
