// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which no registry here
// serves: a logging stand-in that accepts logs, sends them nowhere and reports each one sent to the callback.
// Told the outcome of each send: result code 0 is success.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
