/*
 * Keeps the collector, value, last result and label of a suspended emit on a ChatViewModel.
 * Resuming sets the label's sign bit and calls the owner's emit with a null value and itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitSuspendContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public Object result;
    public int label;
    public Object value;
    public final ChatViewModel owner;

    public EmitSuspendContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
