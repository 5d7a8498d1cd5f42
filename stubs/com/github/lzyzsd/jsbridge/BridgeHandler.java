// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry here serves: a WebView with a small
// working bridge between the page and the handlers the app puts in it.
// A handler the page calls by name with its data; it answers through the callback.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handle(String data, CallBackFunction callback);
}
