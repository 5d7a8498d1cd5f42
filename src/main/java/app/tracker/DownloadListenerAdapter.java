/*
 * Routes download events to one of two owners chosen by status. With status 0 the owner is a
 * TopicDialogBinding whose DownloadStore payload drives the app-update UI: progress reaches the
 * dialog's bar or the notification, completion passes the file path on, and errors raise a toast.
 * With other status values the owner is a ModelRegistry, and each event goes to the
 * MusicDownloadListener stored in its secondary map under the event key; events without a stored
 * listener are ignored.
 */
package app.tracker;

import app.svga.DownloadProgressCallback;

import app.room.dialog.MusicDownloadListener;
import app.room.dialog.MusicDownloadManager;

import downloader.DownloadListener;

import app.util.StringUtils;

import android.widget.Toast;

import tv.danmaku.android.log.BLog;

import compat.NotificationBuilder;

import app.core.ModelRegistry;

import app.download.DownloadStore;

import binding.TopicDialogBinding;

import downloader.DownloadEvent;
import downloader.DownloadTaskEvent;

import views.ViewFinder;

public final class DownloadListenerAdapter extends DownloadListener {
    /**
     * Chooses the owner type and behaviour; onPending and onRetry act only for exactly 1, while
     * the other callbacks act for any non-zero value.
     */
    public final int status;
    public final Object owner;

    public DownloadListenerAdapter(Object obj, int i) {
        this.status = i;
        this.owner = obj;
    }

    private final void onFinish(DownloadEvent downloadEvent) {
    }

    private final void onResume(DownloadEvent downloadEvent) {
    }

    private final void onWarn(DownloadEvent downloadEvent) {
    }

    @Override
    public final void onCanceled(DownloadEvent downloadEvent) {
        switch (this.status) {
            case 0:
                break;
            default: {
                ModelRegistry m = (ModelRegistry) this.owner;
                // The listener is looked up by event key, and an event with no registered listener
                // is dropped.
                if (m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey()) != null) {
                    ((MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey())).onStateChanged((DownloadTaskEvent) downloadEvent);
                }
                break;
            }
        }
    }

    @Override
    public final void onCompleted(DownloadEvent downloadEvent) {
        switch (this.status) {
            case 0: {
                // With no store set, completion is ignored.
                DownloadStore downloadStore = (DownloadStore) ((TopicDialogBinding) this.owner).payload;
                if (downloadStore != null) {
                    downloadStore.onDownloadComplete(((DownloadTaskEvent) downloadEvent).path, true);
                }
                return;
            }
            default: {
                ModelRegistry m = (ModelRegistry) this.owner;
                if (m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey()) != null) {
                    ((MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey())).onStateChanged((DownloadTaskEvent) downloadEvent);
                    // After completion the task id is removed from primary, but only when a
                    // listener was found.
                    m.primary.remove(((DownloadTaskEvent) downloadEvent).taskId);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onError(DownloadEvent downloadEvent, Throwable th) {
        switch (this.status) {
            case 0:
                // No toast is shown when the error text contains "wifi" or no store is set.
                if (!th.toString().contains("wifi") && (DownloadStore) ((TopicDialogBinding) this.owner).payload != null) {
                    th.toString();
                    if (!StringUtils.isEmpty("下载出错")) {
                        try {
                            // A failure to show the toast is logged and not rethrown.
                            Toast.makeText(ViewFinder.appContext(), "下载出错", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            BLog.w("showToast fail", e);
                        }
                    }
                }
                return;
            default: {
                ModelRegistry m = (ModelRegistry) this.owner;
                if (m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey()) != null) {
                    ((MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey())).onStateChanged((DownloadTaskEvent) downloadEvent);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onPaused(DownloadEvent downloadEvent) {
        switch (this.status) {
            case 0:
                break;
            default: {
                ModelRegistry m = (ModelRegistry) this.owner;
                if (m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey()) != null) {
                    ((MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey())).onStateChanged((DownloadTaskEvent) downloadEvent);
                }
                break;
            }
        }
    }

    @Override
    public void onPending(DownloadEvent downloadEvent) {
        switch (this.status) {
            // Only status 1 forwards pending events; every other value ignores them.
            case 1: {
                ModelRegistry m = (ModelRegistry) this.owner;
                if (m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey()) != null) {
                    ((MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey())).onStateChanged((DownloadTaskEvent) downloadEvent);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onProgress(DownloadEvent downloadEvent, int i, int i2) {
        switch (this.status) {
            case 0: {
                DownloadStore downloadStore = (DownloadStore) ((TopicDialogBinding) this.owner).payload;
                if (downloadStore != null) {
                    // i over i2 scaled to a whole percent, e.g. i=512 and i2=2048 give 25; the
                    // cast truncates any fraction.
                    int percent = (int) (((float) i / i2) * 100.0f);
                    UpdateDialogManager updateDialogManager = (UpdateDialogManager) downloadStore.owner;
                    // showCancel means showUpdateDialog looked up the progress views. Otherwise
                    // the notification builder is updated and reposted under the manager's current
                    // notificationId.
                    if (updateDialogManager.showCancel) {
                        updateDialogManager.progressBar.setProgress(percent);
                        updateDialogManager.progressDesc.setText(percent + " %");
                    } else {
                        NotificationBuilder notificationBuilder = updateDialogManager.notificationBuilder;
                        notificationBuilder.progressMax = 100;
                        notificationBuilder.progress = percent;
                        notificationBuilder.setContentText(percent + "%");
                        updateDialogManager.notificationManager.notify(updateDialogManager.notificationId, updateDialogManager.notificationBuilder.build());
                    }
                }
                return;
            }
            default: {
                ModelRegistry m = (ModelRegistry) this.owner;
                if (m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey()) != null) {
                    ((MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey())).onStateChanged((DownloadTaskEvent) downloadEvent);
                    // After the state callback, the music progress is set with the same percent
                    // formula and the store is told through dispatchCallback.
                    MusicDownloadListener musicDownloadListener = (MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey());
                    musicDownloadListener.music.setProgress((int) (((float) i / i2) * 100.0f));
                    musicDownloadListener.music.getId();
                    DownloadProgressCallback downloadProgressCallback = (DownloadProgressCallback) musicDownloadListener.listener;
                    MusicDownloadManager roomMusicStore = (MusicDownloadManager) downloadProgressCallback.store;
                    roomMusicStore.dispatchCallback(193, false);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onRetry(DownloadEvent downloadEvent) {
        switch (this.status) {
            // Like onPending, only status 1 forwards retry events.
            case 1: {
                ModelRegistry m = (ModelRegistry) this.owner;
                if (m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey()) != null) {
                    ((MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey())).onStateChanged((DownloadTaskEvent) downloadEvent);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onStarted(DownloadEvent downloadEvent) {
        switch (this.status) {
            case 0:
                break;
            default: {
                ModelRegistry m = (ModelRegistry) this.owner;
                if (m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey()) != null) {
                    ((MusicDownloadListener) m.secondary.get(((DownloadTaskEvent) downloadEvent).getKey())).onStateChanged((DownloadTaskEvent) downloadEvent);
                }
                break;
            }
        }
    }
}
