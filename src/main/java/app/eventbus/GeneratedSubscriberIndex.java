package app.eventbus;

import app.bus.EventBusSetupException;
import app.bus.SubscriberMethod;

import app.subscriber.SubscriberClass;

import app.topic.TopicDialogBinding;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class GeneratedSubscriberIndex implements SubscriberInfo{
    public final TopicDialogBinding[] methodInfos;

    public GeneratedSubscriberIndex(TopicDialogBinding[] methodInfos){
        this.methodInfos = methodInfos;
    }

    public final SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        try {
            Method method = SubscriberClass.class.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, 0, false);
        } catch (NoSuchMethodException e) {
            throw new EventBusSetupException("Could not find subscriber method in " + SubscriberClass.class + ". Maybe a missing ProGuard rule?", e);
        }
    }
}
