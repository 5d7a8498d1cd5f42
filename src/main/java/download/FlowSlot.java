/*
 * One worker lane for the flow manager: a list of assigned snapshot ids and a single-thread
 * executor whose thread name is built from the index and "Flow-".
 */
package download;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import Y0.f_2;

public final class FlowSlot
{
	public final f_2 owner;
	public final ArrayList ids;
	public final ThreadPoolExecutor executor;

	public FlowSlot( f_2 owner, int index )
	{
		this.owner = owner;
		ids = new ArrayList();
		String threadName = X0.c_2.k( index, "Flow-" );
		LinkedBlockingQueue workQueue = new LinkedBlockingQueue();
		// One thread over an unbounded queue runs tasks one at a time in arrival order; core
		// timeout lets that thread end after 15 idle seconds.
		ThreadPoolExecutor threadPool = new ThreadPoolExecutor( 1, 1, 15, TimeUnit.SECONDS, workQueue, new c4.b_2( threadName ) );
		threadPool.allowCoreThreadTimeOut( true );
		executor = threadPool;
	}
}
