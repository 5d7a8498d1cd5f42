/*
 * A suspension frame for ContractFormState.decode. When resumed, it stores the result, changes
 * label and calls decode again with null and itself.
 */
package app.decode;

import app.coroutine.frame.SuspendFrame;

public final class DecodeContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final ContractFormState owner;

    public DecodeContinuation(ContractFormState decoder, SuspendFrame continuation) {
        super(continuation);
        this.owner = decoder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.decode(null, this);
    }
}
