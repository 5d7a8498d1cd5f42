// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which no registry here
// serves: a logging stand-in that accepts logs, sends them nowhere and reports each one sent to the callback.
// The producer's settings: all accepted; the stand-in keeps and uses none of them.
package com.aliyun.sls.android.producer;

import android.content.Context;

public class LogProducerConfig {

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) {
    }

    public void setAccessKeyId(String accessKeyId) {}

    public void setAccessKeySecret(String accessKeySecret) {}

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {}

    public void setPacketLogBytes(int bytes) {}

    public void setPacketLogCount(int count) {}

    public void setPacketTimeout(int millis) {}

    public void setMaxBufferLimit(int bytes) {}

    public void setSendThreadCount(int count) {}

    public void setConnectTimeoutSec(int seconds) {}

    public void setSendTimeoutSec(int seconds) {}

    public void setDestroyFlusherWaitSec(int seconds) {}

    public void setDestroySenderWaitSec(int seconds) {}

    public void setCompressType(int type) {}

    public void setNtpTimeOffset(int seconds) {}

    public void setMaxLogDelayTime(int seconds) {}

    public void setDropDelayLog(int drop) {}

    public void setDropUnauthorizedLog(int drop) {}

    public void setPersistent(int persistent) {}

    public void setPersistentFilePath(String path) {}

    public void setPersistentForceFlush(int force) {}

    public void setPersistentMaxFileCount(int count) {}

    public void setPersistentMaxFileSize(int bytes) {}

    public void setPersistentMaxLogCount(int count) {}
}
