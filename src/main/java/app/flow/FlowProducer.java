/*
 * Declares collect, which takes a FlowCollector plus a continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowProducer {
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
