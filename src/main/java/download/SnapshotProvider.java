/*
 * Supplies a download message snapshot through a single getter.
 */
package download;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface SnapshotProvider
{
	MessageSnapshot getSnapshot();
}
