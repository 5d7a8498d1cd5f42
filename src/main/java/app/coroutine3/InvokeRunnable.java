/*
 * A Runnable that wraps one DispatchLambda and a kind tag so the lambda can be posted to any
 * executor or handler.
 */
package app.coroutine3;

import app.boba.dispatch.DispatchLambda;

public final class InvokeRunnable implements Runnable {
    public final int kind;
    public final DispatchLambda action;

    public InvokeRunnable(DispatchLambda action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // Each kind value, 0 or any other, calls action.invoke() exactly once per run.
        switch (kind) {
            case 0: {
                action.invoke();
                return;
            }
            default: {
                action.invoke();
                return;
            }
        }
    }
}
