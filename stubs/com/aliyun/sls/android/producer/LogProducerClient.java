// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which no registry here
// serves: a logging stand-in that accepts logs, sends them nowhere and reports each one sent to the callback.
package com.aliyun.sls.android.producer;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class LogProducerClient {
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.callback = callback;
    }

    /** Accepts the log and reports it sent, with its size in bytes. */
    public void addLog(Log log) {
        int bytes = 0;
        for (Map.Entry<String, String> field : log.contents.entrySet()) {
            bytes += String.valueOf(field.getKey()).getBytes(StandardCharsets.UTF_8).length;
            bytes += String.valueOf(field.getValue()).getBytes(StandardCharsets.UTF_8).length;
        }
        if (callback != null) {
            callback.onCall(0, UUID.randomUUID().toString(), null, bytes, bytes);
        }
    }
}
