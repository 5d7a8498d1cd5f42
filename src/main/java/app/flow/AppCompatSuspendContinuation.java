/*
 * Keeps a flow field, the last result and a label for a suspended call on a ScreenInputListener.
 * On resumption it passes itself, with a null first argument, back into the owner's j and returns
 * whatever j returns.
 */
package app.flow;

import androidx.appcompat.app.ScreenInputListener;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppCompatSuspendContinuation extends ContinuationImpl {
    public f9.p_2 flow;
    public Object result;
    public int label;
    public final ScreenInputListener owner;

    public AppCompatSuspendContinuation(ScreenInputListener owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    // Stores the result, flags the resumption and re-enters the owner's suspending call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.j(null, this);
    }
}
