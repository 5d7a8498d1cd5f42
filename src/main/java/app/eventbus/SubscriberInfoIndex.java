/*
 * Declares a lookup from a subscriber class to its SubscriberInfo.
 */
package app.eventbus;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
