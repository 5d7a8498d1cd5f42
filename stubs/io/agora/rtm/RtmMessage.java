// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry here serves.
// A text message, made by RtmClient.createMessage.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    RtmMessage() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
