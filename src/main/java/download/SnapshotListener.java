/*
 * Callback that receives a download message snapshot from the dispatcher.
 */
package download;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface SnapshotListener
{
	void onSnapshot(MessageSnapshot snapshot);
}
