// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which no registry here
// serves: a logging stand-in that accepts logs, sends them nowhere and reports each one sent to the callback.
// One log: its fields by key.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }
}
