// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry here serves: a WebView with a small
// working bridge between the page and the handlers the app puts in it.
// - b: the app's handlers by name. The page calls one through the JavaScript interface "jsbridge":
//   jsbridge.call(name, data, callbackId). The handler runs on the main thread, and its answer goes back
//   to the page with a(...) as the message {"responseId": callbackId, "responseData": answer}.
// - a(message): hands a message (JSON text) to the page's function window.jsbridgeReceive, if it has one.
// - a: callbacks waiting for an answer from the page, by id (the app's web view client fills and reads it).
// - startupMessage: messages held until the page has loaded (the app's web view client sends them with
//   a(...) once the page has finished loading, then sets it to null).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    public final Map<String, BridgeHandler> b = new HashMap<>();
    public final Map<String, Object> a = new HashMap<>();
    public List<String> startupMessage = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), "jsbridge");
    }

    /** Hands a message (JSON text) to the page. */
    public void a(String message) {
        evaluateJavascript("window.jsbridgeReceive && window.jsbridgeReceive(" + JSONObject.quote(message) + ");", null);
    }

    private final class PageSide {
        @JavascriptInterface
        public void call(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = b.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handle(data, new CallBackFunction() {
                        @Override
                        public void respond(String answer) {
                            if (callbackId == null) {
                                return;
                            }
                            try {
                                a(new JSONObject().put("responseId", callbackId).put("responseData", answer).toString());
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    });
                }
            });
        }
    }
}
