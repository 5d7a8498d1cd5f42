/*
 * Keeps the last result and label of a suspended emit on a ShieldTextCollector. Resuming sets the
 * label's sign bit and calls the owner's emit with a null value and this continuation, returning
 * its result.
 */
package app.flow;

import app.room.dialog.ShieldTextCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProduceSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ShieldTextCollector owner;

    public ProduceSuspendContinuation(ShieldTextCollector shieldTextCollector, Continuation continuation) {
        super(continuation);
        this.owner = shieldTextCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
