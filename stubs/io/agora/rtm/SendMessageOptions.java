// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry here serves.
// Options of a peer message: with offline messaging on, a message to a user who is not logged in is kept
// and delivered when that user logs in.
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
}
