/*
 * Holds a list and a kind tag and acts both as a download callback and as a consumer; invoke
 * dispatches on kind, and only kind 1 passes the list to a list listener's onListChanged.
 */
package app.model;

import app.compat2.ModelListListener;

import app.event.Consumer;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;

import app.dispatch3.EventTime;
import app.dispatch3.ModelSink;

import java.io.File;
import java.util.List;

public final class ModelDownloadCallback implements FileDownloadTask.Callback, Consumer {
    public final int kind;
    public final List items;

    public ModelDownloadCallback(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    /**
     * The time argument is not kept; this form always sets kind 2, so invoke takes the default
     * branch.
     */
    public ModelDownloadCallback(EventTime startupTime, List items) {
        this.kind = 2;
        this.items = items;
    }

    @Override
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a(file, this.items);
    }

    @Override
    public void invoke(Object listener) {
        switch(this.kind) {
            case 1:
                ((ModelListListener) listener).onListChanged(this.items);
                break;
            default:
                ((ModelSink) listener).getClass();
        }

    }
}
