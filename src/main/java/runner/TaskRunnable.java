package runner;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.holder.TypedHolder;
import binding.TopicDialogBinding;

/**
 * A background job picked by kind (written from its callers). Kind 5, the update check's request
 * (UpdateDialogManager.downloadPackage): reads the text at the request's url and tells its callback on
 * the request's handler, or on the main thread without one; a failed read tells it null.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        TopicDialogBinding request = (TopicDialogBinding) target;
        String body = null;
        try (InputStream input = new URL((String) request.payload).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            body = out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String answer = body;
        final TypedHolder callback = request.callback;
        if (callback == null) {
            return;
        }
        Handler handler = request.handler != null ? request.handler : new Handler(Looper.getMainLooper());
        handler.post(() -> callback.onResponse(answer));
    }
}
