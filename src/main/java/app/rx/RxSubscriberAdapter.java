/*
 * Adapts an inner subscriber to the RxJava Subscriber type by passing every lifecycle call, the
 * producer and toString to it. Because setProducer is forwarded and not handled by the superclass,
 * request handling happens in the delegate and not in this Subscriber.
 */
package app.rx;

import rx.Producer;
import rx.Subscriber;

import subscribers.InnerSubscriber;
import subscribers.SubscriberWrapper;

public final class RxSubscriberAdapter extends Subscriber implements SubscriberWrapper {

    public final InnerSubscriber delegate;

    public RxSubscriberAdapter(InnerSubscriber delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCompleted() {
        this.delegate.onCompleted();
    }

    @Override
    public final void onError(Throwable throwable) {
        this.delegate.onError(throwable);
    }

    @Override
    public final void onNext(Object obj) {
        this.delegate.onNext(obj);
    }

    @Override
    public final void onStart() {
        this.delegate.onStart();
    }

    @Override
    public final void setProducer(Producer producer) {
        this.delegate.setProducer(producer);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
