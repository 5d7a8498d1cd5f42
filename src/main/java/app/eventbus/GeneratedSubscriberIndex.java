/*
 * Keeps an array of subscriber method infos and turns a method name plus an event type into a
 * SubscriberMethod by reflection on SubscriberClass.
 */
package app.eventbus;

import app.bus.EventBusSetupException;
import app.bus.SubscriberMethod;

import app.subscriber.SubscriberClass;

import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class GeneratedSubscriberIndex implements SubscriberInfo{
    public final SubscriberMethodInfo[] methodInfos;

    public GeneratedSubscriberIndex(SubscriberMethodInfo[] methodInfos){
        this.methodInfos = methodInfos;
    }

    public final SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        try {
            // getDeclaredMethod finds only a method declared on SubscriberClass itself, public or
            // not, that takes exactly one parameter of eventType; inherited methods are not found.
            Method method = SubscriberClass.class.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, 0, false);
        } catch (NoSuchMethodException e) {
            // A missing method fails setup with EventBusSetupException, keeping the
            // NoSuchMethodException as its cause.
            throw new EventBusSetupException("Could not find subscriber method in " + SubscriberClass.class + ". Maybe a missing ProGuard rule?", e);
        }
    }
}
