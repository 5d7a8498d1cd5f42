// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry here serves.
// A messaging client that works within this process: login registers the user id in an in-memory registry,
// peer messages go to the listener of the client logged in under the peer's id (or wait for that user's
// login when offline messaging is on), and channels (RtmChannel) deliver to the other members.
// Callbacks run on the calling thread.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {

    static final Object LOCK = new Object();
    private static final Map<String, RtmClient> ONLINE = new HashMap<>();
    private static final Map<String, List<Object[]>> OFFLINE = new HashMap<>();

    private final RtmClientListener listener;
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * The token is never checked, so any token logs in, while Agora RTM authenticates it.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        boolean already;
        List<Object[]> waiting = null;
        synchronized (LOCK) {
            already = this.userId != null;
            if (!already) {
                this.userId = userId;
                // A second login under a user id that is already online silently takes over
                // delivery, while Agora RTM moves the earlier client to the aborted state with the
                // remote-login reason.
                ONLINE.put(userId, this);
                waiting = OFFLINE.remove(userId);
            }
        }
        if (already) {
            callback.onFailure(new ErrorInfo(8, "already logged in"));
            return;
        }
        listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING,
                RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN);
        listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED,
                RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        callback.onSuccess(null);
        if (waiting != null) {
            for (Object[] message : waiting) {
                listener.onMessageReceived((RtmMessage) message[0], (String) message[1]);
            }
        }
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId != null && ONLINE.get(userId) == this) {
                ONLINE.remove(userId);
            }
            userId = null;
        }
        listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED,
                RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT);
        callback.onSuccess(null);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
                                  ResultCallback<Void> callback) {
        String from;
        RtmClient peer;
        boolean queued = false;
        synchronized (LOCK) {
            from = userId;
            peer = ONLINE.get(peerId);
            if (from != null && peer == null && options != null && options.enableOfflineMessaging) {
                List<Object[]> waiting = OFFLINE.get(peerId);
                if (waiting == null) {
                    waiting = new ArrayList<>();
                    OFFLINE.put(peerId, waiting);
                }
                waiting.add(new Object[]{message, from});
                queued = true;
            }
        }
        if (from == null) {
            callback.onFailure(new ErrorInfo(102, "not logged in"));
        } else if (queued) {
            callback.onSuccess(null);
        } else if (peer == null) {
            callback.onFailure(new ErrorInfo(3, "peer " + peerId + " is not logged in"));
        } else {
            peer.listener.onMessageReceived(message, from);
            callback.onSuccess(null);
        }
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }
}
