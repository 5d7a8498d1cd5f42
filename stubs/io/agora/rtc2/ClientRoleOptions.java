// Stand-in for the Agora RTC SDK (io.agora.rtc2), which no registry here serves in a form that runs on the
// JVM: the options the app gives with an audience role change.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel;
}
