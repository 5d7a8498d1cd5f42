// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry here serves.
// A channel attribute: never reported by the stand-in; named by the app's listener.
package io.agora.rtm;

public class RtmChannelAttribute {
}
