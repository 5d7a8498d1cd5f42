// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry here serves.
// The outcome of an asynchronous call.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
