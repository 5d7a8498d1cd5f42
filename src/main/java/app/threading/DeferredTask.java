package app.threading;

import android.os.Handler;

// Mode 0 runs the background step on the worker pool, then posts mode 1 to the main handler.
public final class DeferredTask implements Runnable {

    public final int mode;

    public final tasks.EnumEntriesFactory owner;

    public DeferredTask(tasks.EnumEntriesFactory task, int mode) {
        this.mode = mode;
        this.owner = task;
    }

    @Override
    public final void run() {
        // Mode 0 posts a mode 1 copy, so runOnMainThread always follows runInBackground for the
        // same owner.
        switch (this.mode) {
            case 0:
                tasks.EnumEntriesFactory owner = this.owner;
                owner.runInBackground();
                Handler handler = (Handler) ThreadPools.mainHandler.getValue();
                handler.post(new DeferredTask(owner, 1));
                break;
            // Any mode other than 0 runs only the main-thread step.
            default:
                this.owner.runOnMainThread();
                break;
        }
    }
}
