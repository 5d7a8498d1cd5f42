/*
 * Holds one shared marker value created with the label NO_OWNER.
 */
package concurrent.semaphore;

public abstract class SemaphoreConstants {
    public static final com.android.billingclient.api.a_2 noOwner = new com.android.billingclient.api.a_2("NO_OWNER", 2);
}
