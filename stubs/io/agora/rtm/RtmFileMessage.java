// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry here serves.
// A file message: the stand-in never sends or delivers one; the type is named by the app's listeners.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
}
