/*
 * Routes download message snapshots: those of type Y3.a_2 go straight to the listener, and all
 * others are pinned by id to one FlowSlot of the flow manager, whose single-thread executor then
 * handles them. Keeping an id on one slot keeps that id's snapshots in submission order. With no
 * listener, or no manager, the snapshot is dropped.
 */
package download;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.Iterator;

import Y0.f_2;

public final class FlowDispatcher
{
	public volatile SnapshotListener listener;
	public volatile f_2 flowManager;

	public final void dispatch(MessageSnapshot snapshot)
	{
		if (snapshot instanceof Y3.a_2)
		{
			if (listener != null)
			{
				listener.onSnapshot(snapshot);
				return;
			}
			return;
		}
		if (flowManager != null)
		{
			// Reads the volatile field once so the whole dispatch works with one manager.
			f_2 flowManager = this.flowManager;
			FlowSlot flowSlot = null;
			try
			{
				synchronized ((ArrayList) flowManager.a)
				{
					int firstSnapshotId = snapshot.a;
					Iterator<FlowSlot> it = ((ArrayList<FlowSlot>) flowManager.a).iterator();
					while (true)
					{
						if (it.hasNext())
						{
							flowSlot = it.next();
							if (flowSlot.ids.contains(firstSnapshotId))
							{
								break;
							}
							flowSlot = null;
						}
						else
						{
							break;
						}
					}
					if (flowSlot == null)
					{
						// pick an idle slot, or else the one with the fewest ids
						Iterator<FlowSlot> it2 = ((ArrayList<FlowSlot>) flowManager.a).iterator();
						// 0 means no candidate yet; an empty slot is taken at once, so a real
						// minimum is never 0. Sizes 3, 1, 2 pick the slot holding 1.
						int min = 0;
						while (it2.hasNext())
						{
							FlowSlot next = it2.next();
							int size = next.ids.size();
							if (size <= 0)
							{
								FlowSlot flowSlot2 = next;
								flowSlot = flowSlot2;
								break;
							}
							if (min == 0 || size < min)
							{
								min = size;
								flowSlot = next;
							}
						}
					}
					// The id is appended even when the slot already held it.
					flowSlot.ids.add(Integer.valueOf(firstSnapshotId));
				}
			}
			finally
			{
				flowSlot.executor.execute(new H.a_2(flowSlot, 6, snapshot, false));
			}
		}
	}
}
