// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry here serves: a WebView with a small
// working bridge between the page and the handlers the app puts in it.
// Takes a handler's answer back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void respond(String data);
}
